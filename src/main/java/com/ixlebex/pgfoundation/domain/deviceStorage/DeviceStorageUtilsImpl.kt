/*
 * Answers storage queries with Android's StatFs on the data directory. The total available space
 * is the free space on that internal path alone.
 */
package com.ixlebex.pgfoundation.domain.deviceStorage

import android.os.Environment
import android.os.StatFs
import com.ixlebex.pgfoundation.utility.GenericIOException

/**
 * Space calculations for device storage.
 * TODO: Manage the case of external storage only, currently only implemented for internal.
 */
class DeviceStorageUtilsImpl(): DeviceStorageUtils {
    /**
     * Read once at construction from Environment.getDataDirectory(), so every later call reuses
     * the same path.
     */
    private val internalStoragePath: String = Environment.getDataDirectory().path

    override fun getInternalStoragePath(): String {
        return internalStoragePath
    }

    override fun availableInternalStorageInBytes(path: String): Long {
        // StatFs reads the filesystem that holds the path. Free bytes are available blocks times
        // block size, so 1000 blocks of 4096 bytes give 4,096,000 bytes.
        val stat = StatFs(path)
        val blockSize = stat.blockSizeLong
        val availableBlocks = stat.availableBlocksLong
        return availableBlocks * blockSize
    }

    override fun availableExternalStorageInBytes(path: String): Long {
        TODO("not implemented")
    }

    @Throws(GenericIOException::class)
    override fun fileSizeInBytes(path: String): Long {
        TODO("Not yet implemented")
    }

    override fun getExternalStoragePath(): String {
        TODO("Not yet implemented")
    }

    override fun getTotalAvailableStorageInBytes(): Long {
        // The total is just the internal figure for the data directory path.
        return availableInternalStorageInBytes(getInternalStoragePath())
    }

    override fun getStorageThresholdForLowSpaceWarningInBytes(): Long {
        TODO("Not yet implemented")
    }

}
