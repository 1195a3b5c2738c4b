/*
 * Binds one recommendation entry of a list to its row view: the author header, the content shown
 * as rich text and as HTML in a web view, an optional cover image, an optional video played
 * through a caching proxy, a horizontal strip of goods pictures, and a goods detail block for type
 * 1 entries. bind must run first on each reuse, because it stores the position that every click
 * callback reads and, through bindLike, the like state and count that the like button changes. A
 * like plays a one-shot GIF; a worker thread waits for its length and then posts to likeHandler,
 * which sends the request. Unliking sends its request at once. Both requests update the count, the
 * local store and the adapter's list on success, and restore the previous icon on failure.
 */
package com.belnerix.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.dataoke.shoppingguide.app689352.R;
import com.belnerix.shoppingguide.GuideApplication;
import com.belnerix.shoppingguide.adapter.RecXbtjGoodsPicAdapter;
import com.belnerix.shoppingguide.adapter.RecXbtjListAdapter;
import com.belnerix.shoppingguide.persistence.contract.XbtjLikeStore;
import com.belnerix.shoppingguide.persistence.XbtjLikeStoreImpl;
import com.belnerix.shoppingguide.model.XbtjBean;
import com.belnerix.shoppingguide.model.db.Xbtj_Like;
import com.belnerix.shoppingguide.model.response.ResponseXbtjSetLike;
import com.belnerix.shoppingguide.ui.widget.AvatarCircleImageView;
import com.belnerix.shoppingguide.ui.widget.richtext.XcRichText;
import com.belnerix.shoppingguide.util.SpaceItemDecoration;
import com.belnerix.shoppingguide.util.common.DensityUtil;
import com.belnerix.shoppingguide.util.log.LogUtil;
import com.belnerix.shoppingguide.util.web.UserAgentUtil;
import com.belnerix.shoppingguide.util.text.HtmlUtil;
import com.belnerix.shoppingguide.util.picload.ImageLoader;
import com.belnerix.shoppingguide.network.ApiClient;
import com.belnerix.shoppingguide.network.ApiParams;
import com.xckj.video.JCVideoPlayer;
import com.danikula.videocache.HttpProxyCacheServer;

