/*
 * Builds one ConvenientBanner page for a CommonDoubleElevenBean. createView inflates
 * item_banner_new_ad and keeps the image view. UpdateUI fills that view from the bean's image
 * field and routes taps to the listener with the page position. The image view is set only in
 * createView, so that call has to come first.
 */
package com.belnerix.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app689352.R;
import com.belnerix.shoppingguide.model.CommonDoubleElevenBean;
import com.belnerix.shoppingguide.util.picload.ImageLoader;

public class DoubleElevenBannerHolder implements Holder<CommonDoubleElevenBean> {

    private View rootView;
    private ImageView imageView;

    private DoubleElevenBannerClickListener listener;

    @Override
    public View createView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_new_ad, null);
        imageView = (ImageView) rootView.findViewById(R.id.img_new_banner);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, final int position, CommonDoubleElevenBean data) {
        // The final position is captured per call, and setting a new listener replaces the old
        // one, so a tap reports the most recently bound position.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Throws if setListener was never called, because listener is dereferenced
                // directly.
                listener.onBannerClick(v, position);
            }
        });
        ImageLoader.loadImage(context, data.getImage(), imageView);
    }

    public void setListener(DoubleElevenBannerClickListener listener) {
        this.listener = listener;
    }

    public interface DoubleElevenBannerClickListener {
        void onBannerClick(View view, int position);
    }

}
