/*
 * Builds SheetsFragment through its constructor for Dagger, holding one Provider for each of the
 * fourteen constructor arguments. Nothing is resolved when the factory is made. Each call to get
 * asks every provider for a value at that moment and hands the values, in constructor order, to
 * the static newInstance. create and the public constructor both only store the providers.
 * newInstance can also be called directly with ready values when no providers are involved. The
 * order of parameters lines up across the constructor, create, get and newInstance, and that order
 * is what maps each value to its constructor argument.
 */
package com.ixlebex.android.fragments;

import com.ixlebex.android.analytics.ProjectAnalyticsFacade;
import com.ixlebex.android.components.sheets.SheetIntentBuilderFactory;
import com.ixlebex.android.dmodel.dao.UserEventDao;
import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.android.domain.flags.UserFlags;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.domain.sheets.RecentlySheetSearchRepository;
import com.ixlebex.android.domain.sheets.RecentlySheetTagRepository;
import com.ixlebex.android.domain.sheets.SheetListItemRepository;
import com.ixlebex.android.domain.sync.SyncStateStorage;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.android.sheets.SheetAggregateFieldUpdater;
import com.ixlebex.pgfoundation.ProjectUid;
import com.ixlebex.pgfoundation.feature.sheets.repositories.VersionSetRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SheetsFragment_Factory implements Factory<SheetsFragment> {
  /**
   * Supplies the project the fragment is built for. Like every field here, it is final and set
   * once in the constructor.
   */
  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ProjectMode> projectModeProvider;

  /**
   * Named analytics after the constructor parameter it feeds, though its type is
   * ProjectAnalyticsFacade.
   */
  private final Provider<ProjectAnalyticsFacade> analyticsProvider;

  private final Provider<SheetAggregateFieldUpdater> sheetAggregateFieldUpdaterProvider;

  /**
   * User flags and local flags come from separate providers and are passed as the sixth and
   * seventh constructor arguments.
   */
  private final Provider<UserFlags> userFlagsProvider;

  private final Provider<LocalFlags> localFlagsProvider;

  private final Provider<SheetIntentBuilderFactory> sheetIntentBuilderFactoryProvider;

  /**
   * Provides the version set repository, passed on as the ninth constructor argument.
   */
  private final Provider<VersionSetRepository> versionSetRepositoryProvider;

  private final Provider<RecentlySheetSearchRepository> recentlySheetSearchRepositoryProvider;

  private final Provider<RecentlySheetTagRepository> recentlySheetTagRepositoryProvider;

  private final Provider<SheetListItemRepository> sheetListItemRepositoryProvider;

  /**
   * Typed as SyncStateStorage but named after the constructor parameter
   * downloadTaskSyncStateStorage, so a search by type finds it under that name.
   */
  private final Provider<SyncStateStorage> downloadTaskSyncStateStorageProvider;

  /**
   * The order of these fields has no effect; what matters is the argument order in get and
   * newInstance.
   */
  private final Provider<UserEventDao> userEventDaoProvider;

  /**
   * Stores the providers without calling them, so building the factory never creates any
   * dependency or fragment.
   */
  public SheetsFragment_Factory(Provider<ProjectUid> projectUidProvider,
      Provider<Preferences> preferencesProvider, Provider<ProjectMode> projectModeProvider,
      Provider<ProjectAnalyticsFacade> analyticsProvider,
      Provider<SheetAggregateFieldUpdater> sheetAggregateFieldUpdaterProvider,
      Provider<UserFlags> userFlagsProvider, Provider<LocalFlags> localFlagsProvider,
      Provider<SheetIntentBuilderFactory> sheetIntentBuilderFactoryProvider,
      Provider<VersionSetRepository> versionSetRepositoryProvider,
      Provider<RecentlySheetSearchRepository> recentlySheetSearchRepositoryProvider,
      Provider<RecentlySheetTagRepository> recentlySheetTagRepositoryProvider,
      Provider<SheetListItemRepository> sheetListItemRepositoryProvider,
      Provider<SyncStateStorage> downloadTaskSyncStateStorageProvider,
      Provider<UserEventDao> userEventDaoProvider) {
    this.projectUidProvider = projectUidProvider;
    this.preferencesProvider = preferencesProvider;
    this.projectModeProvider = projectModeProvider;
    this.analyticsProvider = analyticsProvider;
    this.sheetAggregateFieldUpdaterProvider = sheetAggregateFieldUpdaterProvider;
    this.userFlagsProvider = userFlagsProvider;
    this.localFlagsProvider = localFlagsProvider;
    this.sheetIntentBuilderFactoryProvider = sheetIntentBuilderFactoryProvider;
    this.versionSetRepositoryProvider = versionSetRepositoryProvider;
    this.recentlySheetSearchRepositoryProvider = recentlySheetSearchRepositoryProvider;
    this.recentlySheetTagRepositoryProvider = recentlySheetTagRepositoryProvider;
    this.sheetListItemRepositoryProvider = sheetListItemRepositoryProvider;
    this.downloadTaskSyncStateStorageProvider = downloadTaskSyncStateStorageProvider;
    this.userEventDaoProvider = userEventDaoProvider;
  }

  @Override
  public SheetsFragment get() {
    // Reads each provider once per call, left to right, so every get builds a new SheetsFragment
    // from values taken at that moment. That is fourteen provider calls before the constructor
    // runs.
    return newInstance(projectUidProvider.get(), preferencesProvider.get(), projectModeProvider.get(), analyticsProvider.get(), sheetAggregateFieldUpdaterProvider.get(), userFlagsProvider.get(), localFlagsProvider.get(), sheetIntentBuilderFactoryProvider.get(), versionSetRepositoryProvider.get(), recentlySheetSearchRepositoryProvider.get(), recentlySheetTagRepositoryProvider.get(), sheetListItemRepositoryProvider.get(), downloadTaskSyncStateStorageProvider.get(), userEventDaoProvider.get());
  }

  /**
   * Does the same as the constructor, but lets callers obtain the factory through a static method.
   */
  public static SheetsFragment_Factory create(Provider<ProjectUid> projectUidProvider,
      Provider<Preferences> preferencesProvider, Provider<ProjectMode> projectModeProvider,
      Provider<ProjectAnalyticsFacade> analyticsProvider,
      Provider<SheetAggregateFieldUpdater> sheetAggregateFieldUpdaterProvider,
      Provider<UserFlags> userFlagsProvider, Provider<LocalFlags> localFlagsProvider,
      Provider<SheetIntentBuilderFactory> sheetIntentBuilderFactoryProvider,
      Provider<VersionSetRepository> versionSetRepositoryProvider,
      Provider<RecentlySheetSearchRepository> recentlySheetSearchRepositoryProvider,
      Provider<RecentlySheetTagRepository> recentlySheetTagRepositoryProvider,
      Provider<SheetListItemRepository> sheetListItemRepositoryProvider,
      Provider<SyncStateStorage> downloadTaskSyncStateStorageProvider,
      Provider<UserEventDao> userEventDaoProvider) {
    return new SheetsFragment_Factory(projectUidProvider, preferencesProvider, projectModeProvider, analyticsProvider, sheetAggregateFieldUpdaterProvider, userFlagsProvider, localFlagsProvider, sheetIntentBuilderFactoryProvider, versionSetRepositoryProvider, recentlySheetSearchRepositoryProvider, recentlySheetTagRepositoryProvider, sheetListItemRepositoryProvider, downloadTaskSyncStateStorageProvider, userEventDaoProvider);
  }

  /**
   * Calls the SheetsFragment constructor with the values in the order given. It does no checking
   * of its own, so a null passes straight through to the fragment.
   */
  public static SheetsFragment newInstance(ProjectUid projectUid, Preferences preferences,
      ProjectMode projectMode, ProjectAnalyticsFacade analytics,
      SheetAggregateFieldUpdater sheetAggregateFieldUpdater, UserFlags userFlags,
      LocalFlags localFlags, SheetIntentBuilderFactory sheetIntentBuilderFactory,
      VersionSetRepository versionSetRepository,
      RecentlySheetSearchRepository recentlySheetSearchRepository,
      RecentlySheetTagRepository recentlySheetTagRepository,
      SheetListItemRepository sheetListItemRepository, SyncStateStorage downloadTaskSyncStateStorage,
      UserEventDao userEventDao) {
    return new SheetsFragment(projectUid, preferences, projectMode, analytics, sheetAggregateFieldUpdater, userFlags, localFlags, sheetIntentBuilderFactory, versionSetRepository, recentlySheetSearchRepository, recentlySheetTagRepository, sheetListItemRepository, downloadTaskSyncStateStorage, userEventDao);
  }
}
