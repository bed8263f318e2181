/*
 * Identity-check reply: Data holds three text strings plus a name and an ID card number, each
 * returned just as it was stored.
 */
package com.tellerel.sdk2.beans;

public class VerifyInfoBean extends Base {
    private Data data;
    public Data getData() { return data; }
    public static class Data {
        private String text;
        private String text1;
        private String text2;
        private String name;
        private String idcard;
        public String getText() { return text; }
        public String getText1() { return text1; }
        public String getText2() { return text2; }
        public String getName() { return name; }
        public String getIdcard() { return idcard; }
    }
}
