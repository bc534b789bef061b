/*
 * Bounds-checks a slice against a buffer size and compares equal-length windows of two byte
 * arrays, leaving index checks to the array accesses.
 */
package app.tasks2

internal fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
    // OR-ing the two values is negative when either is, and subtracting avoids overflow: size 10,
    // offset 4, count 7 throws.
    if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }
}

internal fun rangeEquals(
        a: ByteArray,
        b: ByteArray,
        aOffset: Int,
        bOffset: Int,
        byteCount: Int
): Boolean {
    for (i in 0 until byteCount) {
        if (a[i + aOffset] != b[i + bOffset]) return false
    }
    return true
}
