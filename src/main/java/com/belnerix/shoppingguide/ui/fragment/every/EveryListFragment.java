package com.belnerix.shoppingguide.ui.fragment.every;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app689352.R;
import com.belnerix.shoppingguide.presenter.fpresenter.EveryRushPresenter;
import com.belnerix.shoppingguide.presenter.fpresenter.contract.EveryListPresenter;
import com.belnerix.shoppingguide.ui.fragment.iview.EveryListView;
import com.belnerix.shoppingguide.ui.fragment.base.BaseFragment;
import com.belnerix.shoppingguide.ui.widget.BetterRecyclerView;
import com.belnerix.shoppingguide.util.SpaceItemDecoration;
import com.belnerix.shoppingguide.util.log.LogUtil;

/**
 * List page whose loading, paging, error and empty states are driven by EveryListPresenter. This
 * class only supplies views and arguments through EveryListView.
 */
public class EveryListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, EveryListView {

   private static String TAG = EveryListFragment.class.getSimpleName();

   @Bind(R.id.swipeToLoadLayout)
   SwipeToLoadLayout mSwipeToLoadLayout;
   @Bind(R.id.swipe_target)
   BetterRecyclerView recyclerGoodsList;
   @Bind( R.id.image_error_reminder )
   ImageView imageErrorReminder;
   @Bind( R.id.tv_error_reminder )
   TextView tvErrorReminder;
   @Bind( R.id.btn_error_reload )
   Button btnErrorReload;
   @Bind( R.id.linear_error_reload )
   LinearLayout linearErrorReload;
   @Bind( R.id.relative_empty_base )
   RelativeLayout relativeEmptyBase;
   @Bind( R.id.linear_loading )
   LinearLayout linearLoading;

   private EveryListPresenter presenter;
   private LinearLayoutManager layoutManager;
   private String categoryTag = "";
   private String banner = "";

   @Override
   public void onDestroy() {
      super.onDestroy();

   }


   @Override
   public void onStart() {
      super.onStart();
      LogUtil.log("STAT_LOG_TAG-onStart->" + categoryTag);
   }


   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // The presenter is released before the views are unbound, so the views it was given are
      // still set when it releases.
      presenter.release();
      ButterKnife.unbind(this);
   }

   @Override
   public void onResume() {
      super.onResume();
      LogUtil.log("STAT_LOG_TAG-onResume->" + categoryTag);
   }

   @Override
   public void onPause() {
      super.onPause();
      LogUtil.log("STAT_LOG_TAG-onPause->" + categoryTag);
   }

   @Override
   protected void onVisible() {
      super.onVisible();
      if (isVisibleToUser) {
      }

   }


   @Override
   protected void lazyLoad() {
      // Loads only when the fragment is visible and initView has run. Before that, the views and
      // the layout manager may not exist yet.
      if (!isVisibleToUser || !isPrepared) {
         return;
      }
      LogUtil.log("STAT_LOG_TAG-->" + categoryTag);
      presenter.onScrolled(1);
      // With no adapter yet, nothing has been loaded, so this requests the first load. Otherwise
      // it only reports the current last visible position in place of the 1 reported above.
      if (recyclerGoodsList.getAdapter() == null) {
         LogUtil.log("setData--load-->" + categoryTag);
         // No request is made while the fragment is detached from an activity.
         if (activity != null) {
            // The first load passes a different code from the one onRefresh passes, so keep the
            // two distinct.
            presenter.loadData(70002);
         }
      } else {
         presenter.onScrolled(layoutManager.findLastVisibleItemPosition());
      }
   }

   @Override
   protected void initView() {
      recyclerGoodsList.setHasFixedSize(true);
      layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
      recyclerGoodsList.setLayoutManager(layoutManager);
      recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10010, 8));


      // isPrepared must be set before lazyLoad runs. Otherwise lazyLoad returns at once and the
      // first load is skipped.
      isPrepared = true;
      lazyLoad();

      mSwipeToLoadLayout.setOnRefreshListener(this);

   }

   @Override
   public void initPresenter() {
      presenter = new EveryRushPresenter(this);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = super.onCreateView(inflater, container, savedInstanceState);
      ButterKnife.bind(this, view);
      return view;
   }

   @Override
   public void onItemClick(int position) {
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   @Override
   protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      rootView = inflater.inflate(R.layout.fragment_every_rush_goods_list, container, false);

      // getArguments() must be non-null, so create this fragment with an arguments bundle. An
      // empty or missing category_tag leaves categoryTag as "". banner becomes null if the key is
      // absent.
      String intentCategoryTag = getArguments().getString("category_tag");
      banner = getArguments().getString("banner");
      if (!TextUtils.isEmpty(intentCategoryTag)) {
         categoryTag = intentCategoryTag;
      }

   }

   @Override
   public Activity getHostActivity() {
      return activity;
   }


   @Override
   public BetterRecyclerView getRecyclerView() {
      return recyclerGoodsList;
   }


   @Override
   public String getSource() {
      return categoryTag;
   }

   @Override
   public String getBannerUrl() {
      return banner;
   }


   @Override
   public SwipeToLoadLayout getRefreshLayout() {
      return mSwipeToLoadLayout;
   }


   @Override
   public LinearLayoutManager getLayoutManager() {
      return layoutManager;
   }

   @Override
   public LinearLayout getRetryView() {
      return linearErrorReload;
   }

   @Override
   public RelativeLayout getEmptyBase() {
      return relativeEmptyBase;
   }

   @Override
   public LinearLayout getProgressView() {
      return linearLoading;
   }

   @Override
   public Button getRetryButton() {
      return btnErrorReload;
   }

   /**
    * This page has no floating button. These five getters always return null, and users of
    * EveryListView must allow for that.
    */
   @Override
   public RelativeLayout getFloatBtnLayout() {
      return null;
   }

   @Override
   public LinearLayout getFloatBtnNumLayout() {
      return null;
   }

   @Override
   public TextView getFloatBtnNumCurrent() {
      return null;
   }

   @Override
   public LinearLayout getFloatBtnToTopLayout() {
      return null;
   }

   @Override
   public TextView getFloatBtnNumTotal() {
      return null;
   }

   /**
    * Pull-to-refresh reloads through the presenter, using a different code than the first load in
    * lazyLoad.
    */
   @Override
   public void onRefresh() {
      presenter.loadData(70001);
   }
}
