// Stand-in for Bigkoo's ConvenientBanner click listener: told the data position of a clicked page.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
