/*
 * Renders one ConvenientBanner page from a RushBuyBannerBean. createView inflates item_banner_ddq,
 * the same layout DdqBannerHolder uses, and stores the image view. UpdateUI loads the bean's URL
 * into it and wires taps to the listener with the page position. createView must precede UpdateUI.
 */
package com.belnerix.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app689352.R;
import com.belnerix.shoppingguide.model.RushBuyBannerBean;
import com.belnerix.shoppingguide.util.picload.ImageLoader;

public class RushBuyBannerHolder implements Holder<RushBuyBannerBean> {

    private View rootView;
    private ImageView imageView;

    /**
     * Read on every tap without a null check, so it must be assigned before the banner can be
     * clicked.
     */
    private RushBuyBannerClickListener listener;

    @Override
    public View createView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_ddq, null);
        imageView = (ImageView) rootView.findViewById(R.id.img_new_banner);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, final int position, RushBuyBannerBean data) {

        // Each call replaces the earlier click listener, so the reported position always matches
        // the latest binding.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBannerClick(v, position);
            }
        });
        ImageLoader.loadImage(context, data.getUrl(), imageView);
    }

    public void setListener(RushBuyBannerClickListener listener) {
        this.listener = listener;
    }

    public interface RushBuyBannerClickListener {
        void onBannerClick(View view, int position);
    }

}
