/*
 * Gives the personal center presenter the host activity and the widgets for the cache size,
 * version texts and top logo.
 */
package com.belnerix.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 个人中心 视图
 */
public interface PersonalView {

    Activity getActivity();

    TextView getCacheSizeView();

    TextView getVersionNameRemindView();

    TextView getVersionNameView();

    TextView getVersionNameNotificationView();

    LinearLayout getVersionNameLayout();

    ImageView getTopLogoView();
}
