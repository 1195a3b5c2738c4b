/*
 * Personal-centre screen: shows cache size, version and logo views and turns row taps into
 * presenter actions. onCreateView takes the view produced through BaseFragment and binds the
 * annotated fields to it. initView then registers this fragment as click listener on eleven rows,
 * marks the fragment prepared and tries lazyLoad, which asks the presenter to load data only while
 * both visible and prepared. The presenter reads and fills the screen's views through the
 * PersonalView getters. onDestroyView unbinds those fields again. The presenter is only created in
 * initPresenter, so that call must come before lazyLoad or any click reaches it.
 */
package com.belnerix.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app689352.R;
import com.belnerix.shoppingguide.presenter.fpresenter.PersonalPresenterImpl;
import com.belnerix.shoppingguide.presenter.fpresenter.contract.PersonalPresenter;
import com.belnerix.shoppingguide.ui.fragment.contract.PersonalView;
import com.belnerix.shoppingguide.ui.fragment.base.BaseFragment;

/**
 * Function:个人中心
 */
public class IndexPersonalFragment extends BaseFragment implements View.OnClickListener, PersonalView {
    /**
     * The eleven LinearLayout rows from here down to linearPersonalUpdate are the tappable entries
     * that initView wires to onClick.
     */
    @Bind(R.id.linear_to_myorder)
    LinearLayout linearToMyorder;
    @Bind(R.id.linear_to_mycar)
    LinearLayout linearToMycar;
    @Bind(R.id.linear_to_logistics)
    LinearLayout linearToLogistics;
    @Bind(R.id.linear_to_after_sale)
    LinearLayout linearToAfterSale;
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;
    @Bind(R.id.linear_personal_clear_cache)
    LinearLayout linearPersonalClearCache;
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;
    @Bind(R.id.linear_personal_update)
    LinearLayout linearPersonalUpdate;
    /**
     * The image, text views and version layout below are not clickable; they are returned by the
     * getters for the presenter to fill.
     */
    @Bind(R.id.image_personal_top_logo)
    ImageView imagePersonalTopLogo;
    @Bind(R.id.tv_personal_cache_size)
    TextView tvPersonalCacheSize;
    @Bind(R.id.tv_personal_version_name_remind)
    TextView tvPersonalVersionNameRemind;
    @Bind(R.id.tv_personal_version_name)
    TextView tvPersonalVersionName;
    @Bind(R.id.tv_personal_version_name_notification)
    TextView tvPersonalVersionNameNotification;
    @Bind(R.id.linear_version_name)
    LinearLayout linearVersionName;

    /**
     * Set only in initPresenter. It receives this fragment as its view, so the two refer to each
     * other for the fragment's lifetime.
     */
    private PersonalPresenter presenter;

    /**
     * Returns true for every key code except back. The event argument is not read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * Storing the tag in the arguments bundle under "tag" rather than in a field means it is kept
     * when Android recreates the fragment through its no-argument constructor.
     */
    public static IndexPersonalFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexPersonalFragment indexPersonalFragment = new IndexPersonalFragment();
        indexPersonalFragment.setArguments(bundle);
        return indexPersonalFragment;
    }

    @Override
    protected void lazyLoad() {
        // Both flags come from BaseFragment. In this class isPrepared becomes true only at the end
        // of initView, so no load can start before the click listeners are in place.
        if (!isVisibleToUser || !isPrepared) {
            return;
        }
        presenter.loadData();
    }

    @Override
    protected void initView() {
        this.linearToMyorder.setOnClickListener(this);
        this.linearToMycar.setOnClickListener(this);
        this.linearToLogistics.setOnClickListener(this);
        this.linearToAfterSale.setOnClickListener(this);
        this.linearPersonalFoot.setOnClickListener(this);
        this.linearPersonalSuggestion.setOnClickListener(this);
        this.linearPersonalService.setOnClickListener(this);
        this.linearPersonalAboutUs.setOnClickListener(this);
        this.linearPersonalClearCache.setOnClickListener(this);
        this.linearPersonalShare.setOnClickListener(this);
        this.linearPersonalUpdate.setOnClickListener(this);
        // The flag must be set before the lazyLoad call just after it; otherwise that call would
        // always return early.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        this.presenter = new PersonalPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * This and the other view getters return whatever is currently bound, which is null before
     * onCreateView binds and after onDestroyView unbinds.
     */
    @Override
    public TextView getCacheSizeView() {
        return this.tvPersonalCacheSize;
    }

    @Override
    public TextView getVersionNameRemindView() {
        return this.tvPersonalVersionNameRemind;
    }

    @Override
    protected void inflateLayout(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false, so the inflated layout is only stored in rootView. Adding it to
        // the container is left to the fragment machinery.
        rootView = layoutInflater.inflate(R.layout.fragment_index_personal, viewGroup, false);
    }

    @Override
    public TextView getVersionNameView() {
        return this.tvPersonalVersionName;
    }

    @Override
    public TextView getVersionNameNotificationView() {
        return this.tvPersonalVersionNameNotification;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView clears all seventeen bound fields, so the fragment
        // keeps no reference to the discarded views.
        ButterKnife.unbind(this);
    }

    @Override
    public LinearLayout getVersionNameLayout() {
        return this.linearVersionName;
    }

    @Override
    public ImageView getTopLogoView() {
        return this.imagePersonalTopLogo;
    }

    @Override
    public void onClick(View view) {
        // Page rows call openPage with codes in the 20005–20008 range, while order rows call
        // openOrderPage with codes 30001–30004. For example, tapping linear_to_mycar calls
        // openOrderPage(30001). Three rows instead call clearCache, share or checkUpdate. Clicks
        // from any other id fall to the default branch and do nothing.
        switch (view.getId()) {
            case R.id.linear_personal_foot:
                this.presenter.openPage(20005);
                return;
            case R.id.linear_personal_suggestion:
                this.presenter.openPage(20006);
                return;
            case R.id.linear_personal_service:
                this.presenter.openPage(20007);
                return;
            case R.id.linear_personal_clear_cache:
                this.presenter.clearCache();
                return;
            case R.id.linear_personal_share:
                this.presenter.share();
                return;
            case R.id.linear_personal_update:
                this.presenter.checkUpdate();
                return;
            case R.id.linear_personal_about_us:
                this.presenter.openPage(20008);
                return;
            case R.id.linear_to_myorder:
                this.presenter.openOrderPage(30002);
                return;
            case R.id.linear_to_mycar:
                this.presenter.openOrderPage(30001);
                return;
            case R.id.linear_to_logistics:
                this.presenter.openOrderPage(30003);
                return;
            case R.id.linear_to_after_sale:
                this.presenter.openOrderPage(30004);
                return;
            default:
                return;
        }
    }
}
