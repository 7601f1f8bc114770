/*
 * Bundles, as one immutable value, the flags and option sets that decide which download choices
 * apply to a project. Four getters combine isIxleBex, an entitlement flag and
 * referencesAttachmentsEnabled to decide whether each references-and-attachments option is
 * visible. areAllOptionsSelected then reads those getters together with downloadOptions. Every
 * property is a val, so a change means building a new instance, for example with copy.
 */
package com.ixlebex.android.project.list

import com.ixlebex.android.domain.model.AssetsDownloadOptions
import com.ixlebex.android.domain.model.BinaryDownloadOptions
import com.ixlebex.pgfoundation.feature.background_sync.BackgroundSyncDownloadOptionState

/**
 * Of the three BinaryDownloadOptions, only downloadOptions is read by the members here;
 * storedOptions, defaultOptions, isDirty and the remaining flags are only carried for callers.
 * Because this is a data class, two states with equal fields compare equal.
 */
data class DownloadOptionsState(
   val storedOptions: BinaryDownloadOptions,
   val defaultOptions: BinaryDownloadOptions,
   val downloadOptions: BinaryDownloadOptions,
   val isIxleBex: Boolean,
   val isProjectDownloaded: Boolean,
   val hasSheetsEntitlement: Boolean = false,
   val isSheetsEditable: Boolean = false,
   val hasFilesEntitlement: Boolean,
   val isFilesEditable: Boolean = false,
   val isDocumentsEditable: Boolean = false,
   val hasPhotosEntitlement: Boolean,
   val isPhotosEditable: Boolean = false,
   val isSnapshotsEditable: Boolean = false,
   val isPhotoDownloadEnabled: Boolean,
   val assetsOptions: AssetsDownloadOptions,
   val hasSubmittalsEntitlement: Boolean,
   val hasIssuesEntitlement: Boolean,
   val hasFormsEntitlement: Boolean,
   val hasRfisEntitlement: Boolean,
   val isConnectedToNetwork: Boolean,
   val backgroundSyncState: BackgroundSyncDownloadOptionState?,
   val referencesAttachmentsEnabled: Boolean,
   val showFormsReferencesAttachmentsOption: Boolean,
   val isDirty: Boolean
) {
   /**
    * These four getters decide which options areAllOptionsSelected checks. A hidden option counts
    * as selected, so when isIxleBex is true or referencesAttachmentsEnabled is false, that check
    * returns true with nothing chosen.
    */
   val isIssuesActiveReferencesAndAttachmentsVisible: Boolean
      get() {
         // Issues, RFIs and submittals share this three-part test and differ only in which
         // entitlement flag they read; all three parts must hold for the option to be visible.
         return !isIxleBex && hasIssuesEntitlement && referencesAttachmentsEnabled
      }

   val isFormsInProgressInReviewReferencesAndAttachmentsVisible: Boolean
      get() {
         // Forms needs one more flag than the other three. With hasFormsEntitlement and
         // referencesAttachmentsEnabled both true but showFormsReferencesAttachmentsOption false,
         // the option is hidden, so areAllOptionsSelected ignores the forms setting entirely.
         return !isIxleBex && hasFormsEntitlement && referencesAttachmentsEnabled && showFormsReferencesAttachmentsOption
      }

   val isRfisOfficialResponseReferencesAndAttachmentsVisible: Boolean
      get() {
         return !isIxleBex && hasRfisEntitlement && referencesAttachmentsEnabled
      }

   val isSubmittalsOfficialResponseReferencesAndAttachmentsVisible: Boolean
      get() {
         return !isIxleBex && hasSubmittalsEntitlement && referencesAttachmentsEnabled
      }

   // Every visible references-and-attachments option must be set to download binaries.
   fun areAllOptionsSelected(): Boolean =
         (
            !isIssuesActiveReferencesAndAttachmentsVisible
               || downloadOptions.issuesActiveReferencesAndAttachmentsOption.shouldEnqueueBinaries
         ) &&
            (
               !isFormsInProgressInReviewReferencesAndAttachmentsVisible
                  || downloadOptions.formsInProgressInReviewReferencesAndAttachmentsOption.shouldEnqueueBinaries
               ) &&
            (
               !isRfisOfficialResponseReferencesAndAttachmentsVisible
                  || downloadOptions.rfisOfficialResponseReferencesAndAttachmentsOption.shouldEnqueueBinaries
               ) &&
            (!isSubmittalsOfficialResponseReferencesAndAttachmentsVisible
               || downloadOptions.submittalsOfficialResponseReferencesAndAttachmentsOption.shouldEnqueueBinaries
               )
}
