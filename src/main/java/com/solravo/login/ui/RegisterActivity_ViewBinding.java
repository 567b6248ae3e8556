/*
 * Finds the registration screen's views under a root view and assigns them to RegisterActivity's
 * fields. Four views, ivClear, tvCheck, tvCode and tvSubmit, send their clicks through
 * DebouncingOnClickListener wrappers into the single target.onViewClicked, which picks its action
 * by view id. Each of those four views is also kept in a field here so that unbind can detach its
 * listener. unbind nulls the activity's fields, removes the listeners, and throws when it is
 * called again after the bindings are cleared.
 */
package com.solravo.login.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.login.R;

/**
 * 自动生成的ButterKnife代码
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null is what makes a second unbind throw.
   */
  private RegisterActivity target;

  /**
   * Holds the ivClear view so unbind can remove its listener; the other view fields do the same
   * for tvCheck, tvCode and tvSubmit.
   */
  private View view7f0b0062;

  private View view7f0b00f4;

  private View view7f0b00f5;

  private View view7f0b0100;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The decor view is the root, so the activity's layout must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type, naming the
    // field from the description string.
    target.etDeviceCode = Utils.findRequiredViewAsType(source, R.id.etDeviceCode, "field 'etDeviceCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivClear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.ivClear, "field 'ivClear'", ImageView.class);
    view7f0b0062 = view;
    // All four listeners call the same onViewClicked, which chooses ivClear, tvCheck, tvCode or
    // tvSubmit by the id of the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCheck, "field 'tvCheck' and method 'onViewClicked'");
    target.tvCheck = Utils.castView(view, R.id.tvCheck, "field 'tvCheck'", TextView.class);
    view7f0b00f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvCode, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tvCode, "field 'tvCode'", TextView.class);
    view7f0b00f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etEmailCode = Utils.findRequiredViewAsType(source, R.id.etEmailCode, "field 'etEmailCode'", EditText.class);
    target.tvXiYi = Utils.findRequiredViewAsType(source, R.id.tvXiYi, "field 'tvXiYi'", TextView.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.etCompany, "field 'etCompany'", EditText.class);
    target.etCountry = Utils.findRequiredViewAsType(source, R.id.etCountry, "field 'etCountry'", EditText.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.tvWllCode = Utils.findRequiredViewAsType(source, R.id.tvWllCode, "field 'tvWllCode'", TextView.class);
    // tvSubmit is bound only for clicks; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onViewClicked'");
    view7f0b0100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Checked before anything is cleared, so a repeated call leaves the state unchanged and only
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDeviceCode = null;
    target.ivClear = null;
    target.tvCheck = null;
    target.etEmail = null;
    target.tvCode = null;
    target.etEmailCode = null;
    target.tvXiYi = null;
    target.etCompany = null;
    target.etCountry = null;
    target.checkbox = null;
    target.tvWllCode = null;

    // Detaching the listeners stops clicks from reaching an activity that has already been
    // unbound.
    view7f0b0062.setOnClickListener(null);
    view7f0b0062 = null;
    view7f0b00f4.setOnClickListener(null);
    view7f0b00f4 = null;
    view7f0b00f5.setOnClickListener(null);
    view7f0b00f5 = null;
    view7f0b0100.setOnClickListener(null);
    view7f0b0100 = null;
  }
}
