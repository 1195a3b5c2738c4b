/*
 * Sets item spacing by a numeric layout type and a spacing in dp. Types 10001, 10003, 10006 and
 * 10014 get even gutters on two-column grids. Type 10011 gets a right gap only. Every other type,
 * including 10010, 10015 and any unknown value, gets a bottom gap only.
 */
package com.belnerix.shoppingguide.util;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表间距，按列表类型：
 * 10001 上新网格、10003 今日分类网格、10006 九块九/分类网格、10014 搜索头部网格：两列网格，跨整行的头尾不留白；
 * 10011 小编推荐图片：横向；10010 抢购列表、10015 搜索头部非网格：纵向。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int layoutType;
    private final int spaceDp;

    public SpaceItemDecoration(int layoutType, int spaceDp) {
        this.layoutType = layoutType;
        this.spaceDp = spaceDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The dp value is converted to pixels and rounded half up; 8 dp at density 1.5 gives 12
        // px.
        int space = (int) (spaceDp * view.getResources().getDisplayMetrics().density + 0.5f);
        switch (layoutType) {
            case 10001:
            case 10003:
            case 10006:
            case 10014:
                // A grid type under a non-grid layout manager gets no offsets at all.
                if (parent.getLayoutManager() instanceof GridLayoutManager) {
                    int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
                    GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                    // Items that span the whole row, such as headers and footers, get no offsets.
                    if (params.getSpanSize() < spanCount) {
                        // This splits the gutter so that every column gets the same total inset.
                        // Example: spanCount 2, space 10: column 0 gets left 10 and right 5,
                        // column 1 gets left 5 and right 10, which leaves 10 px at each outer edge
                        // and 5 + 5 px between the columns.
                        outRect.left = space - params.getSpanIndex() * space / spanCount;
                        outRect.right = (params.getSpanIndex() + 1) * space / spanCount;
                        outRect.top = space;
                    }
                }
                break;
            case 10011:
                // For side-by-side items, a right gap separates each item from the next.
                outRect.right = space;
                break;
            default:
                // A bottom gap on every item, including the last one.
                outRect.bottom = space;
                break;
        }
    }
}
