/*
 * Bundles, as one immutable value, everything needed to draw a set of download options:
 * visibility, editability and check states for sheets, files, photos, references, assets,
 * submittal attachments and the references-and-attachments groups, plus current, stored and
 * default binary options, network connectivity and background sync state. It holds no logic, so
 * any relationship between fields rests with the code that builds it.
 */
package com.ixlebex.android.project.list

import com.ixlebex.android.domain.model.AssetsDownloadOptions
import com.ixlebex.android.domain.model.BinaryDownloadOptions
import com.ixlebex.android.domain.model.PhotoOptionsScope
import com.ixlebex.pgfoundation.feature.background_sync.BackgroundSyncDownloadOptionState

/**
 * As a data class, two instances with equal fields compare equal, and copy() replaces single
 * fields, so a changed option yields a new value rather than altering this one. Check flags such
 * as all, current and none are separate booleans that nothing here keeps consistent, and
 * backgroundSyncState may be null.
 */
data class DownloadOptionsRenderData(
    val isIxleBex: Boolean,

    val isProjectDownloaded: Boolean,

    // Sheets-related fields
    val sheetsVisible: Boolean,
    val sheetsEditable: Boolean,
    val sheetsAllChecked: Boolean,
    val sheetsCurrentChecked: Boolean,
    val sheetsNoneChecked: Boolean,

    // Files-related fields
    val filesVisible: Boolean,
    val filesEditable: Boolean,
    val filesAllChecked: Boolean,
    val filesNoneChecked: Boolean,

    // Photos-related fields
    val photosVisible: Boolean,
    val photosEditable: Boolean,
    val photosScope: PhotoOptionsScope,

    // References-related fields
    val referencesVisible: Boolean,
    val documentsReferenceChecked: Boolean,
    val photosReferenceChecked: Boolean,
    val snapshotsReferenceChecked: Boolean,

    // Assets-related fields
    val assetsOptions: AssetsDownloadOptions,

    // Submittal attachments
    val submittalAttachmentsVisible: Boolean,
    val submittalAttachmentsFinalResponseChecked: Boolean,

    // Current, stored and default download options
    val downloadOptions: BinaryDownloadOptions,

    val storedOptions: BinaryDownloadOptions,

    val defaultOptions: BinaryDownloadOptions,

    // Network and background sync state
    val isConnectedToNetwork: Boolean,
    val backgroundSyncState: BackgroundSyncDownloadOptionState?,

    // References and Attachments
    val referencesAttachmentsEnabled: Boolean,

    val issuesActiveReferencesAndAttachmentsVisible: Boolean,
    val formsInProgressInReviewReferencesAndAttachmentsVisible: Boolean,
    val rfisOfficialResponseReferencesAndAttachmentsVisible: Boolean,
    val submittalsOfficialResponseReferencesAndAttachmentsVisible: Boolean,

    val selectAllReferencesAndAttachmentsOptionsChecked: Boolean,
    val issuesActiveReferencesAndAttachmentsChecked: Boolean,
    val formsInProgressInReviewReferencesAndAttachmentsChecked: Boolean,
    val rfisOfficialResponseReferencesAndAttachmentsChecked: Boolean,
    val submittalsOfficialResponseReferencesAndAttachmentsChecked: Boolean
)
