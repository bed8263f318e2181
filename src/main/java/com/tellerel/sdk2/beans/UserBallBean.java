/*
 * Profile shown by the float menu: KyzhWealActivity loads it through AccountApi.getFloatInfo,
 * fills its header from User, and hands both User and the url in Customer_service to the
 * personal-center screen.
 */
package com.tellerel.sdk2.beans;

import java.io.Serializable;

/** Decrypted float-menu profile. */
public class UserBallBean extends Base {
    /**
     * User and Customer_service sit directly on the bean, not under a data field as they do in
     * most of the other replies.
     */
    private User user;
    private Customer_service customer_service;
    public User getUser() { return user; }
    public Customer_service getCustomer_service() { return customer_service; }
    /**
     * Serializable because KyzhWealActivity puts it into an Intent extra for PersonalCenterAct.
     */
    public static class User implements Serializable {
        private String coin;
        private String bind;
        private String star;
        private String head;
        private String pet_name;
        private String user_name;
        private String phone;
        private String version;
        private String idcard_verify;
        public String getCoin() { return coin; }
        public String getBind() { return bind; }
        public String getStar() { return star; }
        public String getHead() { return head; }
        public String getPet_name() { return pet_name; }
        public String getUser_name() { return user_name; }
        public String getPhone() { return phone; }
        public String getVersion() { return version; }
        public String getIdcard_verify() { return idcard_verify; }
    }
    public static class Customer_service {
        private String url;
        public String getUrl() { return url; }
    }
}
