/*
 * Hosts the five bottom tabs and switches their fragments inside one container. A tab's fragment
 * is created the first time it is selected, tagged index_tab_ plus its index, and after that only
 * shown or hidden, so it keeps its state. The tab text colours follow the selection. currentTab
 * records the shown tab and sends the back key to that tab's static handler before the default
 * back handling.
 */
package com.belnerix.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app689352.R;
import com.belnerix.shoppingguide.ui.activity.base.BaseIndexActivity;
import com.belnerix.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.belnerix.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.belnerix.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.belnerix.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.belnerix.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

/**
 * 首页：底部五个Tab（今日、九块九、咚咚抢、小编说、个人中心）
 */
public class IndexActivity extends BaseIndexActivity {

    /**
     * Order matters: an id's position in this array is the tab index used by createTab, the
     * fragment tags and currentTab.
     */
    private static final int[] TAB_IDS = {R.id.tv_index_tab_today, R.id.tv_index_tab_nine_nine,
            R.id.tv_index_tab_ddq, R.id.tv_index_tab_editor_say, R.id.tv_index_tab_personal};

    /**
     * Stays -1 until initViews selects tab 0; while it is -1, the back key goes straight to
     * default handling.
     */
    private int currentTab = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    public void initViews() {
        selectTab(0);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void loadData() {
    }

    @Override
    protected void initListeners() {
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Maps the clicked view back to its tab index; clicking the current tab runs selectTab
        // again, which simply shows the same fragment.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == view.getId()) {
                selectTab(i);
            }
        }
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return IndexTodayNewsFragment.newInstance("今日");
            case 1:
                return new IndexNineNineFragment();
            case 2:
                return IndexDdqFragment.newInstance("咚咚抢");
            case 3:
                return IndexEditorSayFragment.newInstance("小编说");
            // Index 4, and any other value, falls through to this case.
            default:
                return IndexPersonalFragment.newInstance("个人中心");
        }
    }

    // 已添加的Tab只显示/隐藏，首次选中时添加
    private void selectTab(int index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < TAB_IDS.length; i++) {
            // The lookup by tag also finds fragments the manager restored, so a tab that already
            // exists is shown rather than added again.
            Fragment fragment = manager.findFragmentByTag("index_tab_" + i);
            if (i != index && fragment != null) {
                transaction.hide(fragment);
            } else if (i == index && fragment != null) {
                transaction.show(fragment);
            } else if (i == index) {
                transaction.add(R.id.frame_index_content, createTab(i), "index_tab_" + i);
            }
            ((TextView) findViewById(TAB_IDS[i])).setTextColor(i == index ? 0xFFFF4965 : 0xFF666666);
        }
        // commitNow applies the change synchronously, so the next selectTab lookup already finds a
        // fragment added here.
        transaction.commitNow();
        currentTab = index;
    }

    // 返回键先交给当前Tab处理
    private boolean tabConsumesKey(int keyCode, KeyEvent event) {
        switch (currentTab) {
            case 0:
                return IndexTodayNewsFragment.handleBackKey(keyCode, event);
            case 2:
                return IndexDdqFragment.isNotBackKey(keyCode, event);
            case 3:
                return IndexEditorSayFragment.dispatchBackKey(keyCode, event);
            case 4:
                return IndexPersonalFragment.isNotBackKey(keyCode, event);
            // Tab 1 has no handler, so back goes to the default handling.
            default:
                return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is offered to the tabs; if no tab consumes it, the activity's default
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && tabConsumesKey(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
