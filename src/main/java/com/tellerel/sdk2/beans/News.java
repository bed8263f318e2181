/*
 * News list reply: Data wraps an ArrayList of DataList rows, each with an id, title and time.
 */
package com.tellerel.sdk2.beans;

public class News extends Base {
    private Data data;
    public Data getData() { return data; }
    public static class Data {
        private java.util.ArrayList<DataList> data;
        public java.util.ArrayList<DataList> getData() { return data; }
    }
    /**
     * One row of the list; id is a primitive int, so a row without an id reads as 0.
     */
    public static class DataList {
        private int id;
        private String title;
        private String time;
        public int getId() { return id; }
        public String getTitle() { return title; }
        public String getTime() { return time; }
    }
}
