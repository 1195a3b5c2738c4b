// Stand-in for Bigkoo's ConvenientBanner page holder (2.0.x shape): makes one page view and fills it.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
