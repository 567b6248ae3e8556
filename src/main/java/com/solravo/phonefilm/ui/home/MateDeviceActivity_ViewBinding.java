/*
 * Finds the device list and the progress ring by id and stores them in a MateDeviceActivity, then
 * sets both to null on unbind. A missing id or a wrong view type throws, naming the field.
 */
package com.solravo.phonefilm.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solravo.phonefilm.R;
import com.solravo.phonefilm.view.CircleProgressBar;

public class MateDeviceActivity_ViewBinding implements Unbinder {
  private MateDeviceActivity target;

  @UiThread
  public MateDeviceActivity_ViewBinding(MateDeviceActivity target) {
    // Searches the activity's whole decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MateDeviceActivity_ViewBinding(MateDeviceActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", CircleProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MateDeviceActivity target = this.target;
    // A second unbind throws, because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
  }
}
