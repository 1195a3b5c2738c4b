/*
 * Shows one ConvenientBanner page whose data item is a plain string. createView inflates
 * item_banner_xbtj and keeps its image view. UpdateUI hands the string to ImageLoader as the image
 * source and wires taps to the listener with the page position. createView must run first.
 */
package com.belnerix.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app689352.R;
import com.belnerix.shoppingguide.util.picload.ImageLoader;

public class XbtjBannerHolder implements Holder<String> {

    private View rootView;
    private ImageView imageView;
    /**
     * Dereferenced on each tap without a check, so it must be set before the page is clicked.
     */
    private XbtjBannerClickListener listener;

    @Override
    public View createView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_xbtj, null);
        imageView = (ImageView) rootView.findViewById(R.id.img_banner_xbtj);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, final int position, String data) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBannerClick(v, position);
            }
        });
        // The string item itself is the image source, with no field lookup as in the bean-based
        // holders.
        ImageLoader.loadImage(context, data, imageView);
    }

    public void setListener(XbtjBannerClickListener listener) {
        this.listener = listener;
    }

    public interface XbtjBannerClickListener {
        void onBannerClick(View view, int position);
    }

}
