/*
 * Base activity whose onCreate runs in a fixed order: apply the stored language, set the layout
 * from setLayoutResID, bind views, inject ARouter extras into fields, then call initView and
 * initData. Because of this order, subclasses can use both bound views and injected fields in
 * those two methods. It also opens screens by ARouter path and ends a SmartRefreshLayout's refresh
 * or load-more.
 */
package com.zh.common.base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zh.config.LanguageUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base screen: content view, view binding, ARouter extras, then initView and initData.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected String TAG = getClass().getSimpleName();
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every screen shows the stored language.
        LanguageUtil.changeAppLanguage(this, LanguageUtil.getLanguageSetting(), true);
        setContentView(setLayoutResID());
        // Binding must follow setContentView, because ButterKnife looks the views up in the
        // content that was just set.
        unbinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        // initView gets the saved state so it can restore the screen. initData runs after it, with
        // the views already set up.
        initView(savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding releases the bound view references once the screen is destroyed.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    protected abstract int setLayoutResID();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    public Context getContext() {
        return this;
    }

    /** Opens the screen registered under the ARouter path. */
    public void startActivity(String path) {
        ARouter.getInstance().build(path).navigation(this);
    }

    public void startActivity(String path, Bundle bundle) {
        ARouter.getInstance().build(path).with(bundle).navigation(this);
    }

    public void startActivityForResult(String path, Bundle bundle, int requestCode) {
        // The requestCode comes back to this activity's onActivityResult when the opened screen
        // sets a result.
        ARouter.getInstance().build(path).with(bundle).navigation(this, requestCode);
    }

    /** Ends the refresh (first page) or the load-more of the layout. */
    public void completeRefreshLayout(SmartRefreshLayout layout, boolean isRefresh) {
        if (isRefresh) {
            layout.finishRefresh();
        } else {
            layout.finishLoadMore();
        }
    }
}
