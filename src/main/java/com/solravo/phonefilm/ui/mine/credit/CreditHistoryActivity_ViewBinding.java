/*
 * Connects CreditHistoryActivity's title bar, two date views, list, refresh layout and sum view to
 * its fields, and sends clicks on the two date views to onViewClicked. When only the activity is
 * given, lookups start from its decor view. Each view is found by id and checked against its
 * expected class. The two clickable views are kept so unbind can detach their listeners, and
 * unbind then nulls every bound field and works only once.
 */
package com.solravo.phonefilm.ui.mine.credit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solravo.phonefilm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zh.common.view.TitleBarView;

public class CreditHistoryActivity_ViewBinding implements Unbinder {
  private CreditHistoryActivity target;

  private View tvStartTimeViewRef;
  private View tvEndTimeViewRef;

  @UiThread
  public CreditHistoryActivity_ViewBinding(CreditHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditHistoryActivity_ViewBinding(final CreditHistoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and checks its type, throwing if the id is absent or
    // the class does not match; views without click handlers need no kept reference.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBarView.class);
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    tvStartTimeViewRef = view;
    // Clicks go through DebouncingOnClickListener, which filters rapid repeats, so a quick double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    tvEndTimeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_counter_details_sum, "field 'tvSum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditHistoryActivity target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvSum = null;

    // Listeners are removed from the kept views so they stop referencing the activity after
    // unbinding.
    tvStartTimeViewRef.setOnClickListener(null);
    tvStartTimeViewRef = null;
    tvEndTimeViewRef.setOnClickListener(null);
    tvEndTimeViewRef = null;
  }
}
