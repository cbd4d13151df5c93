/*
 * Pairs a Coupon, held as quanInfo, with a PromoterInfoEntity. Both are plain references set and
 * read through getters and setters, with no checks.
 */
package com.ixberia.saler.base.bean;

public class ExchangeCodeCouponEntity {
    private Coupon quanInfo;

    private PromoterInfoEntity promoterInfo;

    public Coupon getQuanInfo() {
        return quanInfo;
    }

    public void setQuanInfo(Coupon quanInfo) {
        this.quanInfo = quanInfo;
    }

    public PromoterInfoEntity getPromoterInfo() {
        return promoterInfo;
    }

    public void setPromoterInfo(PromoterInfoEntity promoterInfo) {
        this.promoterInfo = promoterInfo;
    }
}
