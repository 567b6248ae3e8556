/*
 * Butterknife binding for MainActivity. The constructor fills the activity's tab views and routes
 * clicks on the three tab containers to onViewClicked, passing the tapped view. unbind clears
 * those fields and listeners. It must run after the activity's layout is set, because every lookup
 * is required and fails when the id is missing.
 */
package com.solravo.phonefilm;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View llIndexView;

  private View llParamView;

  private View llMineView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * llIndex is bound as both a field and a click target. llParam and llMine are bound only for
   * clicks, so onViewClicked tells the tabs apart by view id.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.llIndex, "field 'llIndex' and method 'onViewClicked'");
    target.llIndex = Utils.castView(view, R.id.llIndex, "field 'llIndex'", LinearLayout.class);
    llIndexView = view;
    // The debouncing listener drops a second click posted in quick succession, so a fast double
    // tap switches tabs only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tvIndex, "field 'tvIndex'", TextView.class);
    target.tvParam = Utils.findRequiredViewAsType(source, R.id.tvParam, "field 'tvParam'", TextView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tvMine, "field 'tvMine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llParam, "method 'onViewClicked'");
    llParamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMine, "method 'onViewClicked'");
    llMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Unbinding twice throws here instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llIndex = null;
    target.tvIndex = null;
    target.tvParam = null;
    target.tvMine = null;

    // Clearing the listeners removes from the views the anonymous classes that hold the activity
    // as target.
    llIndexView.setOnClickListener(null);
    llIndexView = null;
    llParamView.setOnClickListener(null);
    llParamView = null;
    llMineView.setOnClickListener(null);
    llMineView = null;
  }
}
