package com.belnerix.shoppingguide.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the app's backend (https://api.shopguide.example/ and the other hosts the app names:
 * one API). A small HTTP server on a free loopback port; the app reaches it through the system
 * property "shopguide.api" (see network.ApiClient). Every answer is computed from the data file
 * beside this class, the request and the current time: rounds and start_time are laid on the current
 * day in GMT+8, server_time is now in seconds, likes are kept while the server runs.
 *
 * A request is GET /api?r=ROUTE&amp;params; the answer is {"status":0,"data":...}, or
 * {"status":1,"msg":...} when the request names nothing the data holds. To add a route, put it in
 * the constructor's route table.
 */
public class ApiStubServer {

    static final String DATA_FILE = "stubs/server/shopguide-data.json";
    static final ZoneOffset GMT8 = ZoneOffset.ofHours(8);
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter HOUR_MINUTE = DateTimeFormatter.ofPattern("HH:mm");
    static final int HOT_PICKS = 4;
    static final int PAGE_SIZE = 10;

    /** A route: the request's query parameters in, the "data" of the answer out. */
    interface Route {
        JsonElement answer(Map<String, String> query);
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Route> routes = new HashMap<>();
    private final JsonObject data;
    private final HttpServer server;
    private final Map<String, Long> likeNums = new HashMap<>();
    private final Set<String> liked = new HashSet<>();

