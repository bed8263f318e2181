/*
 * Reply with the app config; KyzhLib.init keeps its Data in GlobalState.config when fetchConfig
 * returns a non-null value.
 */
package com.tellerel.sdk2.beans;

public class Config extends Base {
    private Data data;
    public Data getData() { return data; }
    public static class Data {
        private int yinsi;
        private int setProxy;
        private String pay_url;
        public int getYinsi() { return yinsi; }
        public int getSetProxy() { return setProxy; }
        public String getPay_url() { return pay_url; }
    }
}
