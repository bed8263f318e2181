package com.tellerel.sdk2.beans;

/** A saved account of the login screen's list. */
public class MemberUserBean {
    private String name;
    private String password;
    public MemberUserBean(String name, String password) { this.name = name; this.password = password; }
    public String getName() { return name; }
    public String getPassword() { return password; }
}
