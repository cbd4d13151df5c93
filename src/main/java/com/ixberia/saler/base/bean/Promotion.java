/*
 * Lists what reduced an order's price in three groups of one shared item type: water tickets,
 * coupons and discounts.
 */
package com.ixberia.saler.base.bean;

import java.util.List;

/**
 * Tickets, coupons and discounts applied to an order.
 */
public class Promotion {
    private List<PromotionItem> waterTicket;
    private List<PromotionItem> quan;
    private List<PromotionItem> discounts;

    public List<PromotionItem> getWaterTicket() {
        return waterTicket;
    }

    public List<PromotionItem> getQuan() {
        return quan;
    }

    public List<PromotionItem> getDiscounts() {
        return discounts;
    }

    /**
     * Each item pairs description text with an int count.
     */
    public static class PromotionItem {
        private String item_description;
        private int num;

        public String getItem_description() {
            return item_description;
        }

        public int getNum() {
            return num;
        }
    }
}
