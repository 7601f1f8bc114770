/*
 * Fills the five injected fields of a ProjectListDownloadingFragment. The constructor keeps one
 * Dagger provider per field, and injectMembers reads each provider once and hands the value to a
 * static setter that assigns the field on the fragment. Network state is routed through
 * SyncFragment_MembersInjector, since that field sits on SyncFragment. The setters skip null
 * checks, so whatever a provider returns, null included, ends up in the field.
 */
package com.ixlebex.android.syncStatus.fragments;

import com.ixlebex.android.components.dialogs.TextDialogFragment;
import com.ixlebex.android.dmodel.dao.ResourceDownloadDao;
import com.ixlebex.android.io.network.NetworkState;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.android.syncStatus.viewmodels.SyncStatusMobiusViewModel;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Keeps only providers, so the same injector can serve any number of fragments, and each call may
 * see different values if a binding is unscoped.
 */
public final class ProjectListDownloadingFragment_MembersInjector implements MembersInjector<ProjectListDownloadingFragment> {
  private final Provider<NetworkState> networkStateProvider;

  private final Provider<SyncStatusMobiusViewModel.Factory> mobiusFactoryProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ResourceDownloadDao> resourceDownloadDaoProvider;

  private final Provider<TextDialogFragment.TextInputEvents> textDialogEventsProvider;

  /**
   * Providers are stored as passed; nothing guards against null here.
   */
  public ProjectListDownloadingFragment_MembersInjector(
      Provider<NetworkState> networkStateProvider,
      Provider<SyncStatusMobiusViewModel.Factory> mobiusFactoryProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ResourceDownloadDao> resourceDownloadDaoProvider,
      Provider<TextDialogFragment.TextInputEvents> textDialogEventsProvider) {
    this.networkStateProvider = networkStateProvider;
    this.mobiusFactoryProvider = mobiusFactoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.resourceDownloadDaoProvider = resourceDownloadDaoProvider;
    this.textDialogEventsProvider = textDialogEventsProvider;
  }

  /**
   * Builds the injector and returns it as the MembersInjector interface, hiding the concrete type
   * from callers.
   */
  public static MembersInjector<ProjectListDownloadingFragment> create(
      Provider<NetworkState> networkStateProvider,
      Provider<SyncStatusMobiusViewModel.Factory> mobiusFactoryProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ResourceDownloadDao> resourceDownloadDaoProvider,
      Provider<TextDialogFragment.TextInputEvents> textDialogEventsProvider) {
    return new ProjectListDownloadingFragment_MembersInjector(networkStateProvider, mobiusFactoryProvider, preferencesProvider, resourceDownloadDaoProvider, textDialogEventsProvider);
  }

  /**
   * Runs the five assignments in order; an exception from any get leaves the fields after it
   * untouched.
   */
  @Override
  public void injectMembers(ProjectListDownloadingFragment instance) {
    // Shared setter from the SyncFragment injector, which works because this fragment is a
    // SyncFragment.
    SyncFragment_MembersInjector.injectNetworkState(instance, networkStateProvider.get());
    injectMobiusFactory(instance, mobiusFactoryProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectResourceDownloadDao(instance, resourceDownloadDaoProvider.get());
    injectTextDialogEvents(instance, textDialogEventsProvider.get());
  }

  /**
   * Direct field write tagged with the field's full name; the field must stay visible to this
   * package.
   */
  @InjectedFieldSignature("com.ixlebex.android.syncStatus.fragments.ProjectListDownloadingFragment.mobiusFactory")
  public static void injectMobiusFactory(ProjectListDownloadingFragment instance,
      SyncStatusMobiusViewModel.Factory mobiusFactory) {
    instance.mobiusFactory = mobiusFactory;
  }

  @InjectedFieldSignature("com.ixlebex.android.syncStatus.fragments.ProjectListDownloadingFragment.preferences")
  public static void injectPreferences(ProjectListDownloadingFragment instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }

  @InjectedFieldSignature("com.ixlebex.android.syncStatus.fragments.ProjectListDownloadingFragment.resourceDownloadDao")
  public static void injectResourceDownloadDao(ProjectListDownloadingFragment instance,
      ResourceDownloadDao resourceDownloadDao) {
    instance.resourceDownloadDao = resourceDownloadDao;
  }

  @InjectedFieldSignature("com.ixlebex.android.syncStatus.fragments.ProjectListDownloadingFragment.textDialogEvents")
  public static void injectTextDialogEvents(ProjectListDownloadingFragment instance,
      TextDialogFragment.TextInputEvents textDialogEvents) {
    instance.textDialogEvents = textDialogEvents;
  }
}
