/*
 * Sorts project item states into on-device, in-cloud and guest lists, each held in Compose state.
 * The set of on-device uids is built first, and the on-device and in-cloud filters both check
 * against it.
 */
package com.ixlebex.android.project.list.compose.presentation.view.ixlebex

import androidx.compose.runtime.mutableStateOf

import com.ixlebex.android.project.list.compose.presentation.model.IxlebexProjectListItem
import com.ixlebex.android.project.list.compose.presentation.model.ProjectListItemState

class IxlebexProjectsState(projects: List<ProjectListItemState<IxlebexProjectListItem>>) {
    /**
     * Matching is by uid, so every item sharing an on-device uid joins the on-device group.
     */
    private val onDevicesProjectsSet = projects.filter { it.isProjectOnDevice() }
        .map { it.initialState.projectUid }
        .toSet()

    private val onDeviceProjectsState =
        mutableStateOf(
            projects.filter {
                onDevicesProjectsSet.contains(it.initialState.projectUid)
            }
        )

    private val inCloudProjectsState =
        mutableStateOf(
            projects
                .filter { !onDevicesProjectsSet.contains(it.initialState.projectUid) }
                .filter { it.initialState !is IxlebexProjectListItem.Guest }
        )

    /**
     * Guest items are not excluded from the on-device list, so an on-device guest appears in both.
     */
    private val guestProjectsState =
        mutableStateOf(
            projects.filter { it.initialState is IxlebexProjectListItem.Guest }
        )

    /**
     * Reading value here lets a composition that calls this getter track the state.
     */
    val onDeviceProjects get() = onDeviceProjectsState.value
    val inCloudProjects get() = inCloudProjectsState.value
    val guestProjects get() = guestProjectsState.value
}
