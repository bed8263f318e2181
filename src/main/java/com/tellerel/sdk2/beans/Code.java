package com.tellerel.sdk2.beans;

/** Reply whose data.data is a string (an AES payload or a result). */
public class Code extends Base {
    private Data data;
    public Data getData() { return data; }
    public static class Data {
        private String data;
        public String getData() { return data; }
    }
}
