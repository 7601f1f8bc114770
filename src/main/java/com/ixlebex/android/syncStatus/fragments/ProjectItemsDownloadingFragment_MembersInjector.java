/*
 * Fills the injected fields of a ProjectItemsDownloadingFragment from eight Dagger providers held
 * since construction. injectMembers pulls one value from each provider per call and hands it to a
 * static setter that writes the matching field directly on the fragment. The network state goes
 * through SyncFragment_MembersInjector because that field is declared on SyncFragment. The static
 * setters can also be called on their own to set one field, for example in a test, without any
 * provider. Nothing here checks for null, so a provider that returns null leaves the field null,
 * and a second injectMembers call overwrites every field.
 */
package com.ixlebex.android.syncStatus.fragments;

import com.ixlebex.android.analytics.SyncStatusAnalytics;
import com.ixlebex.android.components.dialogs.TextDialogFragment;
import com.ixlebex.android.dmodel.dao.ResourceDownloadDao;
import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.android.domain.sync.ProjectSyncStatusState;
import com.ixlebex.android.io.network.NetworkState;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.android.syncStatus.viewmodels.SyncStatusMobiusViewModel;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectItemsDownloadingFragment_MembersInjector implements MembersInjector<ProjectItemsDownloadingFragment> {
  /**
   * Providers are kept instead of values, so each injectMembers call asks them afresh. Whether
   * that yields a shared or a new object depends on how each binding is scoped elsewhere.
   */
  private final Provider<NetworkState> networkStateProvider;

  private final Provider<SyncStatusMobiusViewModel.Factory> mobiusFactoryProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ResourceDownloadDao> resourceDownloadDaoProvider;

  private final Provider<TextDialogFragment.TextInputEvents> textDialogEventsProvider;

  private final Provider<LocalFlags> localFlagsProvider;

  private final Provider<SyncStatusAnalytics> syncStatusAnalyticsProvider;

  private final Provider<ProjectSyncStatusState> projectSyncStatusStateProvider;

  /**
   * Arguments are stored as given with no null check; a null provider only fails later, with a
   * NullPointerException, when injectMembers calls get on it.
   */
  public ProjectItemsDownloadingFragment_MembersInjector(
      Provider<NetworkState> networkStateProvider,
      Provider<SyncStatusMobiusViewModel.Factory> mobiusFactoryProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ResourceDownloadDao> resourceDownloadDaoProvider,
      Provider<TextDialogFragment.TextInputEvents> textDialogEventsProvider,
      Provider<LocalFlags> localFlagsProvider,
      Provider<SyncStatusAnalytics> syncStatusAnalyticsProvider,
      Provider<ProjectSyncStatusState> projectSyncStatusStateProvider) {
    this.networkStateProvider = networkStateProvider;
    this.mobiusFactoryProvider = mobiusFactoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.resourceDownloadDaoProvider = resourceDownloadDaoProvider;
    this.textDialogEventsProvider = textDialogEventsProvider;
    this.localFlagsProvider = localFlagsProvider;
    this.syncStatusAnalyticsProvider = syncStatusAnalyticsProvider;
    this.projectSyncStatusStateProvider = projectSyncStatusStateProvider;
  }

  /**
   * Wraps the constructor and returns the injector as the MembersInjector interface, so callers
   * see only injectMembers.
   */
  public static MembersInjector<ProjectItemsDownloadingFragment> create(
      Provider<NetworkState> networkStateProvider,
      Provider<SyncStatusMobiusViewModel.Factory> mobiusFactoryProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ResourceDownloadDao> resourceDownloadDaoProvider,
      Provider<TextDialogFragment.TextInputEvents> textDialogEventsProvider,
      Provider<LocalFlags> localFlagsProvider,
      Provider<SyncStatusAnalytics> syncStatusAnalyticsProvider,
      Provider<ProjectSyncStatusState> projectSyncStatusStateProvider) {
    return new ProjectItemsDownloadingFragment_MembersInjector(networkStateProvider, mobiusFactoryProvider, preferencesProvider, resourceDownloadDaoProvider, textDialogEventsProvider, localFlagsProvider, syncStatusAnalyticsProvider, projectSyncStatusStateProvider);
  }

  /**
   * Assigns fields in a fixed order, one get call per provider. If a provider throws, the fields
   * after it stay unset while the earlier ones keep their new values.
   */
  @Override
  public void injectMembers(ProjectItemsDownloadingFragment instance) {
    // networkState lives on SyncFragment, so its setter there is reused rather than repeated; this
    // compiles only because this fragment is a SyncFragment.
    SyncFragment_MembersInjector.injectNetworkState(instance, networkStateProvider.get());
    injectMobiusFactory(instance, mobiusFactoryProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectResourceDownloadDao(instance, resourceDownloadDaoProvider.get());
    injectTextDialogEvents(instance, textDialogEventsProvider.get());
    injectLocalFlags(instance, localFlagsProvider.get());
    injectSyncStatusAnalytics(instance, syncStatusAnalyticsProvider.get());
    injectProjectSyncStatusState(instance, projectSyncStatusStateProvider.get());
  }

  /**
   * The annotation names the field this setter writes. The assignment needs that field to be
   * visible from this package, so making it private would break this class.
   */
  @InjectedFieldSignature("com.ixlebex.android.syncStatus.fragments.ProjectItemsDownloadingFragment.mobiusFactory")
  public static void injectMobiusFactory(ProjectItemsDownloadingFragment instance,
      SyncStatusMobiusViewModel.Factory mobiusFactory) {
    instance.mobiusFactory = mobiusFactory;
  }

  @InjectedFieldSignature("com.ixlebex.android.syncStatus.fragments.ProjectItemsDownloadingFragment.preferences")
  public static void injectPreferences(ProjectItemsDownloadingFragment instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }

  @InjectedFieldSignature("com.ixlebex.android.syncStatus.fragments.ProjectItemsDownloadingFragment.resourceDownloadDao")
  public static void injectResourceDownloadDao(ProjectItemsDownloadingFragment instance,
      ResourceDownloadDao resourceDownloadDao) {
    instance.resourceDownloadDao = resourceDownloadDao;
  }

  @InjectedFieldSignature("com.ixlebex.android.syncStatus.fragments.ProjectItemsDownloadingFragment.textDialogEvents")
  public static void injectTextDialogEvents(ProjectItemsDownloadingFragment instance,
      TextDialogFragment.TextInputEvents textDialogEvents) {
    instance.textDialogEvents = textDialogEvents;
  }

  @InjectedFieldSignature("com.ixlebex.android.syncStatus.fragments.ProjectItemsDownloadingFragment.localFlags")
  public static void injectLocalFlags(ProjectItemsDownloadingFragment instance,
      LocalFlags localFlags) {
    instance.localFlags = localFlags;
  }

  @InjectedFieldSignature("com.ixlebex.android.syncStatus.fragments.ProjectItemsDownloadingFragment.syncStatusAnalytics")
  public static void injectSyncStatusAnalytics(ProjectItemsDownloadingFragment instance,
      SyncStatusAnalytics syncStatusAnalytics) {
    instance.syncStatusAnalytics = syncStatusAnalytics;
  }

  /**
   * Same pattern as the setters above: a plain field write with no check, so passing null clears
   * the field.
   */
  @InjectedFieldSignature("com.ixlebex.android.syncStatus.fragments.ProjectItemsDownloadingFragment.projectSyncStatusState")
  public static void injectProjectSyncStatusState(ProjectItemsDownloadingFragment instance,
      ProjectSyncStatusState projectSyncStatusState) {
    instance.projectSyncStatusState = projectSyncStatusState;
  }
}
