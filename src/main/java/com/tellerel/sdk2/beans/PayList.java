/*
 * Recharge record reply: Data holds two totals and a list of DataList rows, one row per paid
 * order.
 */
package com.tellerel.sdk2.beans;

public class PayList extends Base {
    private Data data;
    public Data getData() { return data; }
    public static class Data {
        /**
         * Both totals are kept as strings, so any sum or number formatting is left to the code
         * that shows them.
         */
        private String total_amount;
        private String total;
        private java.util.ArrayList<DataList> data;
        public String getTotal_amount() { return total_amount; }
        public String getTotal() { return total; }
        public java.util.ArrayList<DataList> getData() { return data; }
    }
    /**
     * One paid order: title, money, payment and order_time, each kept as the string the reply
     * gives.
     */
    public static class DataList {
        private String title;
        private String money;
        private String payment;
        private String order_time;
        public String getTitle() { return title; }
        public String getMoney() { return money; }
        public String getPayment() { return payment; }
        public String getOrder_time() { return order_time; }
    }
}
