package com.ixberia.saler.base.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Delivery slots. timeList[0] is send-now, then today's slots, then tomorrow's. defaultX is the
 * preselected slot text (JSON "default").
 */
public class DeliveryTime {
    private String today;
    private String tomorrow;
    @SerializedName("default")
    private String defaultX;
    private List<TimeListBean> timeList;

    public String getToday() {
        return today;
    }

    public String getTomorrow() {
        return tomorrow;
    }

    public String getDefaultX() {
        return defaultX;
    }

    public List<TimeListBean> getTimeList() {
        return timeList;
    }

    /**
     * title labels the slot; desc is the text sent back as deliver_time.
     */
    public static class TimeListBean {
        private boolean enable;
        private String title;
        private String desc;

        public boolean isEnable() {
            return enable;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }
    }
}
