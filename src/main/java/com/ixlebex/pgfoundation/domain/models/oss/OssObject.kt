/*
 * Splits an object URN into bucket and object keys once, at construction time.
 */
package com.ixlebex.pgfoundation.domain.models.oss

data class OssObject(
    val urn: String
) {
    val bucketKey: String
    val objectKey: String

    init {
        // The part after the last ':' is "<bucketKey>/<objectKey>"
        urn.substringAfterLast(":").also {
            // For example, "x:b/c/o" gives bucket "b/c" and object "o".
            bucketKey = it.substringBeforeLast("/")
            objectKey = it.substringAfterLast("/")
        }
    }
}
