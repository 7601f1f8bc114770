/*
 * Works out device storage status from the file system's available bytes each time refresh is
 * called, and pushes it through a relay-backed stream.
 */
package com.ixlebex.android.project.list.compose.domain

import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.project.list.compose.presentation.model.DeviceStorageStatus

import io.reactivex.Observable
import javax.inject.Inject

class DeviceStorageStatusProviderImpl @Inject constructor(
    private val fileSystem: FileSystem,
) : DeviceStorageStatusProvider {
    /**
     * This is a publish relay, so it holds no last value: subscribers see nothing until the next
     * refresh after they subscribe.
     */
    private val refreshRelay = PublishRelay.create<Unit>()

    /**
     * The map runs once per subscriber per refresh, so each subscriber triggers its own
     * available-bytes query.
     */
    override val status: Observable<DeviceStorageStatus> =
        refreshRelay
            .map { fileSystem.isDeviceStorageLow() }

    override fun refresh() {
        refreshRelay.accept(Unit)
    }

    // Below 128 MiB the storage counts as full, below 1 GiB as almost full.
    private fun FileSystem.isDeviceStorageLow(): DeviceStorageStatus = getAvailableBytes(true).toDouble().let { availableBytes ->
        when {
            // The comparisons are strict. Exactly 134217728 bytes is not Full and falls to
            // AlmostFull, and 524288000 bytes is also AlmostFull.
            availableBytes < 134217728.0 -> DeviceStorageStatus.Low.Full
            availableBytes < 1073741824.0 -> DeviceStorageStatus.Low.AlmostFull
            else -> DeviceStorageStatus.Available
        }
    }
}
