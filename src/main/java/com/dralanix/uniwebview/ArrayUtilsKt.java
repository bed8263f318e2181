/*
 * Two small int helpers: one turns a 1-based value into a 0-based index, and the other copies the
 * leading part of a fixed five-element table.
 */
package com.dralanix.uniwebview;

public abstract class ArrayUtilsKt {
    /**
     * Converts a 1-based value to a 0-based index; a value of 0 throws.
     */
    public static int toZeroBased(int index) {
        if (index == 0) {
            // throw null raises a NullPointerException, so only 0 fails. Negative values pass
            // through, so -3 returns -4.
            throw null;
        }
        return index - 1;
    }

    /** Source values copied by [copyPrefix]. */
    public static final int[] defaultValues = {1, 2, 3, 4, 5};

    /**
     * Copies the first [sourceLength] elements of [defaultValues].
     *
     * @param sourceLength The number of elements to copy.
     * @return A new array containing the copied elements.
     */
    public static int[] copyPrefix(int sourceLength) {
        int[] result = new int[sourceLength];
        // A length above 5 makes arraycopy throw, and a negative length fails earlier at new
        // int[]. A length of 0 returns an empty array.
        System.arraycopy(defaultValues, 0, result, 0, sourceLength);
        return result;
    }
}
