package com.tellerel.sdk2.beans;

/**
 * A name and a select flag; unlike the replies, it does not extend Base.
 */
public class Goods {
    private String name;
    private boolean select;
    public String getName() { return name; }
    public boolean getSelect() { return select; }
}
