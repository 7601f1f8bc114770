/*
 * Fills the injected fields of a ProjectItemsUploadingFragment from seven Dagger providers
 * captured at construction. Each injectMembers call takes one value from every provider and passes
 * it to a static setter that writes the field straight onto the fragment. It starts with the
 * network state, which belongs to SyncFragment and is set through that class's injector. Unlike
 * the items-downloading injector, it supplies a PushItemDao and a PushOperationEntityNavigator
 * instead of preferences, a download DAO and the sync status state.
 */
package com.ixlebex.android.syncStatus.fragments;

import com.ixlebex.android.analytics.SyncStatusAnalytics;
import com.ixlebex.android.components.dialogs.TextDialogFragment;
import com.ixlebex.android.dmodel.dao.PushItemDao;
import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.android.io.network.NetworkState;
import com.ixlebex.android.syncStatus.navigation.PushOperationEntityNavigator;
import com.ixlebex.android.syncStatus.viewmodels.SyncStatusMobiusViewModel;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no state but the providers, so one instance can inject many fragments, and each call reads
 * the providers again.
 */
public final class ProjectItemsUploadingFragment_MembersInjector implements MembersInjector<ProjectItemsUploadingFragment> {
  private final Provider<NetworkState> networkStateProvider;

  private final Provider<PushItemDao> pushItemDaoProvider;

  private final Provider<SyncStatusAnalytics> syncStatusAnalyticsProvider;

  private final Provider<LocalFlags> localFlagsProvider;

  private final Provider<TextDialogFragment.TextInputEvents> textDialogEventsProvider;

  private final Provider<SyncStatusMobiusViewModel.Factory> mobiusFactoryProvider;

  private final Provider<PushOperationEntityNavigator> pushOperationEntityNavigatorProvider;

  /**
   * Stores the providers unchecked; a null one surfaces only as a NullPointerException inside
   * injectMembers.
   */
  public ProjectItemsUploadingFragment_MembersInjector(
      Provider<NetworkState> networkStateProvider, Provider<PushItemDao> pushItemDaoProvider,
      Provider<SyncStatusAnalytics> syncStatusAnalyticsProvider,
      Provider<LocalFlags> localFlagsProvider,
      Provider<TextDialogFragment.TextInputEvents> textDialogEventsProvider,
      Provider<SyncStatusMobiusViewModel.Factory> mobiusFactoryProvider,
      Provider<PushOperationEntityNavigator> pushOperationEntityNavigatorProvider) {
    this.networkStateProvider = networkStateProvider;
    this.pushItemDaoProvider = pushItemDaoProvider;
    this.syncStatusAnalyticsProvider = syncStatusAnalyticsProvider;
    this.localFlagsProvider = localFlagsProvider;
    this.textDialogEventsProvider = textDialogEventsProvider;
    this.mobiusFactoryProvider = mobiusFactoryProvider;
    this.pushOperationEntityNavigatorProvider = pushOperationEntityNavigatorProvider;
  }

  /**
   * Static entry point that builds the injector and exposes it only through the MembersInjector
   * interface.
   */
  public static MembersInjector<ProjectItemsUploadingFragment> create(
      Provider<NetworkState> networkStateProvider, Provider<PushItemDao> pushItemDaoProvider,
      Provider<SyncStatusAnalytics> syncStatusAnalyticsProvider,
      Provider<LocalFlags> localFlagsProvider,
      Provider<TextDialogFragment.TextInputEvents> textDialogEventsProvider,
      Provider<SyncStatusMobiusViewModel.Factory> mobiusFactoryProvider,
      Provider<PushOperationEntityNavigator> pushOperationEntityNavigatorProvider) {
    return new ProjectItemsUploadingFragment_MembersInjector(networkStateProvider, pushItemDaoProvider, syncStatusAnalyticsProvider, localFlagsProvider, textDialogEventsProvider, mobiusFactoryProvider, pushOperationEntityNavigatorProvider);
  }

  /**
   * The order is fixed: network state, then DAO, analytics, flags, dialog events, view model
   * factory and navigator. A provider that throws stops the sequence and leaves the later fields
   * as they were.
   */
  @Override
  public void injectMembers(ProjectItemsUploadingFragment instance) {
    // The setter comes from SyncFragment_MembersInjector because networkState is declared on
    // SyncFragment, which this fragment must extend for the call to compile.
    SyncFragment_MembersInjector.injectNetworkState(instance, networkStateProvider.get());
    injectPushItemDao(instance, pushItemDaoProvider.get());
    injectSyncStatusAnalytics(instance, syncStatusAnalyticsProvider.get());
    injectLocalFlags(instance, localFlagsProvider.get());
    injectTextDialogEvents(instance, textDialogEventsProvider.get());
    injectMobiusFactory(instance, mobiusFactoryProvider.get());
    injectPushOperationEntityNavigator(instance, pushOperationEntityNavigatorProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay non-private and visible in this package; the
   * annotation records which field that is.
   */
  @InjectedFieldSignature("com.ixlebex.android.syncStatus.fragments.ProjectItemsUploadingFragment.pushItemDao")
  public static void injectPushItemDao(ProjectItemsUploadingFragment instance,
      PushItemDao pushItemDao) {
    instance.pushItemDao = pushItemDao;
  }

  @InjectedFieldSignature("com.ixlebex.android.syncStatus.fragments.ProjectItemsUploadingFragment.syncStatusAnalytics")
  public static void injectSyncStatusAnalytics(ProjectItemsUploadingFragment instance,
      SyncStatusAnalytics syncStatusAnalytics) {
    instance.syncStatusAnalytics = syncStatusAnalytics;
  }

  @InjectedFieldSignature("com.ixlebex.android.syncStatus.fragments.ProjectItemsUploadingFragment.localFlags")
  public static void injectLocalFlags(ProjectItemsUploadingFragment instance,
      LocalFlags localFlags) {
    instance.localFlags = localFlags;
  }

  @InjectedFieldSignature("com.ixlebex.android.syncStatus.fragments.ProjectItemsUploadingFragment.textDialogEvents")
  public static void injectTextDialogEvents(ProjectItemsUploadingFragment instance,
      TextDialogFragment.TextInputEvents textDialogEvents) {
    instance.textDialogEvents = textDialogEvents;
  }

  @InjectedFieldSignature("com.ixlebex.android.syncStatus.fragments.ProjectItemsUploadingFragment.mobiusFactory")
  public static void injectMobiusFactory(ProjectItemsUploadingFragment instance,
      SyncStatusMobiusViewModel.Factory mobiusFactory) {
    instance.mobiusFactory = mobiusFactory;
  }

  /**
   * Like every setter here, it can be called alone to swap in one collaborator, such as a stub
   * navigator, without touching the other fields.
   */
  @InjectedFieldSignature("com.ixlebex.android.syncStatus.fragments.ProjectItemsUploadingFragment.pushOperationEntityNavigator")
  public static void injectPushOperationEntityNavigator(
      ProjectItemsUploadingFragment instance, PushOperationEntityNavigator pushOperationEntityNavigator) {
    instance.pushOperationEntityNavigator = pushOperationEntityNavigator;
  }
}
