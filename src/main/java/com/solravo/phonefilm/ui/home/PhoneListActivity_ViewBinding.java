/*
 * Connects PhoneListActivity's title bar, RecyclerView and refresh layout fields to their views by
 * id, and routes clicks on rlSearch to onViewClicked. unbind later clears every field and listener
 * it set.
 */
package com.solravo.phonefilm.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solravo.phonefilm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zh.common.view.TitleBarView;

public class PhoneListActivity_ViewBinding implements Unbinder {
  private PhoneListActivity target;

  private View rlSearchView;

  public PhoneListActivity_ViewBinding(PhoneListActivity target) {
    // The window's decor view is used as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneListActivity_ViewBinding(final PhoneListActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the failure message raised when the view is missing or
    // has the wrong type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBarView.class);
    target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerViewContent, "field 'recyclerViewContent'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    rlSearchView = Utils.findRequiredView(source, R.id.rlSearch, "method 'onViewClicked'");
    // The debouncing listener drops a click that arrives right after a handled one, so a quick
    // double tap opens search once.
    rlSearchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneListActivity target = this.target;
    // Because target is nulled on the first unbind, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerViewContent = null;
    target.refreshLayout = null;

    // Removing the listener releases its reference to the activity.
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
  }
}
