package com.dralanix.uniwebview;

/** Anything that ValidationKt.requireValid checks; it asks nothing of it. */
public interface ValidationTarget {
}
