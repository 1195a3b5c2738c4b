/*
 * A sort bar with one clickable text item per entry in ORDER_NAMES. The clicked item's index is
 * the order code. A click on a different item stores that order, recolours the items and tells the
 * listener; setOrder changes only the state and the colours. Items are created in the constructor,
 * so child index and order code always match.
 */
package com.belnerix.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 商品列表的排序条：综合、销量、价格（从低到高）。getOrder()为当前排序，选择改变时通知监听器。
 */
public class GoodsListOrderByView extends LinearLayout {

    /**
     * These order codes equal the child indexes of the items built from ORDER_NAMES, so setOrder
     * and the click listeners can compare an index directly against the order.
     */
    public static final int ORDER_DEFAULT = 0;
    public static final int ORDER_SALES = 1;
    public static final int ORDER_PRICE = 2;
    private static final String[] ORDER_NAMES = {"综合", "销量", "价格"};

    public interface OnOrderChangedListener {
        void onOrderChanged(int order);
    }

    private int order = ORDER_DEFAULT;
    private OnOrderChangedListener listener;

    public GoodsListOrderByView(Context context) {
        this(context, null);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // 10 dp of vertical padding converted to pixels, truncated; at density 3 this gives 30 px.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < ORDER_NAMES.length; i++) {
            // The loop index is copied into a final local so the anonymous listener can capture
            // it.
            final int itemOrder = i;
            TextView item = new TextView(context);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, padding, 0, padding);
            item.setText(ORDER_NAMES[i]);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on the already-selected item does nothing, so the listener never
                    // hears the same order twice in a row.
                    if (itemOrder != order) {
                        setOrder(itemOrder);
                        if (listener != null) {
                            listener.onOrderChanged(itemOrder);
                        }
                    }
                }
            });
            // Zero width with weight 1 splits the bar into three equal columns.
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Colours the items once they exist; before this, all items have the default TextView
        // colour.
        setOrder(ORDER_DEFAULT);
    }

    public int getOrder() {
        return order;
    }

    /** 选中一个排序（不通知监听器） */
    public void setOrder(int order) {
        // The order is not range-checked; a value outside 0–2 is stored and leaves every item
        // grey.
        this.order = order;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == order ? 0xFFFF4965 : 0xFF333333);
        }
    }

    /**
     * Only one listener is held; passing null stops the notifications.
     */
    public void setOnOrderChangedListener(OnOrderChangedListener listener) {
        this.listener = listener;
    }
}
