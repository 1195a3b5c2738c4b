/*
 * Header row holding one image for a category list. The caller passes a URL to setImageUrl, which
 * either shows the image and loads it, or hides it.
 */
package com.belnerix.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app689352.R;
import com.belnerix.shoppingguide.util.picload.ImageLoader;

public class TodayCategoryListHeader1VH extends RecyclerView.ViewHolder {
    // 定义视图
    @Bind(R.id.image_category_list_header1)
    ImageView toCategoryDesc;

    // 定义成员变量
    private Activity activity;
    private Context context;
    private String imageUrl;

    // 构造函数
    public TodayCategoryListHeader1VH(View itemView, Activity activity) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        this.activity = activity;
        // ImageLoader is later given the application context taken from the activity, not the
        // activity itself.
        this.context = this.activity.getApplicationContext();
    }

    /**
     * 设置图片连接的setter方法
     *
     * @param imageUrl 图片地址，为空时隐藏图片
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        // A null URL and an empty string are handled alike: the view becomes GONE and nothing is
        // loaded, so the header takes up no space.
        if (this.imageUrl != null && !this.imageUrl.equals("")) {
            toCategoryDesc.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context, this.imageUrl, toCategoryDesc);
        } else {
            toCategoryDesc.setVisibility(View.GONE);
        }
    }
}
