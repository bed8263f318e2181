package com.tellerel.sdk2.beans;

/** A navigation request posted on the SDK's event bus: the screen's title and code, and whether it shows a back button. */
public class Nav {
    private String title;
    private String code;
    private Boolean back;

    public String getTitle() { return title; }
    public String getCode() { return code; }
    public Boolean getBack() { return back; }

    public static class NavBuilder {
        private final Nav nav = new Nav();

        public NavBuilder(String title, String code) {
            nav.title = title;
            nav.code = code;
        }

        public NavBuilder setBack(Boolean back) {
            nav.back = back;
            return this;
        }

        public Nav build() { return nav; }
    }
}
