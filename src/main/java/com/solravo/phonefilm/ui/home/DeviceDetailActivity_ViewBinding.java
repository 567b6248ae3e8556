/*
 * Binds the title bar, image and send button of DeviceDetailActivity and routes send-button clicks
 * to onViewClicked; unbind reverses each of these steps.
 */
package com.solravo.phonefilm.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solravo.phonefilm.R;
import com.zh.common.view.TitleBarView;

public class DeviceDetailActivity_ViewBinding implements Unbinder {
    private DeviceDetailActivity target;

    /**
     * Kept apart from target.tvSend so that unbind can still detach the listener after the
     * activity's field has been set to null.
     */
    private View tvSendView;

    public DeviceDetailActivity_ViewBinding(DeviceDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DeviceDetailActivity_ViewBinding(DeviceDetailActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBarView.class);
        target.ivContent = Utils.findRequiredViewAsType(source, R.id.ivContent, "field 'ivContent'", ImageView.class);
        View view;
        // One lookup serves both the tvSend field and the click handler, and the description names
        // both in the error if the view is missing.
        view = Utils.findRequiredView(source, R.id.tvSend, "field 'tvSend' and method 'onViewClicked'");
        target.tvSend = Utils.castView(view, R.id.tvSend, "field 'tvSend'", TextView.class);
        tvSendView = view;
        // ButterKnife's debouncing listener suppresses rapid repeat clicks before they reach
        // onViewClicked, which adds its own 500 ms check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        DeviceDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.ivContent = null;
        target.tvSend = null;

        // Removes the listener, so the detached view no longer calls into the unbound activity.
        tvSendView.setOnClickListener(null);
        tvSendView = null;
    }
}
