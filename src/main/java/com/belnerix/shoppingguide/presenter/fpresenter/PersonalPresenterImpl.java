/*
 * Backs the personal center screen: app version, cache size, sharing, update check and pages
 * chosen by the app config. loadData, openPage and checkUpdate each ask ApiClient.loadAppConfig
 * for the config and act inside its callback. Cache clearing empties Glide's memory cache on the
 * calling thread and walks the app cache directory on the io scheduler. The size that remains is
 * reported back on the main thread.
 */
package com.belnerix.shoppingguide.presenter.fpresenter;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Toast;

import com.belnerix.shoppingguide.model.response.ResponseAppConfig;
import com.belnerix.shoppingguide.network.ApiClient;
import com.belnerix.shoppingguide.presenter.fpresenter.contract.PersonalPresenter;
import com.belnerix.shoppingguide.ui.fragment.contract.PersonalView;
import com.belnerix.shoppingguide.util.navigation.PageLauncher;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app689352.R;

import java.io.File;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 个人中心：版本和新版本提示、缓存大小与清除、分享、检查更新、信息页和订单页（url来自应用配置 r=common/config）
 */
public class PersonalPresenterImpl implements PersonalPresenter {

    private PersonalView view;

    public PersonalPresenterImpl(PersonalView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.getVersionNameView().setText("v" + packageInfo().versionName);
        // Glide的图片缓存（image_manager_disk_cache）在应用缓存目录中
        showCacheSize(sizeOf(view.getActivity().getCacheDir(), false));
        ApiClient.loadAppConfig(new Action1<ResponseAppConfig.Data>() {
            @Override
            public void call(ResponseAppConfig.Data config) {
                showNewVersion(config);
            }
        });
    }

    @Override
    public void openPage(final int pageCode) {
        ApiClient.loadAppConfig(new Action1<ResponseAppConfig.Data>() {
            @Override
            public void call(ResponseAppConfig.Data config) {
                // Pages are looked up with the page code as a string key, so code 3 reads key "3";
                // the same code is also passed on to PageLauncher.
                PageLauncher.open(view.getActivity(), config.getPages().get(String.valueOf(pageCode)), pageCode);
            }
        });
    }

    @Override
    public void openOrderPage(int pageCode) {
        openPage(pageCode);
    }

    @Override
    public void clearCache() {
        final Glide glide = Glide.get(view.getActivity());
        // Glide clears its memory cache on the calling thread, while clearDiskCache runs inside
        // map on the io scheduler, because Glide only allows disk clearing off the main thread.
        glide.clearMemory();
        Observable.just(view.getActivity().getCacheDir())
                .subscribeOn(Schedulers.io())
                .map(new Func1<File, Long>() {
                    @Override
                    public Long call(File cacheDir) {
                        glide.clearDiskCache();
                        // The first pass deletes files, and its total is thrown away. The second
                        // pass measures what is left: any files that could not be deleted, plus
                        // zero for the directories, which stay in place.
                        sizeOf(cacheDir, true);
                        return sizeOf(cacheDir, false);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long size) {
                        showCacheSize(size);
                    }
                });
    }

    @Override
    public void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, view.getActivity().getString(R.string.share_text));
        view.getActivity().startActivity(Intent.createChooser(intent, "分享到"));
    }

    @Override
    public void checkUpdate() {
        ApiClient.loadAppConfig(new Action1<ResponseAppConfig.Data>() {
            @Override
            public void call(ResponseAppConfig.Data config) {
                // showNewVersion also updates the hint views, so a check refreshes them as well;
                // the download url is opened with page code 0.
                if (showNewVersion(config)) {
                    PageLauncher.open(view.getActivity(), config.getDownloadUrl(), 0);
                } else {
                    Toast.makeText(view.getActivity(), "已是最新版本", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private PackageInfo packageInfo() {
        try {
            return view.getActivity().getPackageManager().getPackageInfo(view.getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void showCacheSize(long size) {
        view.getCacheSizeView().setText(Formatter.formatFileSize(view.getActivity(), size));
    }

    // 服务器的最新版本比当前版本新时显示新版本提示，返回是否有新版本
    private boolean showNewVersion(ResponseAppConfig.Data config) {
        // The text is always set; only the visibility of the two hint views follows this
        // comparison of integer version codes.
        boolean newer = config.getVersionCode() > packageInfo().versionCode;
        view.getVersionNameRemindView().setText("发现新版本 v" + config.getVersionName());
        view.getVersionNameRemindView().setVisibility(newer ? View.VISIBLE : View.GONE);
        view.getVersionNameNotificationView().setVisibility(newer ? View.VISIBLE : View.GONE);
        return newer;
    }

    // 统计目录大小，delete为true时同时删除目录下的文件
    private static long sizeOf(File file, boolean delete) {
        // A directory counts 0 itself. listFiles gives null for a plain file or an unreadable
        // directory, so the recursion stops there. Example: a directory holding a 100-byte file, a
        // 200-byte file and a subdirectory with 50 bytes gives 350.
        long size = file.isFile() ? file.length() : 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child, delete);
            }
        }
        // Only files are deleted, and only after their size is counted, so the returned total is
        // the size before deletion.
        if (delete && file.isFile()) {
            file.delete();
        }
        return size;
    }
}
