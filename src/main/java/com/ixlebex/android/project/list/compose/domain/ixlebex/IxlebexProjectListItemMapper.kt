/*
 * Turns a IxleBex project model and its device, sync and download flags into one variant of
 * IxlebexProjectListItem for the project list. The injected context formats the date, the file
 * size and the role label, and the image loader goes with avatar URLs. Guests get a plain item.
 * Other users get a state from ProjectState.getState, which is adjusted when no full sync is
 * running. That state picks the cloud, in-progress or on-device variant, and each of these carries
 * an optional mapped user event.
 */
package com.ixlebex.android.project.list.compose.domain.ixlebex

import android.content.Context
import coil.ImageLoader
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.extensions.toApp
import com.ixlebex.android.helpers.RoleUtils
import com.ixlebex.android.helpers.StringHelper
import com.ixlebex.android.project.list.compose.domain.ixlebex.model.ProjectListUserEvent
import com.ixlebex.android.project.list.compose.presentation.model.IxlebexProjectListItem
import com.ixlebex.pgfoundation.sync.project.ProjectState
import com.ixlebex.pgfoundation.sync.project.ProjectSyncStatus
import javax.inject.Inject

class IxlebexProjectListItemMapper @Inject constructor(
  @AppContext private val context: Context,
  private val imageLoader: ImageLoader,
) {

  fun map(
    projectModel: ProjectModel.IxleBex,
    isOnDevice: Boolean,
    syncStatus: ProjectSyncStatus,
    isFullSync: Boolean,
    isBrdRunning: Boolean,
    hasSuccessfullyCompletedRequiredDownloadTasks: Boolean,
    hasUpdates: Boolean,
    isGuest: Boolean,
    userEvent: ProjectListUserEvent?
  ): IxlebexProjectListItem {
    // All displayed fields are read from the converted project, not from projectModel directly.
    val project = projectModel.toApp()

    val uid = project.uid
    val name = project.name
    val date = project.getLastUpdatedDateFormatted(context)
    val sheetCount = project.sheetCount
    val fileSize = StringHelper.getFileSize(context.resources, project.sizeBytes.toLong())
    // roleDisplayName stays null when the project has no roleJson.
    val roleDisplayName = project.roleJson?.run {
      RoleUtils.getRoleDisplayString(this, context.resources)
    }

    // The guest branch ignores every sync and download flag and drops userEvent.
    return if (isGuest) {
      IxlebexProjectListItem.Guest(
        uid,
        name,
        date,
        sheetCount,
        fileSize,
        roleDisplayName
      )
    } else {
      val rawState = ProjectState.getState(isOnDevice, syncStatus, isBrdRunning)

      // Without a full sync, a syncing project only shows progress while a background download runs
      val isCancelableByUser = !isFullSync &&
        (rawState == ProjectState.ON_DEVICE_BLOCKING_SYNC || rawState == ProjectState.ON_DEVICE_NON_BLOCKING_SYNC)
      // Example: with isFullSync false and rawState ON_DEVICE_BLOCKING_SYNC, the state becomes
      // ON_DEVICE_NON_BLOCKING_SYNC if isBrdRunning is true, otherwise ON_DEVICE. With isFullSync
      // true, rawState is used unchanged.
      val state = when {
        isCancelableByUser -> {
          if (isBrdRunning) {
            ProjectState.ON_DEVICE_NON_BLOCKING_SYNC
          } else {
            ProjectState.ON_DEVICE
          }
        }
        else -> rawState
      }

      // This is the returned expression with no else branch, so these branches must cover every
      // ProjectState value. A new state needs a branch here before the code compiles.
      when (state) {
        ProjectState.IN_THE_CLOUD -> {
          IxlebexProjectListItem.InCloud(
            uid,
            name,
            date,
            sheetCount,
            fileSize,
            roleDisplayName,
            userEvent = userEvent?.let { mapListItemUserEvent(it) }
          )
        }
        ProjectState.ON_DEVICE_BLOCKING_SYNC,
        ProjectState.ON_DEVICE_NON_BLOCKING_SYNC -> {
          IxlebexProjectListItem.InProgress(
            uid,
            name,
            date,
            sheetCount,
            fileSize,
            roleDisplayName,
            state == ProjectState.ON_DEVICE_BLOCKING_SYNC,
            userEvent = userEvent?.let { mapListItemUserEvent(it) }
          )
        }
        ProjectState.ON_DEVICE -> {
          // The update flag is true when updates exist or required downloads have not all
          // completed. For example, hasUpdates false with incomplete tasks still gives true.
          IxlebexProjectListItem.OnDevice(
            uid,
            name,
            date,
            sheetCount,
            fileSize,
            roleDisplayName,
            hasUpdates || !hasSuccessfullyCompletedRequiredDownloadTasks,
            userEvent = userEvent?.let { mapListItemUserEvent(it) }
          )
        }
      }
    }
  }

  private fun mapListItemUserEvent(
    listUserEvent: ProjectListUserEvent
  ): IxlebexProjectListItem.UserEvent {
    // An empty avatar URL falls back to the default avatar. Only a non-empty URL is paired with
    // the shared image loader.
    val avatar = if (listUserEvent.userAvatarUrl.isNotEmpty()) {
      IxlebexProjectListItem.UserEvent.Avatar.Url(listUserEvent.userAvatarUrl, imageLoader)
    } else {
      IxlebexProjectListItem.UserEvent.Avatar.Default
    }

    return IxlebexProjectListItem.UserEvent(avatar, listUserEvent.event)
  }
}
