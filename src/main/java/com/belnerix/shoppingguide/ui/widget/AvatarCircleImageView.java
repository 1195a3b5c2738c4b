/*
 * Draws its image clipped to a circle. The circle is centred in the view, and its radius is half
 * the shorter side, so an image in a non-square view becomes a centred disc.
 */
package com.belnerix.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像
 */
public class AvatarCircleImageView extends ImageView {

    /**
     * One Path is kept and reset on each draw, so onDraw allocates nothing.
     */
    private final Path circle = new Path();

    public AvatarCircleImageView(Context context) {
        this(context, null);
    }

    public AvatarCircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Before API 18, Canvas.clipPath is not supported on hardware-accelerated canvases, so
        // older devices draw this view in a software layer.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        circle.reset();
        // Example: a 100×60 view gets centre (50, 30) and radius 30. The clip is set before
        // super.onDraw so that it applies to the image.
        circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(circle);
        super.onDraw(canvas);
    }
}
