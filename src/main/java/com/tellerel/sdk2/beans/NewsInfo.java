/*
 * Reply for a single news item: title, time and content as strings in Data.
 */
package com.tellerel.sdk2.beans;

public class NewsInfo extends Base {
    private Data data;
    public Data getData() { return data; }
    public static class Data {
        private String title;
        private String time;
        private String content;
        public String getTitle() { return title; }
        public String getTime() { return time; }
        public String getContent() { return content; }
    }
}
