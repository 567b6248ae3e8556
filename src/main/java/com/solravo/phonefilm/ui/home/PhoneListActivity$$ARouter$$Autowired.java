/*
 * Reads the "id" and "title" extras from PhoneListActivity's launch intent and stores them on the
 * activity's fields when ARouter injects it.
 */
package com.solravo.phonefilm.ui.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PhoneListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PhoneListActivity substitute = (PhoneListActivity)target;
    // If no "id" extra was sent, the field keeps its current value.
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
    substitute.titleString = substitute.getIntent().getStringExtra("title");
  }
}
