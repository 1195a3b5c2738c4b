// Stand-in for the xckj copy of JieCaoVideoPlayer (not public): keeps url, thumb and title and shows the thumb; no playback.
package com.xckj.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class JCVideoPlayer extends FrameLayout {
    private final ImageView thumbView;
    private String url, thumb, title;

    public JCVideoPlayer(Context context) { this(context, null); }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbView = new ImageView(context);
        thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUp(String url, String thumb, String title) {
        this.url = url;
        this.thumb = thumb;
        this.title = title;
        thumbView.setImageDrawable(null);
        if (thumb != null && !thumb.isEmpty()) loadThumb(thumb);
    }

    private void loadThumb(final String wanted) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(wanted).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (wanted.equals(thumb)) thumbView.setImageBitmap(bitmap); // the view may be reused
                        }
                    });
                } catch (Exception e) {
                    Log.w("JCVideoPlayer", "thumb " + wanted + ": " + e);
                }
            }
        }).start();
    }
}
