/*
 * Maps each Action to the next State through copy, and queues Effects for loading, sorting, user
 * info and event reporting, plus Event.AndroidBack for navigation. Results that arrive later
 * (PackageDetailLoaded, SortFilesDone and SetCurrentPackageUserInfo) are applied only when their
 * uid equals currentPackageUid, so responses for a package the user has already left are dropped.
 * isPackageListLoading is set to true whenever a detail load or a sort is queued, and a matching
 * result clears it.
 */
package com.ixlebex.android.files.packages.mobius

import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater

internal object PackageUpdater :
    NextUpdater<State, Action, Effect, Event> {

    override fun Next.Builder<State, Effect, Event>.next(action: Action) = when (action) {
        is Action.AllPackagedLoaded -> {
            currentState.copy(
                packages = action.packages,
                isPackageListLoading = false
            )
        }
        is Action.PackageGoBack -> {
            // With no package open, or in landscape, back is passed on to Android and the state
            // stays the same; otherwise back closes the detail by clearing its uid, its query and
            // its file list.
            val shouldIntercept = currentState.currentPackageUid != null &&
                currentState.screenMode != ScreenMode.LandScape
            if (!shouldIntercept) {
                addEvent(Event.AndroidBack)
                currentState
            } else {
                currentState.copy(
                    currentPackageUid = null,
                    packageDetailQuery = "",
                    packageDetails = listOf(),
                    isPackageListLoading = false
                )
            }
        }
        is Action.PackageListClearSearchQuery -> {
            currentState.copy(
                packageListQuery = ""
            )
        }
        is Action.PackageListSetSearchQuery -> {
            addEffect(Effect.ReportPackageEvent(PackageEventType.PACKAGE_LIST_SEARCH))
            currentState.copy(
                packageListQuery = action.query
            )
        }
        is Action.PackageDetail -> {
            // The load request carries the current sortOption, and the loading flag stays true
            // until PackageDetailLoaded arrives for this same uid.
            addEffect(Effect.LoadPackageDetail(action.packageUid, currentState.sortOption))
            currentState.copy(
                currentPackageUid = action.packageUid,
                packageDetailQuery = "",
                isPackageListLoading = true
            )
        }
        is Action.PackageDetailLoaded -> {
            // A detail result for a uid other than the open one is ignored, for example a slow
            // load for package A arriving after the user opened B.
            if (action.packageUid == currentState.currentPackageUid) {
                currentState.copy(
                    packageDetails = action.details,
                    isPackageListLoading = false
                )
            } else {
                currentState
            }
        }
        is Action.PackageDetailSetSearchQuery -> {
            addEffect(Effect.ReportPackageEvent(PackageEventType.PACKAGE_DETAIL_SEARCH))
            currentState.copy(
                packageDetailQuery = action.query
            )
        }
        is Action.PackageDetailClearSearchQuery -> {
            currentState.copy(
                packageDetailQuery = ""
            )
        }
        is Action.DownloadStatusChanged ->
            currentState.copy(
                downloadStatuses = action.statuses
            )
        is Action.SortPackageFiles ->
            if (currentState.sortOption == action.option) {
                // Picking the option that is already active does nothing: no SortFiles effect is
                // queued and the loading flag is not set.
                currentState
            } else {
                // The already loaded packageDetails are sorted by an effect, tagged with the
                // current uid so that SortFilesDone can be matched against it.
                addEffect(
                    Effect.SortFiles(
                        currentState.packageDetails,
                        action.option,
                        currentState.currentPackageUid
                    )
                )
                currentState.copy(
                    isPackageListLoading = true,
                    sortOption = action.option
                )
            }
        is Action.SortFilesDone -> {
            // The sort event is reported even when the sorted files are then dropped because the
            // open package changed.
            addEffect(Effect.ReportPackageEvent(PackageEventType.PACKAGE_DETAIL_SORT))
            if (currentState.currentPackageUid == action.packageUid) {
                currentState.copy(
                    packageDetails = action.files,
                    isPackageListLoading = false
                )
            } else {
                currentState
            }
        }
        is Action.LoadFirstPackageDetail -> {
            // With an empty package list no detail is opened; otherwise the first package's uid
            // becomes current and its detail is loaded.
            if (currentState.packages.isNotEmpty()) {
                val packageUid = currentState.packages.first().uid
                addEffect(Effect.LoadPackageDetail(packageUid, currentState.sortOption))
                currentState.copy(
                    currentPackageUid = packageUid,
                    isPackageListLoading = true
                )
            } else {
                currentState
            }
        }
        is Action.UpdatePackageListState ->
            currentState.copy(
                listState = action.state
            )
        is Action.UpdateFileWarningDialogDisplayState -> {
            if (action.isVisible) {
                addEffect(Effect.ReportPackageEvent(PackageEventType.PACKAGE_UN_VIEWABLE_DIALOG_VIEW))
            }
            currentState.copy(
                isFileWarningDlgVisible = action.isVisible
            )
        }
        is Action.UpdatePackageDetailInfoDialogDisplayState -> {
            if (action.isVisible) {
                addEffect(Effect.ReportPackageEvent(PackageEventType.PACKAGE_INFO_DIALOG_VIEW))
                // User info is fetched only when an item is given and no load or sort is running;
                // hiding the dialog fetches nothing.
                if (action.packageItem != null && currentState.isPackageListLoading.not()) {
                    addEffect(Effect.FetchCurrentPackageUserInfo(action.packageItem))
                }
            }
            currentState.copy(
                isPackageDetailInfoDlgVisible = action.isVisible
            )
        }
        is Action.ReportPackageFileClickEvent -> {
            addEffect(Effect.ReportPackageFileClick(action.downloadStatus, action.isLatest, action.documentModel))
            currentState
        }
        is Action.ReportPackageListView -> {
            addEffect(Effect.ReportPackageEvent(PackageEventType.PACKAGE_LIST_VIEW))
                currentState
        }
        is Action.UpdateScreenMode -> {
            currentState.copy(
                screenMode = action.screenMode
            )
        }
        is Action.SetCurrentPackageUserInfo -> {
            // User info for a package that is no longer open is discarded.
            if (currentState.currentPackageUid == action.packageUserInfo.packageUid) {
               currentState.copy(
                   currentPackageUserInfo = action.packageUserInfo
               )
            } else {
                currentState
            }
        }
        // Action.None leaves the state unchanged and queues nothing.
        Action.None -> currentState
    }
}
