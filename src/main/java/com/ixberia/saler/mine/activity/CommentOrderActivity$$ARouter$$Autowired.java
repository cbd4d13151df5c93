/*
 * Fills CommentOrderActivity's fields from its launch intent when ARouter injection runs on it:
 * orderId from the "orderId" long extra, keeping the field's current value if the extra is absent,
 * and shopName from the "shopName" string extra.
 */
package com.ixberia.saler.mine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommentOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommentOrderActivity substitute = (CommentOrderActivity)target;
    substitute.orderId = substitute.getIntent().getLongExtra("orderId", substitute.orderId);
    substitute.shopName = substitute.getIntent().getStringExtra("shopName");

  }
}
