/*
 * Assembles the Mobius-style view model behind the project download options screen. The
 * constructor hands MobiusViewModel five things: an initial DownloadOptionsState, one initial
 * InitializeDownloadOptions effect, DownloadOptionsUpdater, a processor and
 * downloadOptionsStateMapper. Effects go to ProjectDownloadOptionsProcessor, which turns them into
 * DownloadOptionsAction streams that feed back through the updater, and the mapper flattens each
 * state into DownloadOptionsRenderData for the view. Creation takes two steps. The assisted
 * FactoryFactory takes the downloaded flag and project uid and returns a
 * ViewModelProvider.Factory. Its create then resolves the project context once and builds both the
 * processor and the view model from it.
 */
package com.ixlebex.android.project.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.model.AssetsDownloadOptions
import com.ixlebex.android.domain.model.BinaryDownloadOptionsFactory
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.GlobalContext
import com.ixlebex.pgfoundation.PGFoundationContext
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.ProjectType
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexUserFeatureFlag
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadOptionType
import com.ixlebex.pgfoundation.feature.admin.EntitlementType
import com.ixlebex.pgfoundation.feature.admin.EntitlementsProvider
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import com.ixlebex.pgfoundation.feature.background_sync.BackgroundSyncDownloadOptionLoadState
import com.ixlebex.pgfoundation.feature.background_sync.BackgroundSyncUtils
import com.ixlebex.pgfoundation.projectContext
import com.ixlebex.pgfoundation.repositories.ProjectBinaryDownloadOptionsRepository
import io.reactivex.Observable
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import javax.inject.Inject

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

/**
 * Every option set in the initial state starts from the same project-type defaults. Stored options
 * replace them only after the InitializeDownloadOptions effect produces an action. The options
 * section starts expanded only for IXLEBEX projects.
 */
