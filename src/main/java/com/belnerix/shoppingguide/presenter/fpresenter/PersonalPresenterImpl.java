package com.belnerix.shoppingguide.presenter.fpresenter;

import android.content.pm.PackageManager;
import android.text.format.Formatter;

import com.belnerix.shoppingguide.presenter.fpresenter.contract.PersonalPresenter;
import com.belnerix.shoppingguide.ui.fragment.contract.PersonalView;

import java.io.File;

/**
 * 个人中心：版本、缓存、信息页和订单页
 */
public class PersonalPresenterImpl implements PersonalPresenter {

    private PersonalView view;

    public PersonalPresenterImpl(PersonalView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        try {
            view.getVersionNameView().setText(view.getActivity().getPackageManager()
                    .getPackageInfo(view.getActivity().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        view.getCacheSizeView().setText(Formatter.formatFileSize(view.getActivity(),
                sizeOf(view.getActivity().getCacheDir(), false)));
    }

    @Override
    public void openPage(int pageCode) {
    }

    @Override
    public void openOrderPage(int pageCode) {
    }

    @Override
    public void clearCache() {
        sizeOf(view.getActivity().getCacheDir(), true);
        loadData();
    }

    @Override
    public void share() {
    }

    @Override
    public void checkUpdate() {
    }

    // 统计目录大小，delete为true时同时删除目录下的文件
    private static long sizeOf(File file, boolean delete) {
        long size = file.isFile() ? file.length() : 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child, delete);
            }
        }
        if (delete && file.isFile()) {
            file.delete();
        }
        return size;
    }
}
