/*
 * Finds EditParamActivity's title bar, two value labels, four arrow images and the centre view by
 * id, and stores them in the activity's fields. unbind nulls the same eight fields and may be
 * called only once. No listeners are attached here, because EditParamActivity puts its own touch
 * listeners on the arrows.
 */
package com.solravo.phonefilm.ui.param;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solravo.phonefilm.R;
import com.zh.common.view.TitleBarView;

public class EditParamActivity_ViewBinding implements Unbinder {
  private EditParamActivity target;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run.
   */
  public EditParamActivity_ViewBinding(EditParamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditParamActivity_ViewBinding(EditParamActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBarView.class);
    target.tvXValue = Utils.findRequiredViewAsType(source, R.id.tvXValue, "field 'tvXValue'", TextView.class);
    target.tvYValue = Utils.findRequiredViewAsType(source, R.id.tvYValue, "field 'tvYValue'", TextView.class);
    target.vTop = Utils.findRequiredViewAsType(source, R.id.vTop, "field 'vTop'", ImageView.class);
    target.vBottom = Utils.findRequiredViewAsType(source, R.id.vBottom, "field 'vBottom'", ImageView.class);
    target.vRight = Utils.findRequiredViewAsType(source, R.id.vRight, "field 'vRight'", ImageView.class);
    target.vLeft = Utils.findRequiredViewAsType(source, R.id.vLeft, "field 'vLeft'", ImageView.class);
    // vCenter is looked up as a plain View with no type cast, which matches its View field.
    target.vCenter = Utils.findRequiredView(source, R.id.vCenter, "field 'vCenter'");
  }

  @Override
  public void unbind() {
    EditParamActivity target = this.target;
    // A repeated unbind throws here, and no field is cleared a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvXValue = null;
    target.tvYValue = null;
    target.vTop = null;
    target.vBottom = null;
    target.vRight = null;
    target.vLeft = null;
    target.vCenter = null;
  }
}
