/*
 * Fills EditAddressActivity's route parameters from its launching intent. inject reads the boolean
 * extra "isEdit", using the field's current value as the default when it is absent, and reads the
 * serializable extra "address" as the Consignee to edit.
 */
package com.ixberia.saler.mine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixberia.saler.base.bean.Consignee;

public class EditAddressActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        EditAddressActivity substitute = (EditAddressActivity)target;
        substitute.isEdit = substitute.getIntent().getBooleanExtra("isEdit", substitute.isEdit);
        substitute.mConsignee = (Consignee) substitute.getIntent().getSerializableExtra("address");
    }
}
