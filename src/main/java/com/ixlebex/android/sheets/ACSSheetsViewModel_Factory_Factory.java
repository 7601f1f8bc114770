/*
 * Dagger Factory that supplies ACSSheetsViewModel.Factory, the value the sheets fragment factory
 * in this package injects. It holds fifteen providers, and get resolves all fifteen in a fixed
 * order and hands them to newInstance, which passes them by position to the nested Factory's
 * constructor. The fields are declared in a different order from the arguments; only the argument
 * order, shared by the constructor, create, get and newInstance, has to stay in step with that
 * constructor. Changing a dependency means editing all four signatures and the two argument lists
 * together.
 */
package com.ixlebex.android.sheets;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.analytics.ProjectAnalyticsFacade;
import com.ixlebex.android.components.sheets.SheetIntentBuilderFactory;
import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.sheets.RecentlySheetSearchRepository;
import com.ixlebex.android.domain.sheets.RecentlySheetTagRepository;
import com.ixlebex.android.domain.sheets.SheetCollectionFavoriteItemRepository;
import com.ixlebex.android.domain.sheets.SheetListItemRepository;
import com.ixlebex.android.domain.sync.SyncStateStorage;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.pgfoundation.ProjectContext;
import com.ixlebex.pgfoundation.ProjectUid;
import com.ixlebex.pgfoundation.feature.sheets.repositories.VersionSetRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ACSSheetsViewModel_Factory_Factory implements Factory<ACSSheetsViewModel.Factory> {
    /**
     * The field declaration order has no effect; only the order of arguments passed in get and
     * newInstance must match the nested constructor.
     */
    private final Provider<ProjectAnalyticsFacade> analyticsProvider;
    /**
     * The sync state storage is named downloadTaskSyncStateStorage throughout this class and is
     * always the eleventh argument.
     */
    private final Provider<SyncStateStorage> downloadTaskSyncStateStorageProvider;
    private final Provider<LocalFlags> localFlagsProvider;
    private final Provider<IxleBexApp> ixleBexAppProvider;
    private final Provider<Preferences> preferencesProvider;
    private final Provider<ProjectContext> projectContextProvider;
    private final Provider<ProjectFlags> projectFlagsProvider;
    private final Provider<ProjectUid> projectUidProvider;
    private final Provider<RecentlySheetSearchRepository> recentlySheetSearchRepositoryProvider;
    private final Provider<RecentlySheetTagRepository> recentlySheetTagRepositoryProvider;
    /**
     * SheetAggregateFieldUpdater needs no import because it belongs to this package; it is the
     * ninth argument.
     */
    private final Provider<SheetAggregateFieldUpdater> sheetAggregateFieldUpdaterProvider;
    /**
     * Feeds the last argument, which newInstance names recentlySheetCollectionRepository; only the
     * parameter name differs, the value is the same.
     */
    private final Provider<SheetCollectionFavoriteItemRepository> sheetCollectionFavoriteItemRepositoryProvider;
    private final Provider<SheetIntentBuilderFactory> sheetIntentBuilderFactoryProvider;
    private final Provider<SheetListItemRepository> sheetListItemRepositoryProvider;
    private final Provider<VersionSetRepository> versionSetRepositoryProvider;

    /**
     * Argument order: app, analytics, project uid, recent tag repository, list item repository,
     * intent builder factory, recent search repository, preferences, aggregate updater, version
     * set repository, sync state storage, local flags, project context, project flags, favorite
     * item repository.
     */
    public ACSSheetsViewModel_Factory_Factory(Provider<IxleBexApp> ixleBexAppProvider, Provider<ProjectAnalyticsFacade> analyticsProvider, Provider<ProjectUid> projectUidProvider, Provider<RecentlySheetTagRepository> recentlySheetTagRepositoryProvider, Provider<SheetListItemRepository> sheetListItemRepositoryProvider, Provider<SheetIntentBuilderFactory> sheetIntentBuilderFactoryProvider, Provider<RecentlySheetSearchRepository> recentlySheetSearchRepositoryProvider, Provider<Preferences> preferencesProvider, Provider<SheetAggregateFieldUpdater> sheetAggregateFieldUpdaterProvider, Provider<VersionSetRepository> versionSetRepositoryProvider, Provider<SyncStateStorage> downloadTaskSyncStateStorageProvider, Provider<LocalFlags> localFlagsProvider, Provider<ProjectContext> projectContextProvider, Provider<ProjectFlags> projectFlagsProvider, Provider<SheetCollectionFavoriteItemRepository> sheetCollectionFavoriteItemRepositoryProvider) {
        this.ixleBexAppProvider = ixleBexAppProvider;
        this.analyticsProvider = analyticsProvider;
        this.projectUidProvider = projectUidProvider;
        this.recentlySheetTagRepositoryProvider = recentlySheetTagRepositoryProvider;
        this.sheetListItemRepositoryProvider = sheetListItemRepositoryProvider;
        this.sheetIntentBuilderFactoryProvider = sheetIntentBuilderFactoryProvider;
        this.recentlySheetSearchRepositoryProvider = recentlySheetSearchRepositoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.sheetAggregateFieldUpdaterProvider = sheetAggregateFieldUpdaterProvider;
        this.versionSetRepositoryProvider = versionSetRepositoryProvider;
        this.downloadTaskSyncStateStorageProvider = downloadTaskSyncStateStorageProvider;
        this.localFlagsProvider = localFlagsProvider;
        this.projectContextProvider = projectContextProvider;
        this.projectFlagsProvider = projectFlagsProvider;
        this.sheetCollectionFavoriteItemRepositoryProvider = sheetCollectionFavoriteItemRepositoryProvider;
    }

    /**
     * Each call resolves every provider once and builds a new ACSSheetsViewModel.Factory, so
     * whether two results share a repository or flags object is decided by the provider bindings,
     * not here.
     */
    public ACSSheetsViewModel.Factory get() {
        return newInstance(this.ixleBexAppProvider.get(), this.analyticsProvider.get(), this.projectUidProvider.get(), this.recentlySheetTagRepositoryProvider.get(), this.sheetListItemRepositoryProvider.get(), this.sheetIntentBuilderFactoryProvider.get(), this.recentlySheetSearchRepositoryProvider.get(), this.preferencesProvider.get(), this.sheetAggregateFieldUpdaterProvider.get(), this.versionSetRepositoryProvider.get(), this.downloadTaskSyncStateStorageProvider.get(), this.localFlagsProvider.get(), this.projectContextProvider.get(), this.projectFlagsProvider.get(), this.sheetCollectionFavoriteItemRepositoryProvider.get());
    }

    /**
     * Static entry point that takes the providers in the same order as the constructor and wraps
     * them without resolving any.
     */
    public static ACSSheetsViewModel_Factory_Factory create(Provider<IxleBexApp> ixleBexAppProvider, Provider<ProjectAnalyticsFacade> analyticsProvider, Provider<ProjectUid> projectUidProvider, Provider<RecentlySheetTagRepository> recentlySheetTagRepositoryProvider, Provider<SheetListItemRepository> sheetListItemRepositoryProvider, Provider<SheetIntentBuilderFactory> sheetIntentBuilderFactoryProvider, Provider<RecentlySheetSearchRepository> recentlySheetSearchRepositoryProvider, Provider<Preferences> preferencesProvider, Provider<SheetAggregateFieldUpdater> sheetAggregateFieldUpdaterProvider, Provider<VersionSetRepository> versionSetRepositoryProvider, Provider<SyncStateStorage> downloadTaskSyncStateStorageProvider, Provider<LocalFlags> localFlagsProvider, Provider<ProjectContext> projectContextProvider, Provider<ProjectFlags> projectFlagsProvider, Provider<SheetCollectionFavoriteItemRepository> sheetCollectionFavoriteItemRepositoryProvider) {
        return new ACSSheetsViewModel_Factory_Factory(ixleBexAppProvider, analyticsProvider, projectUidProvider, recentlySheetTagRepositoryProvider, sheetListItemRepositoryProvider, sheetIntentBuilderFactoryProvider, recentlySheetSearchRepositoryProvider, preferencesProvider, sheetAggregateFieldUpdaterProvider, versionSetRepositoryProvider, downloadTaskSyncStateStorageProvider, localFlagsProvider, projectContextProvider, projectFlagsProvider, sheetCollectionFavoriteItemRepositoryProvider);
    }

    /**
     * Builds the nested Factory from values already resolved, letting callers bypass the
     * providers.
     */
    public static ACSSheetsViewModel.Factory newInstance(IxleBexApp ixleBexApp, ProjectAnalyticsFacade analytics, ProjectUid projectUid, RecentlySheetTagRepository recentlySheetTagRepository, SheetListItemRepository sheetListItemRepository, SheetIntentBuilderFactory sheetIntentBuilderFactory, RecentlySheetSearchRepository recentlySheetSearchRepository, Preferences preferences, SheetAggregateFieldUpdater sheetAggregateFieldUpdater, VersionSetRepository versionSetRepository, SyncStateStorage downloadTaskSyncStateStorage, LocalFlags localFlags, ProjectContext projectContext, ProjectFlags projectFlags, SheetCollectionFavoriteItemRepository recentlySheetCollectionRepository) {
        // Passes all fifteen values by position, so this list must match the nested constructor's
        // parameter order one for one.
        return new ACSSheetsViewModel.Factory(ixleBexApp, analytics, projectUid, recentlySheetTagRepository, sheetListItemRepository, sheetIntentBuilderFactory, recentlySheetSearchRepository, preferences, sheetAggregateFieldUpdater, versionSetRepository, downloadTaskSyncStateStorage, localFlags, projectContext, projectFlags, recentlySheetCollectionRepository);
    }
}
