/*
 * Copies the "id" and "title" extras of the launching Intent into the DeviceListOrSearchActivity
 * given to inject, after fetching a SerializationService from ARouter.
 */
package com.solravo.phonefilm.ui.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DeviceListOrSearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DeviceListOrSearchActivity substitute = (DeviceListOrSearchActivity)target;
    // getIntExtra falls back to the field's current value, so a missing "id" keeps the int default
    // of 0. A missing "title" leaves titleString null.
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
    substitute.titleString = substitute.getIntent().getStringExtra("title");
  }
}
