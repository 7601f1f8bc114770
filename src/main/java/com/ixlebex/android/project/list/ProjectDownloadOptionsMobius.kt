package com.ixlebex.android.project.list

/**
 * Arguments are positional, so their order must match the DownloadOptionsRenderData constructor.
 * The sheet radio flags cover three of the four flag combinations: both true checks "all", current
 * only checks "current", and neither checks "none". Not-current without current leaves every sheet
 * radio unchecked. An option is editable while the project is not yet downloaded, or when its own
 * editable flag is set. Photos also need isPhotoDownloadEnabled. Files, photos and submittals are
 * hidden in IxleBex mode, and submittals are also hidden when referencesAttachmentsEnabled is
 * set.
 */
val downloadOptionsStateMapper: Function1<DownloadOptionsState, DownloadOptionsRenderData> =
    { state: DownloadOptionsState ->
        val shouldEnqueueCurrent = state.downloadOptions.sheetOptions.shouldEnqueueCurrentBinaries
        val shouldEnqueueNotCurrent = state.downloadOptions.sheetOptions.shouldEnqueueNotCurrentBinaries

        val allSheetsRadioChecked = shouldEnqueueCurrent && shouldEnqueueNotCurrent
        val currentSheetsRadioChecked = shouldEnqueueCurrent && !shouldEnqueueNotCurrent
        val noSheetsRadioChecked = !shouldEnqueueCurrent && !shouldEnqueueNotCurrent

        DownloadOptionsRenderData(
                state.isIxleBex,
                state.isProjectDownloaded,
                state.isIxleBex || state.hasSheetsEntitlement,
                !state.isProjectDownloaded || state.isSheetsEditable,
                allSheetsRadioChecked,
                currentSheetsRadioChecked,
                noSheetsRadioChecked,
                !state.isIxleBex && state.hasFilesEntitlement,
                !state.isProjectDownloaded || state.isFilesEditable,
                state.downloadOptions.documentOptions.shouldEnqueueBinaries,
                state.downloadOptions.documentOptions.shouldEnqueueBinaries.not(),
                !state.isIxleBex && state.hasPhotosEntitlement,
                (!state.isProjectDownloaded || state.isPhotosEditable) && state.isPhotoDownloadEnabled,
                state.downloadOptions.photoOptions.scope,
                state.isIxleBex,
                state.downloadOptions.documentOptions.shouldEnqueueBinaries,
                state.downloadOptions.photoOptions.shouldEnqueueBinaries,
                state.downloadOptions.snapshotOptions.shouldEnqueueBinaries,
                state.assetsOptions,
                !state.isIxleBex && state.hasSubmittalsEntitlement && !state.referencesAttachmentsEnabled,
                state.downloadOptions.submittalAttachmentsOptions.shouldEnqueueBinaries,
                state.downloadOptions,
                state.storedOptions,
                state.defaultOptions,
                state.isConnectedToNetwork,
                state.backgroundSyncState,
                state.referencesAttachmentsEnabled,
                state.isIssuesActiveReferencesAndAttachmentsVisible,
                state.isFormsInProgressInReviewReferencesAndAttachmentsVisible,
                state.isRfisOfficialResponseReferencesAndAttachmentsVisible,
                state.isSubmittalsOfficialResponseReferencesAndAttachmentsVisible,
                state.areAllOptionsSelected(),
                state.downloadOptions.issuesActiveReferencesAndAttachmentsOption.shouldEnqueueBinaries,
                state.downloadOptions.formsInProgressInReviewReferencesAndAttachmentsOption.shouldEnqueueBinaries,
                state.downloadOptions.rfisOfficialResponseReferencesAndAttachmentsOption.shouldEnqueueBinaries,
                state.downloadOptions.submittalsOfficialResponseReferencesAndAttachmentsOption.shouldEnqueueBinaries
        )
    }
