/*
 * Collects every part of one order for its details screen: the header, products, promotions, shop,
 * receiver, delivery time and member gifts. All of them are getter-only.
 */
package com.ixberia.saler.base.bean;

import java.util.List;

/**
 * Everything the order details screen shows. lotteryInfo is null when the order has no lottery.
 */
public class OrderDetail {
    private OrderInfo orderInfo;
    private Lottery lotteryInfo;
    private List<Product> orderProducts;
    private Promotion promotion;
    private Shop shopInfo;
    private ConsigneeInfo consigneeInfo;
    private DeliverInfo deliverInfo;
    /**
     * The gifts attached to this order, reusing the Gift type.
     */
    private List<Gift> memberGifts;

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public Lottery getLotteryInfo() {
        return lotteryInfo;
    }

    public List<Product> getOrderProducts() {
        return orderProducts;
    }

    public Promotion getPromotion() {
        return promotion;
    }

    public Shop getShopInfo() {
        return shopInfo;
    }

    public ConsigneeInfo getConsigneeInfo() {
        return consigneeInfo;
    }

    public DeliverInfo getDeliverInfo() {
        return deliverInfo;
    }

    public List<Gift> getMemberGifts() {
        return memberGifts;
    }

    /**
     * Declares no fields, so only its presence matters: callers can test lotteryInfo for null but
     * read nothing from it.
     */
    public static class Lottery {
    }
}
