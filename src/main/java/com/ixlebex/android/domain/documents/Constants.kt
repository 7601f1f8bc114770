package com.ixlebex.android.domain.documents

object Constants {
    /**
     * Max allowed bytes for uploading a file
     */
    private const val MEGABYTES_MULTIPLIER: Int = 1024
    /**
     * 1000 * 1024 * 1024 = 1,048,576,000 bytes, which still fits in an Int.
     */
    const val MAX_BYTES_UPLOAD_FILE: Int = 1000 * MEGABYTES_MULTIPLIER * MEGABYTES_MULTIPLIER
}
