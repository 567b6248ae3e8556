/*
 * Fills DeviceDetailActivity's id and dataBean from the extras of the launching Intent.
 */
package com.solravo.phonefilm.ui.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solravo.phonefilm.net.bean.DetailBean;

public class DeviceDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DeviceDetailActivity substitute = (DeviceDetailActivity)target;
    // When the id extra is missing, the field keeps its current value.
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
    // This is null when no data extra was sent, which makes the activity fetch the product detail
    // by id instead.
    substitute.dataBean = (DetailBean) substitute.getIntent().getSerializableExtra("data");
  }
}
