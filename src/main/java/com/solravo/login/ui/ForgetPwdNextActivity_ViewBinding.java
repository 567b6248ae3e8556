/*
 * Wires ForgetPwdNextActivity's two password fields and a debounced submit listener from a root
 * view, and clears them again in unbind. Unlike the first step's binding, the click calls
 * onViewClicked with no view, since there is only one button.
 */
package com.solravo.login.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.login.R;

public class ForgetPwdNextActivity_ViewBinding implements Unbinder {
  private ForgetPwdNextActivity target;

  private View tvSubmitView;

  public ForgetPwdNextActivity_ViewBinding(ForgetPwdNextActivity target) {
    // The decor view is the lookup root, so etPwd, etPwdAgain and tvSubmit must be in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdNextActivity_ViewBinding(final ForgetPwdNextActivity target, View source) {
    this.target = target;

    View view;
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    target.etPwdAgain = Utils.findRequiredViewAsType(source, R.id.etPwdAgain, "field 'etPwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onViewClicked'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdNextActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPwd = null;
    target.etPwdAgain = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
