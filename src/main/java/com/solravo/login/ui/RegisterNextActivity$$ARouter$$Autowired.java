/*
 * Copies the five strings that RegisterActivity put in its Bundle into RegisterNextActivity's
 * fields when inject is called, reading each one from the launching intent by the same key. An
 * extra that is missing leaves its field null.
 */
package com.solravo.login.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RegisterNextActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RegisterNextActivity substitute = (RegisterNextActivity)target;
    substitute.deviceCode = substitute.getIntent().getStringExtra("deviceCode");
    substitute.email = substitute.getIntent().getStringExtra("email");
    substitute.emailCode = substitute.getIntent().getStringExtra("emailCode");
    substitute.companyName = substitute.getIntent().getStringExtra("companyName");
    substitute.countryName = substitute.getIntent().getStringExtra("countryName");
  }
}
