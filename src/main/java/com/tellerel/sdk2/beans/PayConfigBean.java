/*
 * Payment config reply: Data lists the payment methods, each a PayMent with a name, an icon and a
 * select flag.
 */
package com.tellerel.sdk2.beans;

public class PayConfigBean extends Base {
    private Data data;
    public Data getData() { return data; }
    public static class Data {
        private java.util.ArrayList<PayMent> payment;
        public java.util.ArrayList<PayMent> getPayment() { return payment; }
        /**
         * select is a primitive boolean, so it reads false for an entry that does not set it.
         */
        public static class PayMent {
            private String name;
            private String icon;
            private boolean select;
            public String getName() { return name; }
            public String getIcon() { return icon; }
            public boolean getSelect() { return select; }
        }
    }
}
