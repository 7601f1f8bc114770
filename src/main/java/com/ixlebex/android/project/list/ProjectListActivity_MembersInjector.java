/*
 * Fills the injectable fields of a ProjectListActivity after the object exists. Android
 * instantiates activities itself, so they cannot receive constructor arguments. injectMembers
 * first sets the five fields declared on the base user-scoped activity through
 * BaseUserScopedActivity_MembersInjector. It then sets the three fields ProjectListActivity
 * declares itself: local flags, user flags and the fragment factory. Injection must run before the
 * activity reads any of these fields, or they are still null. Each static inject method sets
 * exactly one field and can be called on its own.
 */
package com.ixlebex.android.project.list;

import com.ixlebex.android.activities.BaseUserScopedActivity_MembersInjector;
import com.ixlebex.android.components.di.DaggerFragmentFactory;
import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.android.domain.flags.UserFlags;
import com.ixlebex.android.helpers.UserAccountRepository;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.pgfoundation.PGFoundationContext;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ProjectListActivity_MembersInjector implements MembersInjector<ProjectListActivity> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<UserAccountRepository> userAccountRepositoryInstanceProvider;

  /**
   * The I/O and UI schedulers share the Scheduler type and differ only by position. Swapping them
   * in the constructor or in create would still compile but would store each scheduler in the
   * other's field.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<PGFoundationContext> pgFoundationContextProvider;

  private final Provider<LocalFlags> localFlagsProvider;

  private final Provider<UserFlags> userFlagsProvider;

  private final Provider<DaggerFragmentFactory> daggerFragmentFactoryProvider;

  public ProjectListActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<UserAccountRepository> userAccountRepositoryInstanceProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<LocalFlags> localFlagsProvider, Provider<UserFlags> userFlagsProvider,
      Provider<DaggerFragmentFactory> daggerFragmentFactoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.userAccountRepositoryInstanceProvider = userAccountRepositoryInstanceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.pgFoundationContextProvider = pgFoundationContextProvider;
    this.localFlagsProvider = localFlagsProvider;
    this.userFlagsProvider = userFlagsProvider;
    this.daggerFragmentFactoryProvider = daggerFragmentFactoryProvider;
  }

  /**
   * Returns the injector as a MembersInjector, so callers depend only on injectMembers and not on
   * this class.
   */
  public static MembersInjector<ProjectListActivity> create(
      Provider<Preferences> preferencesProvider,
      Provider<UserAccountRepository> userAccountRepositoryInstanceProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<LocalFlags> localFlagsProvider, Provider<UserFlags> userFlagsProvider,
      Provider<DaggerFragmentFactory> daggerFragmentFactoryProvider) {
    return new ProjectListActivity_MembersInjector(preferencesProvider, userAccountRepositoryInstanceProvider, ioSchedulerProvider, uiSchedulerProvider, pgFoundationContextProvider, localFlagsProvider, userFlagsProvider, daggerFragmentFactoryProvider);
  }

  @Override
  public void injectMembers(ProjectListActivity instance) {
    // Base-class fields are set first, then the subclass's own fields. Each provider is queried
    // exactly once per injectMembers call.
    BaseUserScopedActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseUserScopedActivity_MembersInjector.injectUserAccountRepositoryInstance(instance, userAccountRepositoryInstanceProvider.get());
    BaseUserScopedActivity_MembersInjector.injectIoScheduler(instance, ioSchedulerProvider.get());
    BaseUserScopedActivity_MembersInjector.injectUiScheduler(instance, uiSchedulerProvider.get());
    BaseUserScopedActivity_MembersInjector.injectPgFoundationContext(instance, pgFoundationContextProvider.get());
    // These three calls go through this class's own static methods because the fields belong to
    // ProjectListActivity rather than to the base activity.
    injectLocalFlags(instance, localFlagsProvider.get());
    injectUserFlags(instance, userFlagsProvider.get());
    injectDaggerFragmentFactory(instance, daggerFragmentFactoryProvider.get());
  }

  /**
   * The annotation names the field that this method writes. The direct assignment only compiles if
   * that field is non-private and visible from this package.
   */
  @InjectedFieldSignature("com.ixlebex.android.project.list.ProjectListActivity.localFlags")
  public static void injectLocalFlags(ProjectListActivity instance, LocalFlags localFlags) {
    instance.localFlags = localFlags;
  }

  /**
   * Like injectLocalFlags, this is a plain field write with no setter logic, so nothing else in
   * the activity runs during injection.
   */
  @InjectedFieldSignature("com.ixlebex.android.project.list.ProjectListActivity.userFlags")
  public static void injectUserFlags(ProjectListActivity instance, UserFlags userFlags) {
    instance.userFlags = userFlags;
  }

  /**
   * Assigns the fragment factory directly. It replaces any value already in the field, so calling
   * injectMembers twice leaves the second provider result in place.
   */
  @InjectedFieldSignature("com.ixlebex.android.project.list.ProjectListActivity.daggerFragmentFactory")
  public static void injectDaggerFragmentFactory(ProjectListActivity instance,
      DaggerFragmentFactory daggerFragmentFactory) {
    instance.daggerFragmentFactory = daggerFragmentFactory;
  }
}
