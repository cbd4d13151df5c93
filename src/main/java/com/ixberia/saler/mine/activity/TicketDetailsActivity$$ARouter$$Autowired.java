/*
 * Copies the launching intent's "ticketId" long extra into TicketDetailsActivity.ticketId. The
 * field's current value is the default when the extra is absent. The activity runs this through
 * ARouter's inject before reading the id.
 */
package com.ixberia.saler.mine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TicketDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TicketDetailsActivity substitute = (TicketDetailsActivity)target;
    substitute.ticketId = substitute.getIntent().getLongExtra("ticketId", substitute.ticketId);
  }
}
