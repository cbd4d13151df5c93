/*
 * A serializable coupon record: discount and minimum amounts, shop, validity and claim times,
 * usage status and four condition lists. Most fields are exposed through getters, with a few
 * setters. Condition is a serializable pair of a condition value and its display text, used for
 * shop and member-type conditions. Product categories and areas are plain strings. getTestCoupon
 * builds in-memory sample coupons.
 */
package com.ixberia.saler.base.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Coupon implements Serializable {

    /**
     * String status values. use_status below is an int, so these are not compared with it in this
     * class.
     */
    public static final String TYPE_NOT_USED = "not_use";  //未使用
    public static final String TYPE_USED = "used";  //已使用
    public static final String TYPE_INVALID = "invalid";  //已失效

    private double discounts_amount; //抵值
    private double minimum_amount;  //最低消费
    private double jingtian_anmount;
    private String shop_id;
    private String shop_name;
    /**
     * Time fields are plain longs. This class does no conversion, so the unit is whatever the
     * producer supplies.
     */
    private long use_begin_time;
    private long use_end_time;
    private long use_time;

    private String name;
    private long expireTime;
    private long id;
    /**
     * Read by both isIsAllow and isAllow, which return the same value.
     */
    private boolean isAllow;
    private String bg_img;

    private long get_begin_time;
    private long get_end_time;
    private int member_get_num;
    private int inventory; //总数

    private long quan_id;
    private long member_id;
    private long order_id;
    private int use_status; //使用状态
    private long created;

    /**
     * 会员条件集合 memberTypeCondition
     * 店铺集合 shopCondition
     * 产品分类集合 productCategory
     * 区域集合 areaCondition
     */

    private List<Condition> shopCondition;
    /**
     * These lists and shopCondition above stay null until set. getTestCoupon fills these three but
     * leaves shopCondition null, so callers should handle null.
     */
    private List<String> productCategory;
    private List<Condition> memberTypeCondition;
    private List<String> areaCondition;

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public long getUse_begin_time() {
        return use_begin_time;
    }

    public void setUse_begin_time(long use_begin_time) {
        this.use_begin_time = use_begin_time;
    }

    /**
     * Serializable so that a Coupon holding lists of Condition can itself be serialized.
     */
    public static class Condition implements Serializable {
        private String condition;
        private String conditionText;

        /**
         * Creates a Condition with both fields null.
         */
        public Condition() {
        }

        public Condition(String condition, String conditionText) {
            this.condition = condition;
            this.conditionText = conditionText;
        }

        public String getCondition() {
            return condition;
        }

        public String getConditionText() {
            return conditionText;
        }
    }

    /**
     * Returns a new list of three sample coupons on each call, filled by writing private fields
     * directly. Fields it does not set keep their defaults: id 0, isAllow false and shopCondition
     * null.
     */
    public static List<Coupon> getTestCoupon() {
        List<Coupon> mCoupons = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Coupon coupon = new Coupon();
            coupon.discounts_amount = 10;
            coupon.minimum_amount = 99;
            // The loop index gives the names "这是测试: 0", "这是测试: 1" and "这是测试: 2".
            coupon.name = "这是测试: " + i;
            coupon.productCategory = new ArrayList<>();
            coupon.productCategory.add("百岁山");
            coupon.productCategory.add("景田");

            coupon.memberTypeCondition = new ArrayList<>();
            // Both member-type entries share the condition value "1" and differ only in their
            // text.
            coupon.memberTypeCondition.add(new Condition("1", "新用户"));
            coupon.memberTypeCondition.add(new Condition("1", "老用户"));

            coupon.areaCondition = new ArrayList<>();
            coupon.areaCondition.add("深圳南山区");
            coupon.areaCondition.add("深圳福田区");
            // Set to the current time while the list is built, so the three samples carry nearly
            // identical expireTime values.
            coupon.expireTime = System.currentTimeMillis();
            mCoupons.add(coupon);
        }
        return mCoupons;
    }

    public String getName() {
        return name;
    }

    public long getExpireTime() {
        return expireTime;
    }

    /**
     * Returns the same field as isAllow below, so either can be used.
     */
    public boolean isIsAllow() {
        return isAllow;
    }

    public long getId() {
        return id;
    }

    public boolean isAllow() {
        return isAllow;
    }

    public long getGet_begin_time() {
        return get_begin_time;
    }

    public long getGet_end_time() {
        return get_end_time;
    }

    public int getMember_get_num() {
        return member_get_num;
    }

    public int getInventory() {
        return inventory;
    }

    public double getDiscounts_amount() {
        return discounts_amount;
    }


    public double getMinimum_amount() {
        return minimum_amount;
    }

    public List<Condition> getShopCondition() {
        return shopCondition;
    }

    public List<Condition> getMemberTypeCondition() {
        return memberTypeCondition;
    }

    public List<String> getAreaCondition() {
        return areaCondition;
    }

    public List<String> getProductCategory() {
        return productCategory;
    }

    public String getBg_img() {
        return bg_img;
    }

    public long getQuan_id() {
        return quan_id;
    }

    public long getMember_id() {
        return member_id;
    }

    public int getUse_status() {
        return use_status;
    }

    public long getCreated() {
        return created;
    }

    public long getOrder_id() {
        return order_id;
    }

    public long getUse_time() {
        return use_time;
    }

    public double getJingtian_anmount() {
        return jingtian_anmount;
    }

    public long getUse_end_time() {
        return use_end_time;
    }

    public void setUse_end_time(long use_end_time) {
        this.use_end_time = use_end_time;
    }
}
