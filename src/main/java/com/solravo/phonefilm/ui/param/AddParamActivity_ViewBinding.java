/*
 * Connects AddParamActivity to its layout. The constructor finds the two seek bars and the name
 * field by id and stores them in the activity's fields. It also puts a debouncing click listener
 * on the save view that calls onViewClicked. unbind nulls those fields, removes the listener and
 * may be called only once.
 */
package com.solravo.phonefilm.ui.param;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solravo.phonefilm.R;
import com.warkiz.widget.IndicatorSeekBar;

public class AddParamActivity_ViewBinding implements Unbinder {
  private AddParamActivity target;

  private View view7f080210;

  /**
   * Searches the window's decor view, so the activity's content view must already be set.
   */
  public AddParamActivity_ViewBinding(AddParamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddParamActivity_ViewBinding(final AddParamActivity target, View source) {
    this.target = target;

    View view;
    target.sbSpeed = Utils.findRequiredViewAsType(source, R.id.sbSpeed, "field 'sbSpeed'", IndicatorSeekBar.class);
    target.sbDown = Utils.findRequiredViewAsType(source, R.id.sbDown, "field 'sbDown'", IndicatorSeekBar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onViewClicked'");
    // The save view is kept so that unbind can remove its listener.
    view7f080210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddParamActivity target = this.target;
    // A second unbind throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbSpeed = null;
    target.sbDown = null;
    target.etName = null;

    view7f080210.setOnClickListener(null);
    view7f080210 = null;
  }
}
