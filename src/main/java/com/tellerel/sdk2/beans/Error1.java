package com.tellerel.sdk2.beans;

public class Error1 extends Base {
}
