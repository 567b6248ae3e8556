/*
 * Connects PrepaidActivity's title bar and code field to their views by id, and routes clicks on
 * tvScan and tvChange to the same onViewClicked handler, which tells them apart by view id. unbind
 * clears the fields and both listeners.
 */
package com.solravo.phonefilm.ui.home;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solravo.phonefilm.R;
import com.zh.common.view.TitleBarView;

public class PrepaidActivity_ViewBinding implements Unbinder {
  private PrepaidActivity target;

  private View tvScanView;

  private View tvChangeView;

  public PrepaidActivity_ViewBinding(PrepaidActivity target) {
    // The window's decor view is used as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public PrepaidActivity_ViewBinding(final PrepaidActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBarView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    tvScanView = Utils.findRequiredView(source, R.id.tvScan, "method 'onViewClicked'");
    // The debouncing listener drops a click that arrives right after a handled one, so a double
    // tap starts one scan or one lookup.
    tvScanView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    tvChangeView = Utils.findRequiredView(source, R.id.tvChange, "method 'onViewClicked'");
    tvChangeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrepaidActivity target = this.target;
    // Because target is nulled on the first unbind, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.etCode = null;

    // The listeners are removed before the view references are dropped, which releases their
    // references to the activity.
    tvScanView.setOnClickListener(null);
    tvScanView = null;
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
  }
}
