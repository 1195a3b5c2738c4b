package com.belnerix.shoppingguide.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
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
 * Stands in for the app's backend (http://api.shopguide.example/ and the other hosts the app names:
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
        for (JsonElement post : data.getAsJsonArray("posts")) {
            likeNums.put(string(post, "rid"), post.getAsJsonObject().get("like_num").getAsLong());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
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

    public void stop() {
        server.stop(0);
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
                    if (item.isJsonObject() && item.getAsJsonObject().has("url") && string(item, "id").equals(id)) {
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
        int page = Integer.parseInt(query.get("page"));
        JsonArray goods = data.getAsJsonArray("forecast_goods");
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * 6; i < Math.min(goods.size(), page * 6); i++) {
            list.add(goods.get(i));
        }
        return list;
    }

    /** r=common/server-time: now, in seconds. */
    private JsonElement serverTime(Map<String, String> query) {
        JsonObject time = new JsonObject();
        time.addProperty("time", now());
        return time;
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

    private static String string(JsonElement object, String name) {
        return object.getAsJsonObject().get(name).getAsString();
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