class ProjectDownloadOptionsMobius(
    processor: ProjectDownloadOptionsProcessor,
    isProjectDownloaded: Boolean,
    projectType: ProjectType,
    entitlementsProvider: EntitlementsProvider,
    binaryDownloadOptionsFactory: BinaryDownloadOptionsFactory,
    userFlags: UserFlags,
    projectUid: ProjectUid,
    networkState: NetworkState,
    backgroundSyncUtils: BackgroundSyncUtils,
    preferences: Preferences
) : MobiusViewModel<
    DownloadOptionsAction,
    DownloadOptionsEffect,
    DownloadOptionsState,
    DownloadOptionsRenderData,
    DownloadOptionsEvent>(
    DownloadOptionsState(
        storedOptions = binaryDownloadOptionsFactory.generateDefaultOptions(projectType),
        defaultOptions = binaryDownloadOptionsFactory.generateDefaultOptions(projectType),
        downloadOptions = binaryDownloadOptionsFactory.generateDefaultOptions(projectType),
        isIxleBex = projectType == ProjectType.IXLEBEX,
        isProjectDownloaded = isProjectDownloaded,
        hasSheetsEntitlement = entitlementsProvider.entitlementExists(EntitlementType.SHEETS),
        hasFilesEntitlement = entitlementsProvider.entitlementExists(EntitlementType.DOCUMENTS),
        hasPhotosEntitlement = entitlementsProvider.entitlementExists(EntitlementType.PHOTOS),
        // The photo gallery access flag restricts photos; photos download only without it.
        isPhotoDownloadEnabled = !userFlags.isEnabled(IxleBexUserFeatureFlag.SVN_PHOTO_GALLERY_ACCESS),
        assetsOptions = AssetsDownloadOptions(
            assetsOptionsVisible = userFlags.isEnabled(IxleBexUserFeatureFlag.ASSET_FTS_IN_DOWNLOAD_OPTIONS),
            indexAssetsAfterDownload = false
        ),
        hasSubmittalsEntitlement = entitlementsProvider.entitlementExists(EntitlementType.SUBMITTALS),
        hasIssuesEntitlement = entitlementsProvider.entitlementExists(EntitlementType.ISSUES),
        hasFormsEntitlement = entitlementsProvider.entitlementExists(EntitlementType.FORMS),
        hasRfisEntitlement = entitlementsProvider.entitlementExists(EntitlementType.RFI),
        isConnectedToNetwork = networkState.isConnected,
        backgroundSyncState = backgroundSyncUtils.getDownloadOptionsUIState(
            projectUid = projectUid,
            isProjectLocal = preferences.isProjectOnDevice(projectUid.uidString),
            loadState = BackgroundSyncDownloadOptionLoadState.Loaded(
                backgroundSyncUtils.getBackgroundSyncPreference(projectUid)
            ),
            isBackgroundSyncAllowedByOperatingSystem = true
        ),
        referencesAttachmentsEnabled = userFlags.isEnabled(
            IxleBexUserFeatureFlag.REFERENCES_AND_ATTACHMENTS_DOWNLOAD_OPTIONS
        ),
        showFormsReferencesAttachmentsOption = userFlags.isEnabled(
            IxleBexUserFeatureFlag.SHOW_FORMS_REFERENCES_AND_ATTACHMENTS_DOWNLOAD_OPTION
        ),
        isDirty = false
    ),
    initialEffects = setOf(
        DownloadOptionsEffect.InitializeDownloadOptions(
            projectUid
        )
    ),
    updater = DownloadOptionsUpdater(
        backgroundSyncUtils,
        preferences,
        projectUid
    ),
    processor = processor,
    stateMapper = downloadOptionsStateMapper
) {
    // Dagger assisted factory. Dagger supplies every injected constructor parameter of Factory,
    // and the caller passes only the two @Assisted values through create.
    @AssistedFactory
    interface FactoryFactory {
        /**
         * Each call returns a new Factory bound to one project uid and one downloaded flag. That
         * is how per-screen values reach a ViewModelProvider.Factory, whose own create takes only
         * a class.
         */
        fun create(isProjectDownloaded: Boolean, projectUid: ProjectUid): Factory
    }

    // Parameters marked @Assisted come from FactoryFactory.create, and the rest are injected. The
    // order of the assisted parameters does not have to match the interface method, because Dagger
    // matches them by type and name.
    class Factory @AssistedInject constructor(
        private val processorFactory: ProjectDownloadOptionsProcessor.Factory,
        private val context: PGFoundationContext,
        @Assisted private val isProjectDownloaded: Boolean,
        private val binaryDownloadOptionsFactory: BinaryDownloadOptionsFactory,
        private val userFlags: UserFlags,
        @Assisted private val projectUid: ProjectUid,
        private val networkState: NetworkState,
        private val preferences: Preferences
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is never consulted. Every call builds a new ProjectDownloadOptionsMobius and
         * casts it to T, so this factory serves requests for that class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The project context is resolved once per create call and shared. The processor
            // factory gets the same context whose projectType and entitlementsProvider seed the
            // initial state, so both sides describe the same project.
            val projectContext = context.projectContext(projectUid)
            // T is erased at runtime, so this cast cannot be checked here, and the warning is
            // suppressed.
            @Suppress("UNCHECKED_CAST")
            return ProjectDownloadOptionsMobius(
                processor = processorFactory.create(projectContext, isProjectDownloaded),
                isProjectDownloaded = isProjectDownloaded,
                projectType = projectContext.projectType,
                entitlementsProvider = projectContext.entitlementsProvider,
                binaryDownloadOptionsFactory = binaryDownloadOptionsFactory,
                userFlags = userFlags,
                projectUid = projectUid,
                networkState = networkState,
                backgroundSyncUtils = context.globalContext.backgroundSyncUtils,
                preferences = preferences
            ) as T
        }
    }

    // Maps the stream of effects to a stream of actions. The options repository, asset repository
    // and binary resource downloader are wrapped in Kotlin Lazy, so each one is only resolved the
    // first time a handler reads its value. A handler that never runs never touches them.
    class ProjectDownloadOptionsProcessor(
        private val isProjectDownloaded: Boolean,
        private val projectType: ProjectType,
        private val projectBinaryDownloadOptionsRepository: Lazy<ProjectBinaryDownloadOptionsRepository>,
        private val binaryDownloadOptionsFactory: BinaryDownloadOptionsFactory,
        val preferences: Preferences,
        private val assetRepository: Lazy<AssetRepository>,
        private val networkState: NetworkState,
        private val binaryResourceDownloader: Lazy<BinaryResourceDownloader>,
        private val backgroundSyncUtils: BackgroundSyncUtils
    ) : (Observable<DownloadOptionsEffect>) -> Observable<out DownloadOptionsAction> {

        /**
         * Splits one effect stream between two handlers. Each handler filters for its own effect
         * type, and their action outputs are merged into one stream.
         */
        override fun invoke(
            effects: Observable<DownloadOptionsEffect>
        ): Observable<out DownloadOptionsAction> {
            // publish gives both composed branches a single shared subscription to the upstream
            // effects. Each effect is then delivered once to every branch, instead of every branch
            // subscribing to the upstream separately.
            return effects.publish { shared ->
                Observable.merge(
                    listOf(
                        shared.compose(initializeOptions),
                        shared.compose(saveAssetsFTSPreference)
                    )
                )
            }
        }

        /**
         * Handles InitializeDownloadOptions. switchMap drops the inner stream of the previous
         * effect, including its network subscription, whenever a new one arrives, so at most one
         * connectivity observer is active. fromCallable defers the option loading until
         * subscription and emits exactly one action. After that, every connectivity change becomes
         * an UpdateNetworkState action until the next initialize effect or disposal.
         */
        private val initializeOptions: (Observable<DownloadOptionsEffect>) -> Observable<DownloadOptionsAction> = { effect ->
            effect.ofType(DownloadOptionsEffect.InitializeDownloadOptions::class.java).switchMap {

                // Emits the initial options once, then follows network connectivity changes
                Observable.merge<DownloadOptionsAction>(
                    Observable.fromCallable {
                        // isFilesEditable and isDocumentsEditable come from the same FILES check,
                        // so they always carry the same value.
                        DownloadOptionsAction.InitializeDownloadOptions(
                            binaryDownloadOptions = if (isProjectDownloaded) {
                                // Only a downloaded project reads stored options. Reading .value
                                // here is the first point where the project's options repository
                                // is resolved.
                                binaryDownloadOptionsFactory.getStoredOptions(
                                    optionsRepository = projectBinaryDownloadOptionsRepository.value
                                )
                            } else {
                                // A project that is not yet downloaded gets the same project-type
                                // defaults the initial state was built from, and the repository is
                                // never resolved.
                                binaryDownloadOptionsFactory.generateDefaultOptions(projectType)
                            },
                            isAssetsIndexingEnabled = preferences.isAssetsIndexingEnabled(it.projectUid),
                            isSheetsEditable = binaryResourceDownloader.value
                                .binaryDownloadOptionHelper.enablesBinaryDownloadOptionManagementV2(
                                    BinaryDownloadOptionType.SHEETS
                                ),
                            isFilesEditable = binaryResourceDownloader.value
                                .binaryDownloadOptionHelper.enablesBinaryDownloadOptionManagementV2(
                                    BinaryDownloadOptionType.FILES
                                ),
                            isDocumentsEditable = binaryResourceDownloader.value
                                .binaryDownloadOptionHelper.enablesBinaryDownloadOptionManagementV2(
                                    BinaryDownloadOptionType.FILES
                                ),
                            isPhotosEditable = binaryResourceDownloader.value
                                .binaryDownloadOptionHelper.enablesBinaryDownloadOptionManagementV2(
                                    BinaryDownloadOptionType.PHOTOS
                                ),
                            isSnapshotsEditable = binaryResourceDownloader.value
                                .binaryDownloadOptionHelper.enablesBinaryDownloadOptionManagementV2(
                                    BinaryDownloadOptionType.SNAPSHOTS
                                )
                        )
                    },
                    networkState
                        .observeConnection()
                        .map { isConnected -> DownloadOptionsAction.UpdateNetworkState(isConnected) }
                )
            }
        }

        /**
         * Handles SaveAssetFTSPreference purely for its side effects and emits no action. The
         * delete and the preference write run synchronously inside the switchMap function, on
         * whichever thread delivers the effect.
         */
        private val saveAssetsFTSPreference: (Observable<DownloadOptionsEffect>) -> Observable<DownloadOptionsAction> = { effect ->
            effect.ofType(DownloadOptionsEffect.SaveAssetFTSPreference::class.java).switchMap {
                // Turning indexing off removes the existing FTS index before the preference is
                // written. Turning it on only stores the preference and builds nothing here.
                if (!it.enabled) {
                    // Reading .value is where the asset repository is first resolved, so the
                    // repository is only resolved when indexing is turned off.
                    assetRepository.value.deleteAssetFTSIndex()
                }
                // The preference is keyed by the effect's project uid. InitializeDownloadOptions
                // reads it back later as isAssetsIndexingEnabled.
                preferences.setAssetsIndexingPref(it.projectUid, it.enabled)
                // An empty observable completes at once, so this effect adds nothing to the merged
                // action stream.
                return@switchMap Observable.empty<DownloadOptionsAction>()
            }
        }

        /**
         * Holds the dependencies that do not depend on the project. Everything project-specific is
         * taken from the ProjectContext given to create.
         */
        class Factory @Inject constructor(
            private val binaryDownloadOptionsFactory: BinaryDownloadOptionsFactory,
            private val preferences: Preferences,
            private val networkState: NetworkState,
            private val globalContext: GlobalContext
        ) {
            /**
             * The caller decides isProjectDownloaded. That flag selects stored options over
             * defaults when InitializeDownloadOptions runs.
             */
            fun create(
                projectContext: ProjectContext,
                isProjectDownloaded: Boolean
            ): ProjectDownloadOptionsProcessor {
                // The lazy blocks capture projectContext and read it on first use. If
                // binaryResourceDownloader is null, the !! throws at that first read inside
                // initializeOptions, not here.
                return ProjectDownloadOptionsProcessor(
                    isProjectDownloaded = isProjectDownloaded,
                    projectType = projectContext.projectType,
                    projectBinaryDownloadOptionsRepository = lazy { projectContext.objectRepository.projectBinaryDownloadOptionsRepository },
                    binaryDownloadOptionsFactory = binaryDownloadOptionsFactory,
                    preferences = preferences,
                    assetRepository = lazy { projectContext.objectRepository.assetRepository },
                    networkState = networkState,
                    binaryResourceDownloader = lazy { projectContext.binaryResourceDownloader!! },
                    backgroundSyncUtils = globalContext.backgroundSyncUtils
                )
            }
        }
    }
}
