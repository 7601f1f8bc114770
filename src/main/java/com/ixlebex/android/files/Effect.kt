/*
 * Defines a closed set of effect values, each a data class or data object carrying the inputs for
 * one requested action, such as loading folders or files, resetting or closing a download status
 * bar, going back, or recording an analytics event. Because the class is sealed, a when over
 * Effect can cover every case without an else branch.
 */
package com.ixlebex.android.files

import com.evrinex.analyticslib.Source
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryStatusClass
import com.ixlebex.pgfoundation.network.models.BinaryOwnerAndRevision

sealed class Effect {

    data class LoadInitialFolder(val folderUrn: String) : Effect()

    data class LoadAllFilesAndFolders(val startTime: Long?) : Effect()

    data object LoadFolderTree : Effect()

    /**
     * Only folderUid is required; startTime defaults to null and refresh to false.
     */
    data class LoadFilesInFolder(
        val folderUid: FolderUid,
        val startTime: Long? = null,
        val refresh: Boolean = false
    ) : Effect()

    data class CheckPermissionsAndNavigateOrWarn(val folderUid: FolderUid) : Effect()

    data class LoadDownloadStatusBar(val projectUid: ProjectUid) : Effect()

    data class ResetErrorFilesReloadStatus(
        val isReloadingErrorFiles: Boolean,
        val downloadStatuses: Map<BinaryOwnerAndRevision, BinaryStatusClass>
    ) : Effect()

    data class ResetDownloadStatusBar(
        val hiddenType: DownloadStatusBarType?,
        val downloadStatuses: Map<BinaryOwnerAndRevision, BinaryStatusClass>,
        val projectUid: ProjectUid
    ) : Effect()

    /**
     * binaryStatus is nullable with no default, so callers must pass it even when null, while
     * extension, mimeType and from default to null.
     */
    data class TapDownloadAnalyticsEvent(
        val isOpenable: Boolean,
        val documentUid: DocumentUid,
        val binaryStatus: BinaryStatusClass?,
        val extension: String? = null,
        val mimeType: String? = null,
        val from: Source? = null
    ) : Effect()

    /**
     * autoDismiss defaults to false unless set.
     */
    data class CloseDownloadStatusBar(
        val statusBar: HiddenDownloadStatusBarData,
        val autoDismiss: Boolean = false
    ) : Effect()

    data object DownloadErrorFiles : Effect()

    data object LoadRootFolder : Effect()

    data object GoBack : Effect()

    data class SearchAnalyticsEvent(val query: String) : Effect()
}
