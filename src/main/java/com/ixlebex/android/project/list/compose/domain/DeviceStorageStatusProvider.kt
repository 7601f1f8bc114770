/*
 * Contract for a stream of device storage status that emits only when a refresh is requested.
 */
package com.ixlebex.android.project.list.compose.domain

import com.ixlebex.android.project.list.compose.presentation.model.DeviceStorageStatus

import io.reactivex.Observable

interface DeviceStorageStatusProvider {
    val status: Observable<DeviceStorageStatus>
    fun refresh()
}