    private ApiStubServer(JsonObject data) throws IOException {
        this.data = data;
        routes.put("ddq/every", this::everyRush);
        routes.put("ddq/miu", this::goodsUrl);
        routes.put("ddq/ddq-rounds", this::rushRounds);
        routes.put("home/setlike", this::setLike);
        routes.put("common/server-time", this::serverTime);
        routes.put("home/tabs", query -> data.get("today_tabs"));
        routes.put("home/xbtj", this::xbtj);
        routes.put("goods/forecast", this::forecast);
        routes.put("common/config", this::appConfig);
        routes.put("home/news-header", this::newsHeader);
        routes.put("home/news-goods", this::newsGoods);
        routes.put("ddq/ddq-goods", this::rushRoundGoods);
        routes.put("nine/goods", this::nineGoods);
        routes.put("home/hot-word", this::hotWord);
        routes.put("home/float-ad", this::floatAd);
        routes.put("search/goods", this::searchGoods);
        routes.put("home/category-goods", this::categoryGoods);
        for (JsonElement post : data.getAsJsonArray("posts")) {
            likeNums.put(string(post, "rid"), post.getAsJsonObject().get("like_num").getAsLong());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.createContext("/page/", this::page);
        server.start();
    }

    public static ApiStubServer start() throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(Paths.get(DATA_FILE)), StandardCharsets.UTF_8)) {
            return new ApiStubServer(new JsonParser().parse(reader).getAsJsonObject());
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start().url());
    }

    /* Routes ************************************************************************************/

    /** r=ddq/every: rush goods by start time. type = list (goods' type), rob = 1 under way, 2 coming. */
    private JsonElement everyRush(Map<String, String> query) {
        String type = query.get("type");
        String rob = query.get("rob");
        long now = now();
        long roundSeconds = data.get("round_seconds").getAsLong();
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("every_goods")) {
            JsonObject item = element.getAsJsonObject();
            long start = roundStart(item.get("round").getAsInt(), now);
            boolean underWay = start <= now && now < start + roundSeconds;
            if ((isEmpty(type) || type.equals(string(item, "type")))
                    && (!"1".equals(rob) || underWay) && (!"2".equals(rob) || start > now)) {
                JsonObject bean = new JsonObject();
                for (Map.Entry<String, JsonElement> field : item.entrySet()) {
                    if (!field.getKey().equals("round") && !field.getKey().equals("type") && !field.getKey().equals("url")) {
                        bean.add(field.getKey(), field.getValue());
                    }
                }
                bean.addProperty("start_time", format(start, DATE_TIME));
                bean.addProperty("server_time", now);
                bean.addProperty("qiang_sort", String.valueOf(roundSeconds));
                goods.add(bean);
            }
        }
        goods.sort((a, b) -> a.get("start_time").getAsString().compareTo(b.get("start_time").getAsString()));
        JsonArray list = new JsonArray();
        for (JsonObject bean : goods) {
            list.add(bean);
        }
        return list;
    }

    /** r=ddq/miu: id = goods id (in any goods list of the data); its detail page url. */
    private JsonElement goodsUrl(Map<String, String> query) {
        String id = query.get("id");
        for (Map.Entry<String, JsonElement> list : data.entrySet()) {
            if (list.getValue().isJsonArray()) {
                for (JsonElement item : list.getValue().getAsJsonArray()) {
                    if (item.isJsonObject() && item.getAsJsonObject().has("url") && item.getAsJsonObject().has("id")
                            && id.equals(string(item, "id"))) {
                        JsonObject url = new JsonObject();
                        url.addProperty("url", string(item, "url"));
                        return url;
                    }
                }
            }
        }
        throw new IllegalArgumentException("no goods id=" + id);
    }

    /** r=ddq/ddq-rounds: the rounds around now; round_type 1 ended, 2 under way (is_current 1), 3 coming. */
    private JsonElement rushRounds(Map<String, String> query) {
        long now = now();
        long roundSeconds = data.get("round_seconds").getAsLong();
        JsonArray rounds = new JsonArray();
        for (JsonElement offset : data.getAsJsonArray("rounds")) {
            long start = roundStart(offset.getAsInt(), now);
            int roundType = start + roundSeconds <= now ? 1 : start <= now ? 2 : 3;
            JsonObject round = new JsonObject();
            round.addProperty("round", format(start, HOUR_MINUTE));
            round.addProperty("over", roundType == 1 ? 1 : 0);
            round.addProperty("round_type", roundType);
            round.addProperty("is_current", roundType == 2 ? 1 : 0);
            rounds.add(round);
        }
        return rounds;
    }

    /** r=ddq/ddq-goods: round = a round's "HH:mm" (as ddq/ddq-rounds gives it); its banners and goods. */
    private JsonElement rushRoundGoods(Map<String, String> query) {
        long now = now();
        for (JsonElement offset : data.getAsJsonArray("rounds")) {
            if (format(roundStart(offset.getAsInt(), now), HOUR_MINUTE).equals(query.get("round"))) {
                JsonArray banners = new JsonArray();
                for (JsonElement banner : inRound(data.getAsJsonArray("ddq_banners"), offset.getAsInt())) {
                    JsonObject bean = new JsonObject();
                    bean.add("url", banner.getAsJsonObject().get("pic"));
                    banners.add(bean);
                }
                JsonObject answer = new JsonObject();
                answer.add("banner", banners);
                answer.add("goods", inRound(data.getAsJsonArray("ddq_goods"), offset.getAsInt()));
                return answer;
            }
        }
        throw new IllegalArgumentException("no round " + query.get("round"));
    }

    /** r=home/setlike: id = post rid, type = 1 like, 0 unlike; success 0 when nothing changes. */
    private synchronized JsonElement setLike(Map<String, String> query) {
        String rid = query.get("id");
        Long likeNum = likeNums.get(rid);
        if (likeNum == null) {
            throw new IllegalArgumentException("no post rid=" + rid);
        }
        boolean like = "1".equals(query.get("type"));
        boolean changed = like ? liked.add(rid) : liked.remove(rid);
        if (changed) {
            likeNums.put(rid, likeNum + (like ? 1 : -1));
        }
        JsonObject result = new JsonObject();
        result.addProperty("success", changed ? 1 : 0);
        return result;
    }

    /**
     * r=home/category-goods: cid, sort (0 as listed, 1 sales high to low, 2 price low to high), page (from 1,
     * PAGE_SIZE goods a page); the page's goods, how many the category has and its banner ("" when none).
     */
    private JsonElement categoryGoods(Map<String, String> query) {
        String cid = query.get("cid");
        String sort = query.get("sort");
        int page = Integer.parseInt(query.get("page"));
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("category_goods")) {
            if (string(element, "cid").equals(cid)) {
                JsonObject bean = new JsonObject();
                for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
                    if (!field.getKey().equals("url")) {
                        bean.add(field.getKey(), field.getValue());
                    }
                }
                goods.add(bean);
            }
        }
        if ("1".equals(sort)) {
            goods.sort((a, b) -> Long.compare(b.get("sell_num").getAsLong(), a.get("sell_num").getAsLong()));
        } else if ("2".equals(sort)) {
            goods.sort((a, b) -> Double.compare(a.get("price").getAsDouble(), b.get("price").getAsDouble()));
        }
        JsonElement banner = data.getAsJsonObject("category_banners").get(cid);
        JsonObject answer = new JsonObject();
        answer.addProperty("banner", banner == null ? "" : banner.getAsString());
        answer.addProperty("total", goods.size());
        answer.add("goods", pageOf(goods, page, PAGE_SIZE));
        return answer;
    }

    /**
     * r=home/xbtj: day = days back (0 = the last 24 hours); that day's posts, newest first, start_time
     * from their hours_ago, likes as kept; and the banners.
     */
    private synchronized JsonElement xbtj(Map<String, String> query) {
        int day = Integer.parseInt(query.get("day"));
        long now = now();
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("posts")) {
            int hoursAgo = element.getAsJsonObject().get("hours_ago").getAsInt();
            if (hoursAgo / 24 == day) {
                JsonObject post = new JsonObject();
                for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
                    post.add(field.getKey(), field.getValue());
                }
                String rid = string(post, "rid");
                post.addProperty("start_time", format(now - hoursAgo * 3600L, DATE_TIME));
                post.addProperty("like_num", likeNums.get(rid));
                post.addProperty("is_like", liked.contains(rid) ? 1 : 0);
                list.add(post);
            }
        }
        JsonObject feed = new JsonObject();
        feed.add("banner", data.get("xbtj_banners"));
        feed.add("list", list);
        return feed;
    }

    /** r=goods/forecast: page = 1, 2, ...; that page of the goods coming later, 6 a page (empty past the end). */
    private JsonElement forecast(Map<String, String> query) {
        return pageOf(data.getAsJsonArray("forecast_goods"), Integer.parseInt(query.get("page")), 6);
    }

    /** r=common/server-time: now, in seconds. */
    private JsonElement serverTime(Map<String, String> query) {
        JsonObject time = new JsonObject();
        time.addProperty("time", now());
        return time;
    }

    /** r=common/config: the latest version, its download page, the 小编说 page and the personal centre's pages by code. */
    private JsonElement appConfig(Map<String, String> query) {
        JsonObject config = data.getAsJsonObject("app_config");
        JsonObject answer = new JsonObject();
        answer.add("version_code", config.get("version_code"));
        answer.add("version_name", config.get("version_name"));
        answer.addProperty("download_url", url() + "page/" + string(config, "download_page"));
        answer.addProperty("say_url", url() + "page/" + string(config, "say_page"));
        JsonObject pages = new JsonObject();
        for (Map.Entry<String, JsonElement> page : config.getAsJsonObject("pages").entrySet()) {
            pages.addProperty(page.getKey(), url() + "page/" + page.getValue().getAsString());
        }
        answer.add("pages", pages);
        return answer;
    }

    /** GET /page/NAME: a small HTML page titled by app_config's titles. */
    private void page(HttpExchange exchange) throws IOException {
        JsonElement title = data.getAsJsonObject("app_config").getAsJsonObject("titles")
                .get(exchange.getRequestURI().getPath().substring("/page/".length()));
        byte[] body = (title == null ? "<html><title>404</title></html>"
                : "<html><head><title>" + title.getAsString() + "</title></head><body><h1>"
                + title.getAsString() + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(title == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * r=home/news-header: the new arrivals' header: the blocks of news_header, the hot_count best sold
     * of news_goods (hot) and how many there are (total).
     */
    private JsonElement newsHeader(Map<String, String> query) {
        JsonObject header = new JsonObject();
        data.getAsJsonObject("news_header").entrySet().forEach(field -> header.add(field.getKey(), field.getValue()));
        List<JsonElement> goods = new ArrayList<>();
        data.getAsJsonArray("news_goods").forEach(goods::add);
        goods.sort((a, b) -> Long.compare(b.getAsJsonObject().get("sell_num").getAsLong(),
                a.getAsJsonObject().get("sell_num").getAsLong()));
        JsonArray hot = new JsonArray();
        goods.stream().limit(header.remove("hot_count").getAsInt()).forEach(hot::add);
        header.add("hot", hot);
        header.addProperty("total", goods.size());
        return header;
    }

    /** r=home/news-goods: page = 1, 2, ... of PAGE_SIZE of news_goods (past the end: empty). */
    private JsonElement newsGoods(Map<String, String> query) {
        return pageOf(data.getAsJsonArray("news_goods"), Integer.parseInt(query.get("page")), PAGE_SIZE);
    }

    /**
     * r=nine/goods: the 9.9 goods of a category tag (empty: every category), sort = 0 as listed, 1 most sold
     * first, 2 cheapest first, page = 1, 2, ... of PAGE_SIZE (past the end: empty).
     */
    private JsonElement nineGoods(Map<String, String> query) {
        String tag = query.get("category_tag");
        String sort = query.get("sort");
        int page = isEmpty(query.get("page")) ? 1 : Integer.parseInt(query.get("page"));
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("nine_goods")) {
            JsonObject item = element.getAsJsonObject();
            if (isEmpty(tag) || item.getAsJsonArray("tags").contains(new JsonPrimitive(tag))) {
                goods.add(item);
            }
        }
        if ("1".equals(sort)) {
            goods.sort((a, b) -> Long.compare(b.get("sell_num").getAsLong(), a.get("sell_num").getAsLong()));
        } else if ("2".equals(sort)) {
            goods.sort((a, b) -> new BigDecimal(string(a, "price")).compareTo(new BigDecimal(string(b, "price"))));
        }
        return pageOf(goods, page, PAGE_SIZE);
    }

    /** r=home/hot-word: of the search words, the one whose goods (titles holding it) sell the most. */
    private JsonElement hotWord(Map<String, String> query) {
        JsonObject hot = new JsonObject();
        long best = -1;
        for (JsonElement word : data.getAsJsonArray("search_words")) {
            long sold = 0;
            for (JsonObject item : goods(word.getAsString())) {
                sold += item.get("sell_num").getAsLong();
            }
            if (sold > best) {
                best = sold;
                hot.add("word", word);
            }
        }
        return hot;
    }

    /** r=home/float-ad: the float ad of the current hour (GMT+8), the one whose hours [from, to) hold it. */
    private JsonElement floatAd(Map<String, String> query) {
        int hour = LocalDateTime.ofEpochSecond(now(), 0, GMT8).getHour();
        for (JsonElement ad : data.getAsJsonArray("float_ads")) {
            if (ad.getAsJsonObject().get("from").getAsInt() <= hour && hour < ad.getAsJsonObject().get("to").getAsInt()) {
                return ad;
            }
        }
        throw new IllegalArgumentException("no float ad at hour " + hour);
    }

    /**
     * r=search/goods: keyword; list = the goods whose title holds it, hot = the HOT_PICKS best sellers,
     * title_tag = the search words holding the keyword.
     */
    private JsonElement searchGoods(Map<String, String> query) {
        String keyword = query.get("keyword");
        JsonObject result = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject item : goods(keyword)) {
            list.add(item);
        }
        List<JsonObject> sellers = goods("");
        sellers.sort((a, b) -> Long.compare(b.get("sell_num").getAsLong(), a.get("sell_num").getAsLong()));
        JsonArray hot = new JsonArray();
        for (JsonObject item : sellers.subList(0, Math.min(HOT_PICKS, sellers.size()))) {
            hot.add(item);
        }
        JsonArray tags = new JsonArray();
        for (JsonElement word : data.getAsJsonArray("search_words")) {
            if (word.getAsString().contains(keyword)) {
                JsonObject tag = new JsonObject();
                tag.add("title", word);
                tags.add(tag);
            }
        }
        result.add("list", list);
        result.add("hot", hot);
        result.add("title_tag", tags);
        return result;
    }

    /* Helpers ***********************************************************************************/

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        int code = 200;
        try {
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            Route route = routes.get(query.get("r"));
            if (route == null) {
                code = 404;
                answer.addProperty("status", 404);
                answer.addProperty("msg", "no route r=" + query.get("r"));
            } else {
                answer.addProperty("status", 0);
                answer.add("data", route.answer(query));
            }
        } catch (IllegalArgumentException e) {
            answer = new JsonObject();
            answer.addProperty("status", 1);
            answer.addProperty("msg", e.getMessage());
        } catch (RuntimeException e) {
            code = 500;
            answer = new JsonObject();
            answer.addProperty("status", 500);
            answer.addProperty("msg", String.valueOf(e));
        }
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return query;
    }

    /** The goods on sale in every list of the data (items with a title, sales and a detail url) whose title holds the word. */
    private List<JsonObject> goods(String word) {
        List<JsonObject> goods = new ArrayList<>();
        for (Map.Entry<String, JsonElement> list : data.entrySet()) {
            if (list.getValue().isJsonArray()) {
                for (JsonElement item : list.getValue().getAsJsonArray()) {
                    if (item.isJsonObject() && item.getAsJsonObject().has("title") && item.getAsJsonObject().has("url")
                            && item.getAsJsonObject().has("sell_num") && string(item, "title").contains(word)) {
                        goods.add(item.getAsJsonObject());
                    }
                }
            }
        }
        return goods;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Start of the round `offset` hours from the current hour (GMT+8 is whole hours from UTC). */
    private static long roundStart(int offset, long now) {
        return now - now % 3600 + offset * 3600L;
    }

    private static String format(long seconds, DateTimeFormatter formatter) {
        return LocalDateTime.ofEpochSecond(seconds, 0, GMT8).format(formatter);
    }

    /** Page `page` (from 1) of the items, `size` a page (past the end: empty). */
    private static JsonArray pageOf(Iterable<? extends JsonElement> items, int page, int size) {
        JsonArray list = new JsonArray();
        int i = 0;
        for (JsonElement item : items) {
            if (i >= (page - 1) * size && i < page * size) {
                list.add(item);
            }
            i++;
        }
        return list;
    }

    /** The items of the round `offset`, without their round and detail page url. */
    private static JsonArray inRound(JsonArray items, int offset) {
        JsonArray list = new JsonArray();
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("round").getAsInt() == offset) {
                JsonObject bean = new JsonObject();
                for (Map.Entry<String, JsonElement> field : item.getAsJsonObject().entrySet()) {
                    if (!field.getKey().equals("round") && !field.getKey().equals("url")) {
                        bean.add(field.getKey(), field.getValue());
                    }
                }
                list.add(bean);
            }
        }
        return list;
    }

    private static String string(JsonElement object, String name) {
        return object.getAsJsonObject().get(name).getAsString();
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
