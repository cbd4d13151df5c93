/*
 * A serializable order preview held as one graph: an order summary, shop, product lines, an amount
 * breakdown, a discount record, coupon options, gift and ticket lists, current parameters and a
 * point total. Detail, Quan, OrderInfo and ProductListItem are inner, non-static classes. Each
 * instance is tied to an enclosing OrderPreviewContent and can only be created through one, as in
 * preview.new Detail(). When an inner instance is serialized, Java also writes its hidden
 * reference to the enclosing object, so the outer class must be Serializable too. Within this
 * file, the nested OrderInfo shadows the top-level OrderInfo of this package.
 */
package com.ixberia.saler.base.bean;

import java.io.Serializable;
import java.util.List;

public class OrderPreviewContent implements Serializable {

    /**
     * Typed as the nested OrderInfo below, which holds only floor and transportTime, not the
     * top-level order record.
     */
    private OrderInfo orderInfo;
    private Shop shopInfo;
    /**
     * This list and the others below stay null until set. The class never creates empty ones.
     */
    private List<ProductListItem> productList;

    /**
     * Breakdown of amounts held as floats in Detail. Nothing here checks how the parts relate.
     */
    private Detail amountDetail;
    private Discount manjianInfo;


    private List<Quan> quanList; //优惠券
    /**
     * Kept as a single String rather than a list, unlike memberGifts.
     */
    private String zengsongInfo;
    /**
     * Lists of Ticket and Gift elements. memberGifts uses the same Gift type as memberGifts on the
     * top-level OrderInfo.
     */
    private List<Ticket> waterTicketList;
    private List<Gift> memberGifts;
    /**
     * Carries the parameters as strings inside a CurrentParamsEntity.
     */
    private CurrentParamsEntity currentParams;

    /**
     * Point total as a String. Each ProductListItem also carries its own point as a String, and no
     * sum is computed here.
     */
    private String totalPoint;

    public String getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(String totalPoint) {
        this.totalPoint = totalPoint;
    }

    public CurrentParamsEntity getCurrentParams() {
        return currentParams;
    }

    public void setCurrentParams(CurrentParamsEntity currentParams) {
        this.currentParams = currentParams;
    }

    public Shop getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(Shop shopInfo) {
        this.shopInfo = shopInfo;
    }

    public List<ProductListItem> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductListItem> productList) {
        this.productList = productList;
    }

    public String getZengsongInfo() {
        return zengsongInfo;
    }

    public void setZengsongInfo(String zengsongInfo) {
        this.zengsongInfo = zengsongInfo;
    }

    public Detail getAmountDetail() {
        return amountDetail;
    }
    public void setAmountDetail(Detail amountDetail) {
        this.amountDetail = amountDetail;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public Discount getManjianInfo() {
        return manjianInfo;
    }

    public void setManjianInfo(Discount manjianInfo) {
        this.manjianInfo = manjianInfo;
    }

    public List<Gift> getMemberGifts() {
        return memberGifts;
    }

    public void setMemberGifts(List<Gift> memberGifts) {
        this.memberGifts = memberGifts;
    }

    public List<Quan> getQuanList() {
        return quanList;
    }

    public void setQuanList(List<Quan> quanList) {
        this.quanList = quanList;
    }

    public List<Ticket> getWaterTicketList() {
        return waterTicketList;
    }

    public void setWaterTicketList(List<Ticket> waterTicketList) {
        this.waterTicketList = waterTicketList;
    }

    /**
     * Amounts are floats, which hold only about seven significant digits, so large totals lose
     * cents. platform_amount is the only int and cannot hold fractions.
     */
    public class Detail implements Serializable {
        private float originalAmount;
        private float fareAmount;
        private float discountAmount;
        private float quanAmount;
        private float finalAmount;
        private float inFlowAmount;
        private int platform_amount;

        public float getOriginalAmount() {
            return originalAmount;
        }

        public void setOriginalAmount(float originalAmount) {
            this.originalAmount = originalAmount;
        }

        public float getFareAmount() {
            return fareAmount;
        }

        public void setFareAmount(float fareAmount) {
            this.fareAmount = fareAmount;
        }

        public float getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(float discountAmount) {
            this.discountAmount = discountAmount;
        }

        public float getQuanAmount() {
            return quanAmount;
        }

        public void setQuanAmount(float quanAmount) {
            this.quanAmount = quanAmount;
        }

        public float getFinalAmount() {
            return finalAmount;
        }

        public void setFinalAmount(float finalAmount) {
            this.finalAmount = finalAmount;
        }

        public float getInFlowAmount() {
            return inFlowAmount;
        }

        public void setInFlowAmount(float inFlowAmount) {
            this.inFlowAmount = inFlowAmount;
        }

        public int getPlatform_amount() {
            return platform_amount;
        }

        public void setPlatform_amount(int platform_amount) {
            this.platform_amount = platform_amount;
        }
    }

    /**
     * Coupon entry for the preview. Unlike Coupon, its amounts and expiry are Strings, so
     * comparing them with numbers needs parsing first.
     */
    public class Quan implements Serializable {
        private String memberQuanId;
        private String name;
        private String discountsAmount;
        private String expireTime;
        private String minimumAmount;
        /**
         * Read by isIsAllow and written by setIsAllow. reason sits beside it as free text.
         */
        private boolean isAllow;
        private String reason;

        public String getMemberQuanId() {
            return memberQuanId;
        }

        public void setMemberQuanId(String memberQuanId) {
            this.memberQuanId = memberQuanId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDiscountsAmount() {
            return discountsAmount;
        }

        public void setDiscountsAmount(String discountsAmount) {
            this.discountsAmount = discountsAmount;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public String getMinimumAmount() {
            return minimumAmount;
        }

        public void setMinimumAmount(String minimumAmount) {
            this.minimumAmount = minimumAmount;
        }

        public boolean isIsAllow() {
            return isAllow;
        }

        public void setIsAllow(boolean isAllow) {
            this.isAllow = isAllow;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }


    /**
     * Shares its name with the top-level OrderInfo but keeps floor as an int, while the top-level
     * class keeps floor as a String.
     */
    public class OrderInfo implements Serializable {
        private int floor;
        private String transportTime;


        public int getFloor() {
            return floor;
        }

        public void setFloor(int floor) {
            this.floor = floor;
        }

        public String getTransportTime() {
            return transportTime;
        }

        public void setTransportTime(String transportTime) {
            this.transportTime = transportTime;
        }
    }

    /**
     * One product line with title, num, price, attr, img and point. No total is stored for the
     * line.
     */
    public class ProductListItem implements Serializable {
        private String title;
        private int num;
        private double price;
        private String attr;
        private String img;
        private String point;

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getAttr() {
            return attr;
        }

        public void setAttr(String attr) {
            this.attr = attr;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

    }
}
