/*
 * A mutable order record with a getter and setter for each field: identifiers, status codes,
 * amounts, gift lists, delivery details, ticket data, coordinates and points. It holds no logic,
 * so nothing here checks that amounts add up or that statuses take valid values. It is a separate
 * type from the inner OrderInfo of OrderPreviewContent, which keeps floor as an int. Inside that
 * file the name OrderInfo means the inner class.
 */
package com.ixberia.saler.base.bean;

import java.util.List;

public class OrderInfo {

    private long id;
    private String orderNo;
    /**
     * Creation time is kept as a String and is not parsed here, so its format is set by whoever
     * fills it.
     */
    private String created;
    /**
     * Stored as a boolean, so it holds no time value. It is read through isPaytime.
     */
    private boolean paytime;
    private String trans_no;
    /**
     * The three status codes are bare ints, with no constants or checks in this class.
     */
    private int status;
    private int pay_status;
    private int comment_status;
    /**
     * Typed as Object, so callers must check its runtime type before using it.
     */
    private Object payType;
    /**
     * Money amounts are doubles, so sums carry binary floating-point rounding. For example, 0.1 +
     * 0.2 gives 0.30000000000000004.
     */
    private double amount;
    private double fareAmount;
    private double discountsAmount;
    private long payDiffTime;
    private String note;
    private String floor;
    /**
     * Two separate gift lists, each null until set.
     */
    private List<Gift> giveInfo;
    private List<Gift> memberGifts;

    /**
     * ticketPrice is a String while ticketNum is an int, so a total needs the price parsed first.
     */
    private String ticketPrice;
    private int ticketNum;
    /**
     * Coordinates default to 0.0 until set. By value alone, that cannot be told apart from a real
     * point at 0,0.
     */
    private double latitude;
    private double longitude;
    private String point;

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public boolean isPaytime() {
        return paytime;
    }

    public void setPaytime(boolean paytime) {
        this.paytime = paytime;
    }

    public Object getPayType() {
        return payType;
    }

    public void setPayType(Object payType) {
        this.payType = payType;
    }

    public String getTrans_no() {
        return trans_no;
    }

    public void setTrans_no(String trans_no) {
        this.trans_no = trans_no;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public int getComment_status() {
        return comment_status;
    }

    public void setComment_status(int comment_status) {
        this.comment_status = comment_status;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getFareAmount() {
        return fareAmount;
    }

    public void setFareAmount(double fareAmount) {
        this.fareAmount = fareAmount;
    }

    public double getDiscountsAmount() {
        return discountsAmount;
    }

    public void setDiscountsAmount(double discountsAmount) {
        this.discountsAmount = discountsAmount;
    }

    public List<Gift> getGiveInfo() {
        return giveInfo;
    }

    public void setGiveInfo(List<Gift> giveInfo) {
        this.giveInfo = giveInfo;
    }

    public long getPayDiffTime() {
        return payDiffTime;
    }

    public void setPayDiffTime(long payDiffTime) {
        this.payDiffTime = payDiffTime;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public List<Gift> getMemberGifts() {
        return memberGifts;
    }

    public void setMemberGifts(List<Gift> memberGifts) {
        this.memberGifts = memberGifts;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getTicketPrice() {
        return ticketPrice;
    }

    public void setTicketPrice(String ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    public int getTicketNum() {
        return ticketNum;
    }

    public void setTicketNum(int ticketNum) {
        this.ticketNum = ticketNum;
    }
}