import im.delight.android.webview.AdvancedWebView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XbtjListVH extends RecyclerView.ViewHolder {
    private Context context;
    private Activity activity;
    private LinearLayoutManager layoutManager;
    private RecXbtjGoodsPicAdapter goodsPicAdapter;
    private WebSettings webSettings;
    /**
     * Adapter position of the bound entry, set by bind. Click listeners and like callbacks read
     * this field when they run, not when they are created.
     */
    private int position;
    RecXbtjListAdapter.ItemClickListener listener;
    private RecXbtjListAdapter adapter;
    private XbtjLikeStore likeStore;
    /**
     * Like state of the bound entry, rebuilt by bindLike on every bind. The click handler reads
     * its is_like flag to choose between liking and unliking.
     */
    private Xbtj_Like like;
    /**
     * Count shown next to the like icon. Seeded from the bean in bindLike, then changed by one on
     * each successful like or unlike.
     */
    private long likeNum = 0;
    /**
     * Caching proxy for video URLs, so the player streams through the local cache server instead
     * of the remote address.
     */
    private HttpProxyCacheServer proxy;

    /**
     * Created with no Looper argument, so it is tied to the thread that builds the holder. This
     * lets the sleeping worker thread in playLikeAnimation hand the like request back to that
     * thread. Only message 0 does anything.
     */
    Handler likeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    sendLike(msg.obj);
                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * Total frame delay of the like GIF in milliseconds. playLikeAnimation resets and refills it
     * on each play, and the worker thread reads it.
     */
    long duration = 0;


    @Bind(R.id.item_xbtj_richtv_content)
    XcRichText item_xbtj_richtv_content;
    @Bind(R.id.item_xbtj_linear_recommend_detail)
    LinearLayout item_xbtj_linear_recommend_detail;
    @Bind(R.id.item_xbtj_linear_recycler_goods_pic_base)
    RelativeLayout item_xbtj_linear_recycler_goods_pic_base;
    @Bind(R.id.item_xbtj_recycler_goods_pic)
    RecyclerView item_xbtj_recycler_goods_pic;
    @Bind(R.id.item_xbtj_linear_title)
    LinearLayout item_xbtj_linear_title;
    @Bind(R.id.item_xbtj_tv_content)
    TextView item_xbtj_tv_content;
    @Bind(R.id.item_xbtj_circle_image_xb_avatar)
    AvatarCircleImageView img_xb_avatar;
    @Bind(R.id.item_xbtj_tv_xb_name)
    TextView item_xbtj_tv_xb_name;
    @Bind(R.id.item_xbtj_tv_recommend_time)
    TextView item_xbtj_tv_recommend_time;
    @Bind(R.id.item_xbtj_linear_web_base)
    LinearLayout item_xbtj_linear_web_base;
    @Bind(R.id.item_xbtj_web_main)
    AdvancedWebView item_xbtj_web_main;
    @Bind(R.id.item_xbtj_img_cover)
    ImageView item_xbtj_img_cover;
    @Bind(R.id.item_xbtj_video_player)
    JCVideoPlayer item_xbtj_video_player;
    @Bind(R.id.item_xbtj_linear_goods_detail)
    LinearLayout item_xbtj_linear_goods_detail;
    @Bind(R.id.item_xbtj_tv_goods_name)
    TextView item_xbtj_tv_goods_name;
    @Bind(R.id.item_xbtj_tv_sales_volume)
    TextView item_xbtj_tv_sales_volume;
    @Bind(R.id.item_xbtj_tv_goods_price)
    TextView item_xbtj_tv_goods_price;
    @Bind(R.id.item_xbtj_tv_goods_coupon)
    TextView item_xbtj_tv_goods_coupon;
    @Bind(R.id.item_xbtj_tv_praise_num)
    TextView item_xbtj_tv_praise_num;
    @Bind(R.id.item_xbtj_linear_praise)
    LinearLayout item_xbtj_linear_praise;
    @Bind(R.id.item_xbtj_img_praise)
    ImageView item_xbtj_img_praise;
    @Bind(R.id.item_xbtj_linear_header_name_time)
    LinearLayout item_xbtj_linear_header_name_time;


    /**
     * ButterKnife.bind must run before any bound view field is used. The like store is created per
     * holder and is written to only after a successful like or unlike.
     */
    public XbtjListVH(View v, Context context, Activity activity, RecXbtjListAdapter.ItemClickListener listener, RecXbtjListAdapter adapter) {
        super(v);
        ButterKnife.bind(this, v);
        this.context = context;
        this.activity = activity;
        this.listener = listener;
        this.proxy = GuideApplication.getProxy(context);
        this.likeStore = new XbtjLikeStoreImpl();
        this.adapter = adapter;
    }

    /**
     * Gives the view a 16:9 height for a width equal to the screen width minus 20dp, plus a 15dp
     * bottom margin. Example: width 1080 and offset 60 give 1020 / 1.777… = 573.75; adding 0.5
     * gives 574.25, which rounds to 574. The parent must accept LinearLayout.LayoutParams.
     */
    private void setVideoHeight(View view) {
        double ratio = ((double) 16 / (double) 9);
        LogUtil.log("img_height--ratio->" + ratio);

        double videoWidth = DensityUtil.getScreenWidth(context) - DensityUtil.dpToPx(context, 20);
        double videoHigh = videoWidth / ratio;
        LogUtil.log("img_height--videoHigh->" + videoHigh);

        //四舍五入
        videoHigh = (int) Math.round(videoHigh + 0.5d);
        // Also reads the screen width and window height, but only for the log line below; they do
        // not affect the result.
        int heightAfter = (int) videoHigh;
        int w = DensityUtil.getScreenWidth(context);
        int h = DensityUtil.getWindowHeight(context);
        LogUtil.log("img_height--width-->" + w + "xxx" + h);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.height = heightAfter;
        params.setMargins(0, 0, 0, DensityUtil.dpToPx(context, 15));
        LogUtil.log("img_height--heightAfter->" + heightAfter);
        view.setLayoutParams(params);
    }

    /**
     * Shows the entry's count and picks the selected or default icon from is_like (1 means liked).
     * It then copies rid and is_like into a fresh Xbtj_Like and the count into likeNum, and wires
     * the icon's click handler to that object.
     */
    private void bindLike(final XbtjBean xbtjBean) {
        item_xbtj_tv_praise_num.setText("" + xbtjBean.getLike_num());
        if (xbtjBean.getIs_like() == 1) {
            Glide.with(context).load(R.drawable.zan_selected).crossFade().into(item_xbtj_img_praise);
        } else {
            Glide.with(context).load(R.drawable.zan_default).crossFade().into(item_xbtj_img_praise);
        }
        this.like = new Xbtj_Like();
        this.like.setRid(xbtjBean.getRid());
        this.like.setIs_like(xbtjBean.getIs_like());
        this.likeNum = xbtjBean.getLike_num();
        setLikeClick(this.like);
    }

    /**
     * An is_like of 0 animates and then likes; 1 unlikes at once; any other value does nothing.
     * sendLike and cancelLike flip the flag on this same object when they succeed, so the next tap
     * takes the opposite branch.
     */
    private void setLikeClick(final Xbtj_Like like) {
        item_xbtj_img_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (like.getIs_like() == 0) {
                    playLikeAnimation(like);
                } else if (like.getIs_like() == 1) {
                    cancelLike(like);
                }
            }
        });
    }

    /**
     * The rich text view gets the raw content, while the web view gets the HTML from
     * HtmlUtil.toHtml. JavaScript is enabled before loadData so scripts in that HTML can run.
     */
    private void loadContent(String content) {
        String html = HtmlUtil.toHtml(content);
        item_xbtj_richtv_content.setRichText(content);
        LogUtil.log("html---->" + html);
        webSettings = item_xbtj_web_main.getSettings();
        //设置UA
        webSettings.setUserAgentString(UserAgentUtil.buildUserAgent(webSettings.getUserAgentString()));
        //如果要调用 JavaScript 代码，必须设定为可用
        webSettings.setJavaScriptEnabled(true);
        item_xbtj_web_main.loadData(html, "text/html; charset=utf-8", "utf-8");
        // The page-start and page-finish callbacks only log the web view's height.
        item_xbtj_web_main.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.log("item_param_height-->" + item_xbtj_web_main.getHeight());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtil.log("item_param_height-->" + item_xbtj_web_main.getHeight());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true means taps on links inside the content do not make the web view
                // navigate away.
                return true;//不跳转直接return true
            }
        });
    }

    /**
     * A new horizontal layout manager is set on every call. The adapter and item decoration are
     * made only on the first call; later binds reuse the adapter and just swap its data.
     */
    private void setGoodsPics(List<String> picList) {
        layoutManager = new LinearLayoutManager(activity);
        //设置横向
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        item_xbtj_recycler_goods_pic.setLayoutManager(layoutManager);
        if (goodsPicAdapter != null) {
            goodsPicAdapter.setData(picList);
        } else {
            // 间距只加一次（每次绑定都会走到这里）
            item_xbtj_recycler_goods_pic.addItemDecoration(new SpaceItemDecoration(10011, 8));
            goodsPicAdapter = new RecXbtjGoodsPicAdapter(context, picList);
            item_xbtj_recycler_goods_pic.setAdapter(goodsPicAdapter);
        }
    }

    /**
     * 私有方法，点赞动画
     */
    private void playLikeAnimation(final Xbtj_Like like) {
        Glide.with(context).load(R.drawable.zan_gif).listener(new RequestListener<Integer, GlideDrawable>() {
            @Override
            public boolean onResourceReady(GlideDrawable resource, Integer model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                // The cast expects the zan_gif resource to decode as an animated GIF.
                GifDrawable gifDrawable = (GifDrawable) resource;

                GifDecoder decoder = gifDrawable.getDecoder();
                // 每次播放重新计算动画时长
                duration = 0;
                for (int i = 0; i < gifDrawable.getFrameCount(); i++) {
                    duration += decoder.getDelay(i);
                }

                LogUtil.log("duration-->" + duration);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(duration - 50);

                            Message msg = likeHandler.obtainMessage();
                            msg.what = 0;
                            msg.obj = like;
                            msg.sendToTarget();
                        } catch (
                                InterruptedException e
                                ) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                // Returning false lets Glide still put the drawable into the target, so the
                // animation is actually shown.
                return false;
            }

            @Override
            public boolean onException(Exception e, Integer model, Target<GlideDrawable> target, boolean isFirstResource) {
                // On a load error no message is posted, so no like request is sent.
                return false;
            }
        }).into(new GlideDrawableImageViewTarget(item_xbtj_img_praise, 1));
    }

    /**
     * 发送点赞
     */
    private void sendLike(Object obj) {
        // Reached only through likeHandler message 0, whose obj is the Xbtj_Like set by
        // playLikeAnimation.
        final Xbtj_Like like = (Xbtj_Like) obj;
        final Map map = new HashMap<>();
        map.put("r", ApiParams.encode("home/setlike"));
        map.put("id", ApiParams.encode("" + like.getRid()));
        // Type 1 marks this request as a like; cancelLike sends the same route and id with type 0.
        map.put("type", ApiParams.encode("1"));
        // The request runs on the IO scheduler and its result comes back on the main thread, so
        // the callbacks can update views directly.
        ApiClient
                .getService("https://mapi.guide.example/")
                .setLike(ApiParams.buildParams(map, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseXbtjSetLike>() {
                    @Override
                    public void call(ResponseXbtjSetLike responseXbtjSetLike) {
                        // Success requires all of these: a response, status 0, non-null data and
                        // success 1. Any other outcome, and the error callback, puts back the
                        // default icon in place of the last GIF frame and leaves the count and
                        // flag unchanged.
                        if (responseXbtjSetLike != null) {
                            if (responseXbtjSetLike.getStatus() == 0) {
                                ResponseXbtjSetLike.SetLike data = responseXbtjSetLike.getData();
                                if (data != null) {
                                    if (data.getSuccess() == 1) {
                                        likeNum += 1;
                                        item_xbtj_tv_praise_num.setText("" + likeNum);
                                        like.setIs_like(1);
                                        // The flag is set to 1 before saving, so the stored record
                                        // shows the liked state.
                                        likeStore.saveLike(like);
                                        Glide.with(context).load(R.drawable.zan_selected).crossFade().into(item_xbtj_img_praise);

                                        //刷新 数据源
                                        adapter.list.get(position).setIs_like(1);
                                        // Writes the new state into the adapter's list at the
                                        // bound position. notifyDataSetChanged then rebinds, and
                                        // bindLike rebuilds the like state from these values.
                                        adapter.list.get(position).setLike_num(likeNum);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        Glide.with(context).load(R.drawable.zan_default).crossFade().into(item_xbtj_img_praise);
                                    }
                                } else {
                                    Glide.with(context).load(R.drawable.zan_default).crossFade().into(item_xbtj_img_praise);
                                }
                            } else {
                                Glide.with(context).load(R.drawable.zan_default).crossFade().into(item_xbtj_img_praise);
                            }

                        } else {
                            Glide.with(context).load(R.drawable.zan_default).crossFade().into(item_xbtj_img_praise);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        Glide.with(context).load(R.drawable.zan_default).crossFade().into(item_xbtj_img_praise);
                        LogUtil.log("HTTP_ERROR", "异常");
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 取消点赞
     */
    private void cancelLike(Object obj) {
        // Unlike a like, there is no animation, so the request goes out at once on the tap.
        final Xbtj_Like like = (Xbtj_Like) obj;
        Map map = new HashMap<>();
        map.put("r", ApiParams.encode("home/setlike"));
        map.put("id", ApiParams.encode("" + like.getRid()));
        map.put("type", ApiParams.encode("0"));
        ApiClient
                .getService("https://mapi.guide.example/")
                .setLike(ApiParams.buildParams(map, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseXbtjSetLike>() {
                    @Override
                    public void call(ResponseXbtjSetLike responseXbtjSetLike) {
                        // Mirrors sendLike: only status 0 with success 1 lowers the count, clears
                        // the flag, saves it and updates the adapter's list. Every failure path
                        // re-shows the selected icon, because the entry stays liked.
                        if (responseXbtjSetLike != null) {
                            if (responseXbtjSetLike.getStatus() == 0) {
                                ResponseXbtjSetLike.SetLike data = responseXbtjSetLike.getData();
                                if (data != null) {
                                    if (data.getSuccess() == 1) {
                                        likeNum -= 1;
                                        item_xbtj_tv_praise_num.setText("" + likeNum);
                                        like.setIs_like(0);
                                        likeStore.saveLike(like);
                                        Glide.with(context).load(R.drawable.zan_default).crossFade().into(item_xbtj_img_praise);

                                        //刷新 数据源
                                        adapter.list.get(position).setIs_like(0);
                                        adapter.list.get(position).setLike_num(likeNum);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        Glide.with(context).load(R.drawable.zan_selected).crossFade().into(item_xbtj_img_praise);
                                    }
                                } else {
                                    Glide.with(context).load(R.drawable.zan_selected).crossFade().into(item_xbtj_img_praise);
                                }

                            } else {
                                Glide.with(context).load(R.drawable.zan_selected).crossFade().into(item_xbtj_img_praise);
                            }
                        } else {
                            Glide.with(context).load(R.drawable.zan_selected).crossFade().into(item_xbtj_img_praise);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        Glide.with(context).load(R.drawable.zan_selected).crossFade().into(item_xbtj_img_praise);
                        LogUtil.log("HTTP_ERROR", "异常");
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Each listener reports the holder's position field when the click happens, so clicks follow
     * the most recent bind. The praise container forwards its click to the item listener,
     * separately from the icon's own like handling.
     */
    private void setClickListeners() {
        item_xbtj_linear_header_name_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);
            }
        });
        item_xbtj_linear_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                listener.onItemClick(view, position);
            }
        });
        item_xbtj_linear_recommend_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);
            }
        });
        item_xbtj_linear_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);
            }
        });
        item_xbtj_recycler_goods_pic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only the finger-up action counts as a click; down and move events are ignored.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    listener.onItemClick(view, position);
                }
                // Returning true consumes every touch, so the goods picture strip does not get the
                // events for its own scrolling or item clicks.
                return true;//自己处理touch事件
            }
        });
    }

    /**
     * Views are hidden or shown for each optional part every time, because a recycled holder may
     * still show parts of an earlier entry. Null and empty strings both count as missing content,
     * cover and video.
     */
    public void bind(XbtjBean xbtjBean, int pos) {
        position = pos;

        int type = xbtjBean.getType();
        ImageLoader.loadImage(context, xbtjBean.getHead(), img_xb_avatar);
        item_xbtj_tv_xb_name.setText(xbtjBean.getNickname());
        item_xbtj_tv_recommend_time.setText("" + xbtjBean.getStart_time());
        String pContent = xbtjBean.getContent();
        if (pContent == null || pContent.equals("")) {
            item_xbtj_linear_web_base.setVisibility(View.GONE);
        } else {
            item_xbtj_linear_web_base.setVisibility(View.VISIBLE);
            loadContent(pContent);
        }
        //封面图片
        if (xbtjBean.getCover_pic() == null || xbtjBean.getCover_pic().equals("")) {
            item_xbtj_img_cover.setVisibility(View.GONE);
        } else {
            item_xbtj_img_cover.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context, xbtjBean.getCover_pic(), item_xbtj_img_cover);
        }
        //视频
        if (xbtjBean.getVideo_url() == null || xbtjBean.getVideo_url().equals("")) {
            item_xbtj_video_player.setVisibility(View.GONE);
        } else {
            // The height is set before the player is shown. The player is given the proxy URL, not
            // the raw one, and the cover picture is passed along with it.
            setVideoHeight(item_xbtj_video_player);
            item_xbtj_video_player.setVisibility(View.VISIBLE);

            item_xbtj_video_player.setUp(proxy.getProxyUrl(xbtjBean.getVideo_url()), xbtjBean.getCover_pic(), "");
        }

        //商品小图
        if (xbtjBean.getPic_list().size() > 0) {
            setGoodsPics(xbtjBean.getPic_list());
            item_xbtj_recycler_goods_pic.setVisibility(View.VISIBLE);
        } else {
            item_xbtj_recycler_goods_pic.setVisibility(View.GONE);
        }
        // For type 1 the cover is hidden even if the check above made it visible, and the goods
        // block shows title, sales volume, original price and coupon amount. Every other type
        // hides the goods block.
        if (type == 1) {
            item_xbtj_img_cover.setVisibility(View.GONE);
            item_xbtj_linear_goods_detail.setVisibility(View.VISIBLE);
            item_xbtj_tv_goods_name.setText(xbtjBean.getD_title());
            item_xbtj_tv_sales_volume.setText(xbtjBean.getXiaoliang());
            item_xbtj_tv_goods_price.setText(xbtjBean.getYuanjia());
            item_xbtj_tv_goods_coupon.setText(xbtjBean.getQuan_jine());
        } else {
            item_xbtj_linear_goods_detail.setVisibility(View.GONE);
        }

        //点赞
        bindLike(xbtjBean);
        setClickListeners();
    }
}
