/*
 * Copies the launching Intent's string extras "id", "speed", "pressure" and "name" into the
 * matching AddParamActivity fields when inject is called. An absent extra leaves its field null,
 * and initView then swaps a null speed or pressure for its defaults.
 */
package com.solravo.phonefilm.ui.param;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddParamActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddParamActivity substitute = (AddParamActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
    substitute.speeds = substitute.getIntent().getStringExtra("speed");
    substitute.pressures = substitute.getIntent().getStringExtra("pressure");
    substitute.name = substitute.getIntent().getStringExtra("name");
  }
}
