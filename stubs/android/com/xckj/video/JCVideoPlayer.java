// Stand-in for the xckj copy of JieCaoVideoPlayer (not public): shows the thumb, loaded by Glide as the app's images are; no playback.
package com.xckj.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class JCVideoPlayer extends FrameLayout {
    private final ImageView thumbView;

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbView = new ImageView(context);
        thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUp(String url, String thumb, String title) {
        Glide.with(getContext().getApplicationContext()).load(thumb).into(thumbView);
    }
}
