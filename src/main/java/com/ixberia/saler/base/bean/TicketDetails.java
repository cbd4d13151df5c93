/*
 * Groups a ticket summary, a minimum goods count and a list of individual user tickets, each with
 * a status, expiry, use time and product. Neither class has setters or constructors, so the fields
 * keep Java defaults (0, null) unless filled by reflection.
 */
package com.ixberia.saler.base.bean;

import java.util.List;

public class TicketDetails {
    private int minGoods;
    private Ticket ticketInfo;
    private List<UserTicket> ticketList;

    public int getMinGoods() {
        return minGoods;
    }

    public Ticket getTicketInfo() {
        return ticketInfo;
    }

    public List<UserTicket> getTicketList() {
        return ticketList;
    }

    /**
     * Static nested class, so it can be created without a TicketDetails instance.
     */
    public static class UserTicket{
        private long id;
        private long member_ticket_id;
        private int use_status;
        private long expire_time;
        private long used_time;
        private Product productInfo;

        public long getId() {
            return id;
        }

        public long getMember_ticket_id() {
            return member_ticket_id;
        }

        public int getUse_status() {
            return use_status;
        }

        public long getExpire_time() {
            return expire_time;
        }

        public long getUsed_time() {
            return used_time;
        }

        public Product getProductInfo() {
            return productInfo;
        }
    }
}
