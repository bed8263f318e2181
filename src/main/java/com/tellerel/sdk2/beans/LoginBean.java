/*
 * Login reply whose Data holds the account's uid, user name and token; a field the reply leaves
 * out stays null.
 */
package com.tellerel.sdk2.beans;

public class LoginBean extends Base {
    private Data data;
    public Data getData() { return data; }
    public static class Data {
        private String uid;
        private String user_name;
        private String token;
        public String getUid() { return uid; }
        public String getUser_name() { return user_name; }
        public String getToken() { return token; }
    }
}
