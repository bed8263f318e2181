package com.tellerel.sdk2.beans;

/** One-tap login: the uid the server keeps for the device's rand_str. */
public class SDKUID extends Base {
    private Data data;
    public Data getData() { return data; }
    public static class Data {
        private String uid;
        public String getUid() { return uid; }
    }
}
