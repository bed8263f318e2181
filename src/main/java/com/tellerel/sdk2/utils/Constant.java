package com.tellerel.sdk2.utils;

/** SDK constants. */
public class Constant {
    /** rand_str of the one-tap login: this install's random id, made once by KyzhSdk.init and kept in its preferences. */
    public static String RAND_STR = "";
}
