/*
 * Wires the two text views of CreditActivity to its fields and click handler, and undoes that
 * wiring. The one-argument constructor looks the views up in the activity's decor view. Both
 * constructors find each view by id, cast it into the target field and keep a reference so unbind
 * can later remove the listener. unbind nulls the fields and listeners and can run once per
 * binding.
 */
package com.solravo.phonefilm.ui.mine.credit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solravo.phonefilm.R;

public class CreditActivity_ViewBinding implements Unbinder {
    private CreditActivity target;

    private View tvCreditScanViewRef;
    private View tvCreditStatisticsViewRef;

    @UiThread
    public CreditActivity_ViewBinding(CreditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreditActivity_ViewBinding(final CreditActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and uses the description
        // string in its message.
        view = Utils.findRequiredView(source, R.id.tvCreditScan, "field 'tvCreditScan' and method 'onViewClicked'");
        target.tvCreditScan = Utils.castView(view, R.id.tvCreditScan, "field 'tvCreditScan'", TextView.class);
        tvCreditScanViewRef = view;
        // DebouncingOnClickListener filters rapid repeat clicks before forwarding to
        // onViewClicked, so a double tap does not run the scan path twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCreditStatistics, "field 'tvCreditStatistics' and method 'onViewClicked'");
        target.tvCreditStatistics = Utils.castView(view, R.id.tvCreditStatistics, "field 'tvCreditStatistics'", TextView.class);
        tvCreditStatisticsViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CreditActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCreditScan = null;
        target.tvCreditStatistics = null;

        tvCreditScanViewRef.setOnClickListener(null);
        tvCreditScanViewRef = null;
        tvCreditStatisticsViewRef.setOnClickListener(null);
        tvCreditStatisticsViewRef = null;
    }
}
