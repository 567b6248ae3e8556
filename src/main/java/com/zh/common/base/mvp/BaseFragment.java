/*
 * Base fragment whose onCreateView inflates getContentViewId without attaching it, binds the views
 * to it, and then calls initView and initData before returning the view. Both run before the
 * fragment's own view is set, so they must use the bound fields rather than getView(). Navigation
 * starts from the host activity.
 */
package com.zh.common.base.mvp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base tab page: inflates its layout, binds the views, then initView and initData.
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getContentViewId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(savedInstanceState);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here releases the view references while the fragment instance may live on, for
        // example on the back stack.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    protected abstract int getContentViewId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    /** Opens the screen registered under the ARouter path. */
    public void startActivity(String path) {
        ARouter.getInstance().build(path).navigation(getActivity());
    }

    public void startActivity(String path, Bundle bundle) {
        ARouter.getInstance().build(path).with(bundle).navigation(getActivity());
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
