/*
 * Provides the shared pull-to-refresh list layout. It inflates fragment_swipe_list, keeps the
 * SwipeToLoadLayout and RecyclerView in protected fields, and sends refresh gestures to the
 * subclass's onRefresh. The fields are assigned during onCreateView, so they can be used from
 * initView onward.
 */
package com.belnerix.shoppingguide.ui.fragment.base;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app689352.R;

/**
 * 可下拉刷新的列表页：SwipeToLoadLayout里的RecyclerView，下拉时调用onRefresh
 */
public abstract class SwipeListFragment extends BaseFragment implements OnRefreshListener {

    protected SwipeToLoadLayout swipeToLoadLayout;
    protected RecyclerView recyclerView;

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_swipe_list, container, false);
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.swipe_target);
        swipeToLoadLayout.setOnRefreshListener(this);
    }
}
