/*
 * Reduces each download-options screen action to a new immutable state by copying the current
 * state and its nested option objects, so fields an action doesn't name keep their values. Most
 * branches only change the state. The two assets branches also queue a preference-save effect and
 * may queue an indexing event. The background-sync branch reads preferences and asks
 * BackgroundSyncUtils to rebuild that section. storedOptions is written only on initialization,
 * while every tap edits downloadOptions, so storedOptions keeps the values the screen opened with.
 */
package com.ixlebex.android.project.list

import com.ixlebex.android.domain.model.AssetsDownloadOptions
import com.ixlebex.android.domain.model.BinaryDownloadOptions
import com.ixlebex.android.domain.model.PhotoOptionsScope
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.background_sync.BackgroundSyncDownloadOptionLoadState
import com.ixlebex.pgfoundation.feature.background_sync.BackgroundSyncDownloadOptionState
import com.ixlebex.pgfoundation.feature.background_sync.BackgroundSyncToggleState
import com.ixlebex.pgfoundation.feature.background_sync.BackgroundSyncUtils

/**
 * The three constructor values are read only by the background-sync branch. The assets branches
 * take the project uid from the action instead of the injected projectUid.
 */
internal class DownloadOptionsUpdater(
    private val backgroundSyncUtils: BackgroundSyncUtils,
    private val preferences: Preferences,
    private val projectUid: ProjectUid,
) : NextUpdater<DownloadOptionsState, DownloadOptionsAction, DownloadOptionsEffect, DownloadOptionsEvent> {
    /**
     * The when is used as the function's value, so it must cover every action, and each branch's
     * last expression is the next state. Effects and events are queued on the builder receiver
     * alongside that state.
     */
    @Suppress("ComplexMethod", "LongMethod")
    override fun Next.Builder<DownloadOptionsState, DownloadOptionsEffect, DownloadOptionsEvent>.next(
        action: DownloadOptionsAction,
    ) = when (action) {
        is DownloadOptionsAction.InitializeDownloadOptions -> with(action) {
            // Both storedOptions and downloadOptions start from the same binaryDownloadOptions.
            // The assets options keep their current visibility and take the indexing flag from the
            // action. That constructor call is positional, so its argument order must match the
            // constructor's.
            currentState.copy(
                storedOptions = binaryDownloadOptions,
                downloadOptions = binaryDownloadOptions,
                isSheetsEditable = isSheetsEditable,
                isFilesEditable = isFilesEditable,
                isDocumentsEditable = isDocumentsEditable,
                isPhotosEditable = isPhotosEditable,
                isSnapshotsEditable = isSnapshotsEditable,
                assetsOptions = AssetsDownloadOptions(currentState.assetsOptions.assetsOptionsVisible, isAssetsIndexingEnabled)
            )
        }
        is DownloadOptionsAction.TapSheetsAll -> {
            // The sheet choices are encoded as two flags. All sets current and not-current to
            // true/true, Current sets them to true/false, and None sets them to false/false.
            currentState.copy(
                downloadOptions = currentState.downloadOptions.copy(
                    sheetOptions = currentState.downloadOptions.sheetOptions.copy(
                        shouldEnqueueCurrentBinaries = true,
                        shouldEnqueueNotCurrentBinaries = true
                    )
                )
            )
        }
        is DownloadOptionsAction.TapSheetsCurrent -> {
            currentState.copy(
                downloadOptions = currentState.downloadOptions.copy(
                    sheetOptions = currentState.downloadOptions.sheetOptions.copy(
                        shouldEnqueueCurrentBinaries = true,
                        shouldEnqueueNotCurrentBinaries = false
                    )
                )
            )
        }
        is DownloadOptionsAction.TapSheetsNone -> {
            // None is the only sheet choice that turns off current binaries.
            currentState.copy(
                downloadOptions = currentState.downloadOptions.copy(
                    sheetOptions = currentState.downloadOptions.sheetOptions.copy(
                        shouldEnqueueCurrentBinaries = false,
                        shouldEnqueueNotCurrentBinaries = false
                    ),
                )
            )
        }
        is DownloadOptionsAction.TapFilesAll -> {
            // The Files taps write documentOptions.shouldEnqueueBinaries, which is the same flag
            // TapDocumentsReference flips.
            currentState.copy(
                downloadOptions = currentState.downloadOptions.copy(
                    documentOptions = currentState.downloadOptions.documentOptions.copy(
                        shouldEnqueueBinaries = true,
                    )
                )
            )
        }
        is DownloadOptionsAction.TapFilesNone -> {
            // Sets the flag that Files All sets, but to false.
            currentState.copy(
                downloadOptions = currentState.downloadOptions.copy(
                    documentOptions = currentState.downloadOptions.documentOptions.copy(
                        shouldEnqueueBinaries = false,
                    )
                )
            )
        }
        is DownloadOptionsAction.TapPhotos -> {
            // The scope is copied from the action as is, so any PhotoOptionsScope value can be
            // stored here, not only NONE or ALL.
            currentState.copy(
                downloadOptions = currentState.downloadOptions.copy(
                    photoOptions = currentState.downloadOptions.photoOptions.copy(
                        scope = action.scope,
                    )
                )
            )
        }
        is DownloadOptionsAction.TapDocumentsReference -> {
            // Flips the document flag, so two taps in a row restore the starting value.
            currentState.copy(
                downloadOptions = currentState.downloadOptions.copy(
                    documentOptions = currentState.downloadOptions.documentOptions.copy(
                        shouldEnqueueBinaries = !currentState.downloadOptions.documentOptions.shouldEnqueueBinaries,
                    )
                )
            )
        }
        is DownloadOptionsAction.TapPhotosReference -> {
            // The photo reference tap is a two-way switch built on a three-or-more-valued scope.
            // It moves NONE to ALL and moves every other scope to NONE.
            currentState.copy(
                downloadOptions = currentState.downloadOptions.copy(
                    photoOptions = currentState.downloadOptions.photoOptions.copy(
                        scope = if (currentState.downloadOptions.photoOptions.scope == PhotoOptionsScope.NONE) {
                            // For example, a scope set through TapPhotos to something other than
                            // NONE or ALL becomes NONE here, not ALL.
                            PhotoOptionsScope.ALL
                        } else PhotoOptionsScope.NONE
                    )
                )
            )
        }
        is DownloadOptionsAction.TapSnapshotsReference -> {
            // Flips the snapshot flag, the same way the document reference tap flips its flag.
            currentState.copy(
                downloadOptions = currentState.downloadOptions.copy(
                    snapshotOptions = currentState.downloadOptions.snapshotOptions.copy(
                        shouldEnqueueBinaries = !currentState.downloadOptions.snapshotOptions.shouldEnqueueBinaries,
                    )
                )
            )
        }
        is DownloadOptionsAction.TapSubmittalAttachmentsNone -> {
            // The submittal attachment choices share one flag: None stores false and FinalResponse
            // stores true.
            currentState.copy(
                downloadOptions = currentState.downloadOptions.copy(
                    submittalAttachmentsOptions = currentState.downloadOptions.submittalAttachmentsOptions.copy(
                        shouldEnqueueBinaries = false,
                    )
                )
            )
        }
        is DownloadOptionsAction.TapSubmittalAttachmentsFinalResponse -> {
            // Sets to true the flag that TapSubmittalAttachmentsNone clears.
            currentState.copy(
                downloadOptions = currentState.downloadOptions.copy(
                    submittalAttachmentsOptions = currentState.downloadOptions.submittalAttachmentsOptions.copy(
                        shouldEnqueueBinaries = true,
                    )
                )
            )
        }
        is DownloadOptionsAction.TapAssetsIndexing -> {
            // The preference save is queued on every tap, whatever the download state, and uses
            // action.projectUid.
            addEffect(DownloadOptionsEffect.SaveAssetFTSPreference(action.projectUid, true))
            // The indexing worker event is sent only for a project already marked downloaded.
            // Otherwise, only the preference and the indexAssetsAfterDownload flag record the
            // choice.
            if (currentState.isProjectDownloaded) {
                // Carries the same uid as the effect above.
                addEvent(DownloadOptionsEvent.RunAssetsIndexWorker(action.projectUid))
            }
            // Visibility is kept; only the indexing choice changes.
            currentState.copy(
                assetsOptions = currentState.assetsOptions.copy(
                    indexAssetsAfterDownload = true
                )
            )
        }
        is DownloadOptionsAction.TapStandardAssetsData -> {
            // Choosing standard data saves false and sets the flag to false but queues no event,
            // so nothing here stops a worker that was already started.
            addEffect(DownloadOptionsEffect.SaveAssetFTSPreference(action.projectUid, false))
            currentState.copy(
                assetsOptions = currentState.assetsOptions.copy(
                    indexAssetsAfterDownload = false
                )
            )
        }
        is DownloadOptionsAction.UpdateNetworkState -> {
            // Only records connectivity; no download option changes with it.
            currentState.copy(
                isConnectedToNetwork = action.isConnected
            )
        }
        is DownloadOptionsAction.ToggleAttachmentsReferencesIssues -> {
            // Each of the four reference toggles flips a single category and leaves
            // selectAllReferencesAndAttachmentsOption.isSelected unchanged.
            currentState.copy(
                downloadOptions = currentState.downloadOptions.copy(
                    issuesActiveReferencesAndAttachmentsOption = currentState.downloadOptions.issuesActiveReferencesAndAttachmentsOption.copy(
                        shouldEnqueueBinaries = !currentState.downloadOptions.issuesActiveReferencesAndAttachmentsOption.shouldEnqueueBinaries
                    )
                )
            )
        }
        is DownloadOptionsAction.ToggleAttachmentsReferencesForms -> {
            // Same flip as the issues toggle, applied to the forms option.
            currentState.copy(
                downloadOptions = currentState.downloadOptions.copy(
                    formsInProgressInReviewReferencesAndAttachmentsOption = currentState.downloadOptions.formsInProgressInReviewReferencesAndAttachmentsOption.copy(
                        shouldEnqueueBinaries = !currentState.downloadOptions.formsInProgressInReviewReferencesAndAttachmentsOption.shouldEnqueueBinaries
                    )
                )
            )
        }
        is DownloadOptionsAction.ToggleAttachmentsReferencesRfis -> {
            // Same flip, applied to the RFI official-response option.
            currentState.copy(
                downloadOptions = currentState.downloadOptions.copy(
                    rfisOfficialResponseReferencesAndAttachmentsOption = currentState.downloadOptions.rfisOfficialResponseReferencesAndAttachmentsOption.copy(
                        shouldEnqueueBinaries = !currentState.downloadOptions.rfisOfficialResponseReferencesAndAttachmentsOption.shouldEnqueueBinaries
                    )
                )
            )
        }
        is DownloadOptionsAction.ToggleAttachmentsReferencesSubmittals -> {
            // Same flip, applied to the submittal official-response option.
            currentState.copy(
                downloadOptions = currentState.downloadOptions.copy(
                    submittalsOfficialResponseReferencesAndAttachmentsOption = currentState.downloadOptions.submittalsOfficialResponseReferencesAndAttachmentsOption.copy(
                        shouldEnqueueBinaries = !currentState.downloadOptions.submittalsOfficialResponseReferencesAndAttachmentsOption.shouldEnqueueBinaries
                    )
                )
            )
        }
        is DownloadOptionsAction.ToggleBackgroundSyncEnabled -> {
            // The toggle copy is an intermediate step: the whole backgroundSyncState is replaced
            // below, and only its ON/OFF value is read back. When backgroundSyncState is null,
            // both ?.copy calls give null, and the comparison below yields false, so the rebuilt
            // section reports the toggle off even when enabled is true.
            val updatedState = if (action.enabled) {
                // With a non-null state, enabled = true stores ON, which the Loaded state below
                // reads back as isBackgroundSyncToggleOn = true.
                currentState.copy(
                    backgroundSyncState = currentState.backgroundSyncState?.copy(
                        toggleState = BackgroundSyncToggleState.ON,
                    ),
                )
            } else {
                // Mirrors the branch above with OFF, which reads back as false.
                currentState.copy(
                    backgroundSyncState = currentState.backgroundSyncState?.copy(
                        toggleState = BackgroundSyncToggleState.OFF,
                    ),
                )
            }

            // Rebuild the background sync state from the new toggle value
            updatedState.copy(
                backgroundSyncState = backgroundSyncUtils.getDownloadOptionsUIState(
                    projectUid = projectUid,
                    isProjectLocal = preferences.isProjectOnDevice(projectUid.uidString),
                    loadState = BackgroundSyncDownloadOptionLoadState.Loaded(
                        isBackgroundSyncToggleOn = updatedState.backgroundSyncState?.toggleState == BackgroundSyncToggleState.ON,
                    ),
                    isBackgroundSyncAllowedByOperatingSystem = true,
                ),
            )
        }
        is DownloadOptionsAction.TapAttachmentsReferencesSelectAll -> {
            // The direction is decided only by areAllOptionsSelected(). Both outcomes write the
            // select-all flag and all four category flags together, so after this tap the five
            // always agree.
            if (currentState.areAllOptionsSelected()) {
                // When that check is true, the select-all flag and all four category flags are
                // cleared.
                currentState.copy(
                    downloadOptions = currentState.downloadOptions.copy(
                        selectAllReferencesAndAttachmentsOption = currentState.downloadOptions.selectAllReferencesAndAttachmentsOption.copy(
                            isSelected = false
                        ),
                        issuesActiveReferencesAndAttachmentsOption = currentState.downloadOptions.issuesActiveReferencesAndAttachmentsOption.copy(
                            shouldEnqueueBinaries = false
                        ),
                        formsInProgressInReviewReferencesAndAttachmentsOption = currentState.downloadOptions.formsInProgressInReviewReferencesAndAttachmentsOption.copy(
                            shouldEnqueueBinaries = false
                        ),
                        rfisOfficialResponseReferencesAndAttachmentsOption = currentState.downloadOptions.rfisOfficialResponseReferencesAndAttachmentsOption.copy(
                            shouldEnqueueBinaries = false
                        ),
                        submittalsOfficialResponseReferencesAndAttachmentsOption = currentState.downloadOptions.submittalsOfficialResponseReferencesAndAttachmentsOption.copy(
                            shouldEnqueueBinaries = false
                        )
                    )
                )
            } else {
                // Otherwise, the select-all flag and all four category flags are set to true. A
                // partly checked list with, for example, issues on and forms off therefore ends
                // fully on, provided the check reported false for it.
                currentState.copy(
                    downloadOptions = currentState.downloadOptions.copy(
                        selectAllReferencesAndAttachmentsOption = currentState.downloadOptions.selectAllReferencesAndAttachmentsOption.copy(
                            isSelected = true
                        ),
                        issuesActiveReferencesAndAttachmentsOption = currentState.downloadOptions.issuesActiveReferencesAndAttachmentsOption.copy(
                            shouldEnqueueBinaries = true
                        ),
                        formsInProgressInReviewReferencesAndAttachmentsOption = currentState.downloadOptions.formsInProgressInReviewReferencesAndAttachmentsOption.copy(
                            shouldEnqueueBinaries = true
                        ),
                        rfisOfficialResponseReferencesAndAttachmentsOption = currentState.downloadOptions.rfisOfficialResponseReferencesAndAttachmentsOption.copy(
                            shouldEnqueueBinaries = true
                        ),
                        submittalsOfficialResponseReferencesAndAttachmentsOption = currentState.downloadOptions.submittalsOfficialResponseReferencesAndAttachmentsOption.copy(
                            shouldEnqueueBinaries = true
                        )
                    ),
                )
            }
        }
    }
}
