/*
 * Finds the login screen's views under a root view and stores them in LoginActivity's fields, so
 * the activity can use them once this constructor returns. Five views, the title, tvToRegister,
 * tvForget, tvSubmit and title_bar_right_image, send their clicks through
 * DebouncingOnClickListener wrappers into the single target.onViewClicked, which receives the
 * clicked view. Each of those five views is also kept in a field of this class, so that unbind can
 * remove its listener. unbind undoes everything: it nulls the activity's fields, detaches the
 * listeners, and throws if it is called a second time.
 */
package com.solravo.login.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.login.R;

/**
 * 自动生成的ButterKnife代码
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here is how a repeated unbind is detected.
   */
  private LoginActivity target;

  /**
   * Holds the tvSubmit view only so unbind can remove its listener; the other view fields do the
   * same for their own views.
   */
  private View view7f0b0100;

  private View view7f0b00e8;

  private View view7f0b0102;

  private View view7f0b00e6;

  private View view7f0b00fa;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set on the activity
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.title_bar_right_text_view, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title_bar_right_text_view, "field 'title'", TextView.class);
    view7f0b00e8 = view;
    // Every listener forwards to the same onViewClicked, so the activity must tell the views apart
    // through the view it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvToRegister, "field 'tvToRegister' and method 'onViewClicked'");
    target.tvToRegister = Utils.castView(view, R.id.tvToRegister, "field 'tvToRegister'", TextView.class);
    view7f0b0102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvPwd = Utils.findRequiredViewAsType(source, R.id.tvPwd, "field 'tvPwd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvForget, "field 'tvForget' and method 'onViewClicked'");
    target.tvForget = Utils.castView(view, R.id.tvForget, "field 'tvForget'", TextView.class);
    view7f0b00fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    view7f0b0100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNoAccount = Utils.findRequiredViewAsType(source, R.id.tvNoAccount, "field 'tvNoAccount'", TextView.class);
    target.tvJi = Utils.findRequiredViewAsType(source, R.id.tvJi, "field 'tvJi'", CheckBox.class);
    // This view only needs a click listener; it is not stored in any field of the activity.
    view = Utils.findRequiredView(source, R.id.title_bar_right_image, "method 'onViewClicked'");
    view7f0b00e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // The check happens before anything is cleared, so a repeated call changes nothing and only
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.etEmail = null;
    target.etPwd = null;
    target.tvToRegister = null;
    target.tvEmail = null;
    target.tvPwd = null;
    target.tvForget = null;
    target.tvSubmit = null;
    target.tvNoAccount = null;
    target.tvJi = null;

    // Removing the listeners stops the views from calling back into an activity that has already
    // been unbound.
    view7f0b00e8.setOnClickListener(null);
    view7f0b00e8 = null;
    view7f0b0102.setOnClickListener(null);
    view7f0b0102 = null;
    view7f0b00fa.setOnClickListener(null);
    view7f0b00fa = null;
    view7f0b0100.setOnClickListener(null);
    view7f0b0100 = null;
    view7f0b00e6.setOnClickListener(null);
    view7f0b00e6 = null;
  }
}
