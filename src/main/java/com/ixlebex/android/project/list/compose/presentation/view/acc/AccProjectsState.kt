/*
 * Splits Acc project items once, at construction, into on-device and in-cloud lists keyed by
 * projectUid, each keeping input order and exposed read-only.
 */
package com.ixlebex.android.project.list.compose.presentation.view.acc

import androidx.compose.runtime.mutableStateOf
import com.ixlebex.android.project.list.compose.presentation.model.AccProjectListItem
import com.ixlebex.android.project.list.compose.presentation.model.ProjectListItemState

class AccProjectsState(
    projects: List<ProjectListItemState<AccProjectListItem>>
) {
    /**
     * Membership is by uid, not by item: if two entries share a uid and only one is on device,
     * both go to onDeviceProjects and neither to inCloudProjects.
     */
    private val onDevicesProjectsSet: Set<String> = projects
        .filter { it.isProjectOnDevice() }
        .map { it.initialState.projectUid }
        .toSet()

    private val onDeviceProjectsState = mutableStateOf(
        projects.filter { onDevicesProjectsSet.contains(it.initialState.projectUid) }
    )

    private val inCloudProjectsState = mutableStateOf(
        projects.filter { !onDevicesProjectsSet.contains(it.initialState.projectUid) }
    )

    val onDeviceProjects: List<ProjectListItemState<AccProjectListItem>>
        get() = onDeviceProjectsState.value

    val inCloudProjects: List<ProjectListItemState<AccProjectListItem>>
        get() = inCloudProjectsState.value
}
