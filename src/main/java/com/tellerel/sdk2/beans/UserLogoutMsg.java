/*
 * Logout reply whose Data carries a single message string, msg.
 */
package com.tellerel.sdk2.beans;

public class UserLogoutMsg extends Base {
    private Data data;
    public Data getData() { return data; }
    public static class Data {
        private String msg;
        public String getMsg() { return msg; }
    }
}
