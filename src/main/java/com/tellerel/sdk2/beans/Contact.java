/*
 * Reply with contact details as ten strings in Data, each returned by its getter just as it was
 * stored.
 */
package com.tellerel.sdk2.beans;

public class Contact extends Base {
    private Data data;
    public Data getData() { return data; }
    /**
     * None of these fields has an initializer, so any field left unset when the reply is read
     * stays null.
     */
    public static class Data {
        private String weixinhao;
        private String url;
        private String phone;
        private String email;
        private String add;
        private String banquan1;
        private String banquan2;
        private String time;
        private String qq;
        private String weixin;
        public String getWeixinhao() { return weixinhao; }
        public String getUrl() { return url; }
        public String getPhone() { return phone; }
        public String getEmail() { return email; }
        public String getAdd() { return add; }
        public String getBanquan1() { return banquan1; }
        public String getBanquan2() { return banquan2; }
        public String getTime() { return time; }
        public String getQq() { return qq; }
        public String getWeixin() { return weixin; }
    }
}
