/*
 * Connects ParamFragment to its layout by filling the seek bar, list and refresh layout fields.
 * Clicks on tvReset and tvAdd go to onViewClicked, which tells them apart by id. Those two views
 * have no fragment field and are kept here only so unbind can remove their listeners. unbind may
 * run once; a second call throws.
 */
package com.solravo.phonefilm.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solravo.phonefilm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.warkiz.widget.IndicatorSeekBar;

public class ParamFragment_ViewBinding implements Unbinder {
  private ParamFragment target;

  private View view7f0902e6;

  private View view7f0902e3;

  public ParamFragment_ViewBinding(final ParamFragment target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, makes these lookups fail at bind time with an
    // error naming the quoted field.
    target.sbSpeed = Utils.findRequiredViewAsType(source, R.id.sbSpeed, "field 'sbSpeed'", IndicatorSeekBar.class);
    target.sbDown = Utils.findRequiredViewAsType(source, R.id.sbDown, "field 'sbDown'", IndicatorSeekBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tvReset, "method 'onViewClicked'");
    view7f0902e6 = view;
    // The debouncing listener drops rapid repeated clicks before passing the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAdd, "method 'onViewClicked'");
    view7f0902e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ParamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes a repeated unbind throw instead of clearing twice.
    this.target = null;

    target.sbSpeed = null;
    target.sbDown = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listeners stops the views from holding the fragment through the captured
    // target.
    view7f0902e6.setOnClickListener(null);
    view7f0902e6 = null;
    view7f0902e3.setOnClickListener(null);
    view7f0902e3 = null;
  }
}
