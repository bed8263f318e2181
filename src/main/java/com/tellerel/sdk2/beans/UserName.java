/*
 * Reply whose Data carries a single username string.
 */
package com.tellerel.sdk2.beans;

public class UserName extends Base {
    private Data data;
    public Data getData() { return data; }
    public static class Data {
        private String username;
        public String getUsername() { return username; }
    }
}
