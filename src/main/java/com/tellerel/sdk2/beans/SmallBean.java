/*
 * Reply that lists an account's small accounts, each Small_list carrying a uid, a token and a user
 * name.
 */
package com.tellerel.sdk2.beans;

public class SmallBean extends Base {
    private Data data;
    public Data getData() { return data; }
    public static class Data {
        /**
         * Null when the reply has no small_list, so check it before looping over it.
         */
        private java.util.ArrayList<Small_list> small_list;
        public java.util.ArrayList<Small_list> getSmall_list() { return small_list; }
        public static class Small_list {
            private String uid;
            private String token;
            private String user_name;
            public String getUid() { return uid; }
            public String getToken() { return token; }
            public String getUser_name() { return user_name; }
        }
    }
}
