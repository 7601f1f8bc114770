/*
 * Defines the closed set of events for a download options screen: events with no input are
 * singleton objects, and events that need input carry it as data-class fields. Because the
 * interface is sealed, a `when` over it can be exhaustive without an else branch, so adding a case
 * makes each such `when` need updating.
 */
package com.ixlebex.android.project.list

import com.ixlebex.android.domain.model.BinaryDownloadOptions
import com.ixlebex.android.domain.model.PhotoOptionsScope
import com.ixlebex.pgfoundation.ProjectUid

sealed interface DownloadOptionsAction {

    data object TapSheetsAll : DownloadOptionsAction

    data object TapSheetsCurrent : DownloadOptionsAction

    data object TapSheetsNone : DownloadOptionsAction

    data object TapDocumentsReference : DownloadOptionsAction

    data object TapPhotosReference : DownloadOptionsAction

    /**
     * Photos take a scope value instead of one object per choice, unlike the sheet and file
     * options.
     */
    data class TapPhotos(val scope: PhotoOptionsScope) : DownloadOptionsAction

    data object TapSubmittalAttachmentsNone : DownloadOptionsAction

    data object TapSubmittalAttachmentsFinalResponse : DownloadOptionsAction

    data object TapFilesAll : DownloadOptionsAction

    data object TapFilesNone : DownloadOptionsAction

    /**
     * Carries the starting options, an assets-indexing flag, and one editable flag each for
     * sheets, files, documents, photos and snapshots.
     */
    data class InitializeDownloadOptions(
        val binaryDownloadOptions: BinaryDownloadOptions,
        val isAssetsIndexingEnabled: Boolean,
        val isSheetsEditable: Boolean,
        val isFilesEditable: Boolean,
        val isDocumentsEditable: Boolean,
        val isPhotosEditable: Boolean,
        val isSnapshotsEditable: Boolean
    ) : DownloadOptionsAction

    data class ToggleBackgroundSyncEnabled(val enabled: Boolean) : DownloadOptionsAction

    /**
     * Carries the project identifier, as does the assets-indexing tap.
     */
    data class TapStandardAssetsData(val projectUid: ProjectUid) : DownloadOptionsAction

    data class TapAssetsIndexing(val projectUid: ProjectUid) : DownloadOptionsAction

    data object ToggleAttachmentsReferencesRfis : DownloadOptionsAction

    data object ToggleAttachmentsReferencesSubmittals : DownloadOptionsAction

    data object ToggleAttachmentsReferencesIssues : DownloadOptionsAction

    data object ToggleAttachmentsReferencesForms : DownloadOptionsAction

    data object TapAttachmentsReferencesSelectAll : DownloadOptionsAction

    data object TapSnapshotsReference : DownloadOptionsAction

    /**
     * Connectivity is a plain boolean.
     */
    data class UpdateNetworkState(val isConnected: Boolean) : DownloadOptionsAction
}
