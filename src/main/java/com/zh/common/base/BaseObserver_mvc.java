package com.zh.common.base;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.zh.common.exception.ApiException;
import com.zh.common.exception.ResponseTransformer;
import com.zh.common.utils.DialogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for requests: optionally shows a progress dialog while the request runs and hands
 * every failure to onError(ApiException). Subclasses are anonymous classes that call their
 * enclosing screen's methods unqualified, so this class declares no other non-private members.
 */
public abstract class BaseObserver_mvc<T> implements Observer<T> {
    private final Context mContext;
    private final boolean mShowDialog;
    private Dialog mDialog;

    public BaseObserver_mvc(Context context) {
        this(context, false);
    }

    public BaseObserver_mvc(Context context, boolean showDialog) {
        mContext = context;
        mShowDialog = showDialog;
    }

    public BaseObserver_mvc(Fragment fragment) {
        this(fragment.getActivity(), false);
    }

    public BaseObserver_mvc(Fragment fragment, boolean showDialog) {
        this(fragment.getActivity(), showDialog);
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (mShowDialog && mContext != null) {
            mDialog = DialogUtils.createProgressDialog(mContext);
        }
    }

    @Override
    public void onError(Throwable e) {
        hideProgress();
        onError(ResponseTransformer.toApiException(e));
    }

    @Override
    public void onComplete() {
        hideProgress();
    }

    public abstract void onError(ApiException e);

    private void hideProgress() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }
}
