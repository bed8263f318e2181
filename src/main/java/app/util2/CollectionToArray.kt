/*
 * Copies a collection into an array and treats its size only as an estimate. The array is trimmed
 * if the iterator yields fewer elements and grown by about half if it yields more. The second form
 * reuses the caller's array when it is large enough, and otherwise it allocates one of the same
 * component type.
 */
package app.util2

import java.util.Arrays

/**
 * Returned for every empty result, so all such calls share one zero-length array.
 */
private val EMPTY = arrayOfNulls<Any?>(0)

// Largest array size that is still attempted before giving up with an OutOfMemoryError.
private const val MAX_SIZE = Int.MAX_VALUE - 2

fun toArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size != 0) {
        val iterator = collection.iterator()
        if (iterator.hasNext()) {
            var result = arrayOfNulls<Any?>(size)
            var i = 0
            while (true) {
                result[i++] = iterator.next()
                if (i >= result.size) {
                    if (!iterator.hasNext()) return result
                    // The collection grew while iterating: enlarge by about half.
                    var newSize = (i * 3 + 1) ushr 1
                    if (newSize <= i) {
                        if (i >= MAX_SIZE) throw OutOfMemoryError()
                        newSize = MAX_SIZE
                    }
                    result = Arrays.copyOf(result, newSize)
                } else if (!iterator.hasNext()) {
                    // The iterator gave fewer elements than size, so the result is trimmed to
                    // exactly i.
                    return Arrays.copyOf(result, i)
                }
            }
        }
    }
    return EMPTY
}

@Suppress("UNCHECKED_CAST")
fun toArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    if (array == null) throw NullPointerException()
    val size = collection.size
    if (size == 0) {
        // A null at index 0 shows that the collection was empty.
        if (array.size > 0) array[0] = null
    } else {
        val iterator = collection.iterator()
        if (iterator.hasNext()) {
            // For example, a size of 3 with an array of length 5 fills the caller's array and
            // writes null at index 3.
            var result: Array<Any?> = if (size <= array.size) {
                array
            } else {
                java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
            }
            var i = 0
            while (true) {
                result[i++] = iterator.next()
                if (i >= result.size) {
                    if (!iterator.hasNext()) return result
                    // The collection grew while iterating: enlarge by about half.
                    var newSize = (i * 3 + 1) ushr 1
                    if (newSize <= i) {
                        if (i >= MAX_SIZE) throw OutOfMemoryError()
                        newSize = MAX_SIZE
                    }
                    result = Arrays.copyOf(result, newSize)
                } else if (!iterator.hasNext()) {
                    if (result === array) {
                        // Mark the end of the elements in the caller's array.
                        array[i] = null
                        return array
                    }
                    return Arrays.copyOf(result, i)
                }
            }
        }
        // Reached when size was non-zero but the iterator yielded nothing.
        if (array.size > 0) array[0] = null
    }
    return array
}
