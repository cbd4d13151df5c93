package com.ixberia.saler.base.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A brand. code picks the brand's product list and colours (baisuishan, jingtian, benlaiwang,
 * recommend).
 */
public class Brand implements Serializable {
    private String id;
    private String code;
    private String name;
    private ConfigBean config;

    public Brand() {
    }

    public Brand(String code) {
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public ConfigBean getConfig() {
        return config;
    }

    /**
     * Pictures and video of the brand on the home row, the brand list and the brand page.
     */
    public static class ConfigBean implements Serializable {
        private String index_banner_img;
        private String list_banner_img;
        private String brand_banner_img;
        private List<String> brand_img_list;
        private String brand_video_url;
        private String brand_video_img;

        public String getIndex_banner_img() {
            return index_banner_img;
        }

        public String getList_banner_img() {
            return list_banner_img;
        }

        public String getBrand_banner_img() {
            return brand_banner_img;
        }

        public List<String> getBrand_img_list() {
            return brand_img_list;
        }

        public String getBrand_video_url() {
            return brand_video_url;
        }

        public String getBrand_video_img() {
            return brand_video_img;
        }
    }
}
