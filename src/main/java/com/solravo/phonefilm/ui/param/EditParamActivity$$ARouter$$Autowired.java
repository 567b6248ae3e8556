/*
 * Copies the launching Intent's "id" string extra into EditParamActivity.id when inject is called.
 * With no such extra the field becomes null.
 */
package com.solravo.phonefilm.ui.param;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EditParamActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditParamActivity substitute = (EditParamActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
  }
}
