/*
 * A ViewFlipper that shows one line of text at a time and slides each line up out of view as the
 * next rises in. setNews rebuilds the lines and starts flipping only when there is more than one.
 */
package com.belnerix.shoppingguide.ui.widget.newsflash;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 快报：一行一行向上滚动的文字
 */
public class NewsFlashView extends ViewFlipper {

    public NewsFlashView(Context context) {
        this(context, null);
    }

    public NewsFlashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each line is shown for 3000 ms before the next flip.
        setFlipInterval(3000);
        // The incoming line starts one own-height below and slides up into place; the outgoing
        // line slides one own-height up.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    public void setNews(List<String> lines) {
        // Stopping and clearing first means a repeated call replaces the lines instead of adding
        // to them. lines must not be null.
        stopFlipping();
        removeAllViews();
        for (String line : lines) {
            TextView text = new TextView(getContext());
            text.setSingleLine();
            text.setEllipsize(TextUtils.TruncateAt.END);
            text.setText(line);
            addView(text);
        }
        // With zero or one line, flipping stays stopped, so a single line does not animate over
        // itself.
        if (lines.size() > 1) {
            startFlipping();
        }
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        // Each slide lasts 500 ms, well within the 3000 ms interval.
        animation.setDuration(500);
        return animation;
    }
}
