/*
 * Declares the storage queries the app depends on: paths, free bytes, file sizes and a low-space
 * threshold. fileSizeInBytes declares that it can throw GenericIOException.
 */
package com.ixlebex.pgfoundation.domain.deviceStorage

import com.ixlebex.pgfoundation.utility.GenericIOException

/**
 * Source of truth for device storage related data.
 */
interface DeviceStorageUtils {
    fun getInternalStoragePath(): String
    fun availableInternalStorageInBytes(path: String): Long
    fun availableExternalStorageInBytes(path: String): Long
    @Throws(GenericIOException::class)
    fun fileSizeInBytes(path: String): Long
    fun getTotalAvailableStorageInBytes(): Long
    fun getStorageThresholdForLowSpaceWarningInBytes(): Long
    fun getExternalStoragePath(): String
}
