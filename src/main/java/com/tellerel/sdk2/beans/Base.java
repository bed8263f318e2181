package com.tellerel.sdk2.beans;

/** Reply every API call carries: code (200 or 1 ok, 100 session ended) and message. */
public class Base {
    private int code;
    private String message;
    public int getCode() { return code; }
    public String getMessage() { return message; }
}
