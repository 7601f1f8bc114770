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
        downloadOptions = binaryDownloadOptionsFactory.generateDefaultOptions(projectType),
        optionsFromCx = binaryDownloadOptionsFactory.generateDefaultOptions(projectType),
        tempOptions = binaryDownloadOptionsFactory.generateDefaultOptions(projectType),
        downloadOptionsExpanded = projectType == ProjectType.IXLEBEX,
        projectOnDevice = isProjectDownloaded,
        hasViewModule = entitlementsProvider.entitlementExists(EntitlementType.SHEETS),
        documentsModuleEnabled = entitlementsProvider.entitlementExists(EntitlementType.DOCUMENTS),
        hasPhotoModule = entitlementsProvider.entitlementExists(EntitlementType.PHOTOS),
        assetsDownloadOptions = AssetsDownloadOptions(
            assetsDownloadOptionsEnabled = userFlags.isEnabled(IxleBexUserFeatureFlag.ASSET_FTS_IN_DOWNLOAD_OPTIONS),
            false
        ),
        hasSubmittalModule = entitlementsProvider.entitlementExists(EntitlementType.SUBMITTALS),
        hasIssueModule = entitlementsProvider.entitlementExists(EntitlementType.ISSUES),
        hasFormsModule = entitlementsProvider.entitlementExists(EntitlementType.FORMS),
        hasRFIModule = entitlementsProvider.entitlementExists(EntitlementType.RFI),
        shouldHide360Photos = !userFlags.isEnabled(IxleBexUserFeatureFlag.SVN_PHOTO_GALLERY_ACCESS),
        isConnectedToNetwork = networkState.isConnected,
        backgroundSyncUIState = backgroundSyncUtils.getDownloadOptionsUIState(
            projectUid = projectUid,
            isProjectDownloaded = preferences.isProjectOnDevice(projectUid.uidString),
            backgroundSyncDownloadOptionLoadState = BackgroundSyncDownloadOptionLoadState.Loaded(
                backgroundSyncUtils.getBackgroundSyncPreference(projectUid)
            ),
            entitledForBackgroundSync = true
        ),
        includeReferencesAndAttachmentsEnabled = userFlags.isEnabled(
            IxleBexUserFeatureFlag.REFERENCES_AND_ATTACHMENTS_DOWNLOAD_OPTIONS
        ),
        showReferencesAndAttachmentsForFormsEnabled = userFlags.isEnabled(
            IxleBexUserFeatureFlag.SHOW_FORMS_REFERENCES_AND_ATTACHMENTS_DOWNLOAD_OPTION
        ),
        previousOptionsIncludedReferencesAndAttachments = false
    ),
    initialEffects = setOf(
        DownloadOptionsEffect.InitializeDownloadOptions(
            projectUid
        )
    ),
    eventSource = DownloadOptionsUpdater(
        backgroundSyncUtils,
        preferences,
        projectUid
    ),
    eventConsumer = processor,
    effectActionRouter = downloadOptionsStateMapper
) {
    // Produces a per-project Factory, binding the downloaded flag and project uid that the view
    // model needs at construction.
    interface FactoryFactory {
        fun create(isProjectDownloaded: Boolean, projectUid: ProjectUid): Factory
    }

    class Factory(
        private val processorFactory: ProjectDownloadOptionsProcessor.Factory,
        private val context: PGFoundationContext,
        private val isProjectDownloaded: Boolean,
        private val binaryDownloadOptionsFactory: BinaryDownloadOptionsFactory,
        private val userFlags: UserFlags,
        private val projectUid: ProjectUid,
        private val networkState: NetworkState,
        private val preferences: Preferences
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is not inspected. Any requested type receives a ProjectDownloadOptionsMobius
         * through an unchecked cast, so a mismatched T fails only where the result is used.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val projectContext = context.projectContext(projectUid)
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

    // Turns effects into actions. The repository, asset and downloader dependencies are Lazy so
    // they are resolved only when a handler first needs them.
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

        override fun invoke(
            effects: Observable<DownloadOptionsEffect>
        ): Observable<out DownloadOptionsAction> {
            // publish gives both handlers one shared upstream subscription. Each effect is
            // therefore seen once by each handler rather than subscribing to the effect source
            // twice.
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
         * switchMap drops the previous connectivity subscription when a new
         * InitializeDownloadOptions effect arrives. At most one network stream stays active. merge
         * subscribes to fromCallable first, and its work runs at subscription.
         */
        private val initializeOptions: (Observable<DownloadOptionsEffect>) -> Observable<DownloadOptionsAction> = { effect ->
            effect.ofType(DownloadOptionsEffect.InitializeDownloadOptions::class.java).switchMap {

                // Emits the initial options once, then follows network connectivity changes
                Observable.merge<DownloadOptionsAction>(
                    Observable.fromCallable {
                        // isFileSingleScopeEnabledFlow and isFileDownloadOptionVisible come from
                        // the same FILES check, so they always carry the same value.
                        DownloadOptionsAction.InitializeDownloadOptions(
                            binaryDownloadOptions = if (isProjectDownloaded) {
                                // Stored options are read only for downloaded projects, so the
                                // repository is never resolved for projects that are not on the
                                // device.
                                binaryDownloadOptionsFactory.getStoredOptions(
                                    projectBinaryDownloadOptionsRepository = projectBinaryDownloadOptionsRepository.value
                                )
                            } else {
                                binaryDownloadOptionsFactory.generateDefaultOptions(projectType)
                            },
                            isAssetsIndexingEnabled = preferences.isAssetsIndexingEnabled(it.projectUid),
                            isSheetsDownloadOptionEnabled = binaryResourceDownloader.value
                                .binaryDownloadOptionHelper.enablesBinaryDownloadOptionManagementV2(
                                    BinaryDownloadOptionType.SHEETS
                                ),
                            isFileSingleScopeEnabledFlow = binaryResourceDownloader.value
                                .binaryDownloadOptionHelper.enablesBinaryDownloadOptionManagementV2(
                                    BinaryDownloadOptionType.FILES
                                ),
                            isFileDownloadOptionVisible = binaryResourceDownloader.value
                                .binaryDownloadOptionHelper.enablesBinaryDownloadOptionManagementV2(
                                    BinaryDownloadOptionType.FILES
                                ),
                            isPhotoDownloadOptionEnabled = binaryResourceDownloader.value
                                .binaryDownloadOptionHelper.enablesBinaryDownloadOptionManagementV2(
                                    BinaryDownloadOptionType.PHOTOS
                                ),
                            isSnapshotDownloadOptionEnabled = binaryResourceDownloader.value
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
         * Performs side effects only and always emits no action. The state is not updated through
         * this path.
         */
        private val saveAssetsFTSPreference: (Observable<DownloadOptionsEffect>) -> Observable<DownloadOptionsAction> = { effect ->
            effect.ofType(DownloadOptionsEffect.SaveAssetFTSPreference::class.java).switchMap {
                // The index is deleted only when indexing is turned off. If deleteAssetFTSIndex
                // throws, the preference below is not written and the error reaches the effect
                // stream.
                if (!it.enabled) {
                    assetRepository.value.deleteAssetFTSIndex()
                }
                preferences.setAssetsIndexingPref(it.projectUid, it.enabled)
                return@switchMap Observable.empty<DownloadOptionsAction>()
            }
        }

        class Factory(
            private val binaryDownloadOptionsFactory: BinaryDownloadOptionsFactory,
            private val preferences: Preferences,
            private val networkState: NetworkState,
            private val globalContext: GlobalContext
        ) {
            fun create(
                projectContext: ProjectContext,
                isProjectDownloaded: Boolean
            ): ProjectDownloadOptionsProcessor {
                // The lazies capture projectContext, so repository and downloader lookups happen
                // on first access. The downloader's !! throws a NullPointerException at that
                // point, which happens inside initializeOptions' fromCallable, if the context has
                // none.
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
