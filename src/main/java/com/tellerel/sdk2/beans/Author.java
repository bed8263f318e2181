/*
 * Reply whose data carries one string, app_android, read through getData and then getApp_android.
 */
package com.tellerel.sdk2.beans;

public class Author extends Base {
    private Data data;
    public Data getData() { return data; }
    public static class Data {
        private String app_android;
        public String getApp_android() { return app_android; }
    }
}
