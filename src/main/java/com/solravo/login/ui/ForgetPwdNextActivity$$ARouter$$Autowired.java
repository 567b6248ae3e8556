package com.solravo.login.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies the e-mail and its code, put by ForgetPwdActivity, into ForgetPwdNextActivity. A missing
 * extra leaves the field null.
 */
public class ForgetPwdNextActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ForgetPwdNextActivity substitute = (ForgetPwdNextActivity)target;
    substitute.email = substitute.getIntent().getStringExtra("email");
    substitute.emailCode = substitute.getIntent().getStringExtra("emailCode");
  }
}
