/*
 * Creates one ConvenientBanner page for a TodayNewBannerBean. createView inflates item_banner_new
 * and stores the image view. UpdateUI loads the bean's image into that view and forwards taps,
 * tagged with the page position, to the listener. UpdateUI relies on the image view that
 * createView stores.
 */
package com.belnerix.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app689352.R;
import com.belnerix.shoppingguide.model.TodayNewBannerBean;
import com.belnerix.shoppingguide.util.picload.ImageLoader;

public class TodayNewBannerHolder implements Holder<TodayNewBannerBean> {

    private View rootView;
    private ImageView imageView;

    private TodayNewBannerClickListener listener;

    @Override
    public View createView(Context context) {
        // Inflated without a parent, so this root view is standalone until the banner attaches it.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_new, null);
        imageView = (ImageView) rootView.findViewById(R.id.img_new_banner);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, final int position, TodayNewBannerBean data) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because listener is used unchecked here, setListener must be called before the
                // page can be tapped.
                listener.onBannerClick(v, position);
            }
        });
        ImageLoader.loadImage(context, data.getImage(), imageView);
    }

    public void setListener(TodayNewBannerClickListener listener) {
        this.listener = listener;
    }

    public interface TodayNewBannerClickListener {
        void onBannerClick(View view, int position);
    }

}
