/*
 * Connects SplashActivity's annotated fields to views found under a root view, and routes taps on
 * the continue and skip buttons to its onViewClicked. The one-argument constructor uses the
 * window's decor view as that root. unbind undoes everything, so it must come after the
 * constructor and may run only once.
 */
package com.solravo.phonefilm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View tvGoOnView;
  private View tvJumpView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.point1 = Utils.findRequiredView(source, R.id.point1, "field 'point1'");
    target.point2 = Utils.findRequiredView(source, R.id.point2, "field 'point2'");
    // One lookup serves both the field and the click listener, and the view is also kept so that
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tvGoOn, "field 'tvGoOn' and method 'onViewClicked'");
    target.tvGoOn = Utils.castView(view, R.id.tvGoOn, "field 'tvGoOn'", TextView.class);
    tvGoOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvJump, "method 'onViewClicked'");
    tvJumpView = view;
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
    SplashActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.point1 = null;
    target.point2 = null;
    target.tvGoOn = null;

    // Removing the listeners drops the anonymous classes that reference the activity.
    tvGoOnView.setOnClickListener(null);
    tvGoOnView = null;
    tvJumpView.setOnClickListener(null);
    tvJumpView = null;
  }
}
