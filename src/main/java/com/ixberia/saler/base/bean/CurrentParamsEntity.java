/*
 * Holds three string parameters: currentMemberQuanId, useShopManjian and useWaterTicket. Each has
 * a getter and setter, and none is parsed. Values stay null until set. OrderPreviewContent carries
 * one instance as currentParams.
 */
package com.ixberia.saler.base.bean;

public class CurrentParamsEntity {
    private String currentMemberQuanId;
    private String useShopManjian;
    private String useWaterTicket;

    public String getCurrentMemberQuanId() {
        return currentMemberQuanId;
    }

    public void setCurrentMemberQuanId(String currentMemberQuanId) {
        this.currentMemberQuanId = currentMemberQuanId;
    }

    public String getUseShopManjian() {
        return useShopManjian;
    }

    public void setUseShopManjian(String useShopManjian) {
        this.useShopManjian = useShopManjian;
    }

    public String getUseWaterTicket() {
        return useWaterTicket;
    }

    public void setUseWaterTicket(String useWaterTicket) {
        this.useWaterTicket = useWaterTicket;
    }
}
