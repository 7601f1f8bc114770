/*
 * Dagger members injector for TeamActivity that fills ten fields from ten providers. The first
 * five values go to fields inherited from BaseUserScopedActivity and are assigned through that
 * class's injector. The last five are the activity's own fields and are set by the static methods
 * here. The constructor and create only store the providers; values are taken from them each time
 * injectMembers runs.
 */
package com.ixlebex.android.activities;

import com.ixlebex.android.components.di.DaggerFragmentFactory;
import com.ixlebex.android.components.team.TeamManagementAnalytics;
import com.ixlebex.android.domain.repository.UserRepository;
import com.ixlebex.android.helpers.UserAccountRepository;
import com.ixlebex.android.io.network.NetworkState;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.pgfoundation.PGFoundationContext;
import com.ixlebex.pgfoundation.UserUid;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class TeamActivity_MembersInjector implements MembersInjector<TeamActivity> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<UserAccountRepository> userAccountRepositoryInstanceProvider;

  /**
   * The two Scheduler providers share a type, so only their position in the constructor tells them
   * apart.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<PGFoundationContext> pgFoundationContextProvider;

  private final Provider<UserUid> userUidProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<NetworkState> networkStateProvider;

  private final Provider<DaggerFragmentFactory> daggerFragmentFactoryProvider;

  private final Provider<TeamManagementAnalytics> teamAnalyticsProvider;

  /**
   * Parameter order matters: the third argument becomes the IO scheduler and the fourth the UI
   * scheduler, and swapping them would still compile.
   */
  public TeamActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<UserAccountRepository> userAccountRepositoryInstanceProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<UserUid> userUidProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<NetworkState> networkStateProvider,
      Provider<DaggerFragmentFactory> daggerFragmentFactoryProvider,
      Provider<TeamManagementAnalytics> teamAnalyticsProvider) {
    this.preferencesProvider = preferencesProvider;
    this.userAccountRepositoryInstanceProvider = userAccountRepositoryInstanceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.pgFoundationContextProvider = pgFoundationContextProvider;
    this.userUidProvider = userUidProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.networkStateProvider = networkStateProvider;
    this.daggerFragmentFactoryProvider = daggerFragmentFactoryProvider;
    this.teamAnalyticsProvider = teamAnalyticsProvider;
  }

  /**
   * Passes its arguments to the constructor in the same order, so the same ordering rule applies.
   */
  public static MembersInjector<TeamActivity> create(Provider<Preferences> preferencesProvider,
      Provider<UserAccountRepository> userAccountRepositoryInstanceProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<UserUid> userUidProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<NetworkState> networkStateProvider,
      Provider<DaggerFragmentFactory> daggerFragmentFactoryProvider,
      Provider<TeamManagementAnalytics> teamAnalyticsProvider) {
    return new TeamActivity_MembersInjector(preferencesProvider, userAccountRepositoryInstanceProvider, ioSchedulerProvider, uiSchedulerProvider, pgFoundationContextProvider, userUidProvider, userRepositoryProvider, networkStateProvider, daggerFragmentFactoryProvider, teamAnalyticsProvider);
  }

  @Override
  public void injectMembers(TeamActivity instance) {
    // The inherited fields are filled first by the base class's static injectors, then the
    // activity's own fields, so base-class state is already set when the subclass fields are
    // assigned.
    BaseUserScopedActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseUserScopedActivity_MembersInjector.injectUserAccountRepositoryInstance(instance, userAccountRepositoryInstanceProvider.get());
    BaseUserScopedActivity_MembersInjector.injectIoScheduler(instance, ioSchedulerProvider.get());
    BaseUserScopedActivity_MembersInjector.injectUiScheduler(instance, uiSchedulerProvider.get());
    BaseUserScopedActivity_MembersInjector.injectPgFoundationContext(instance, pgFoundationContextProvider.get());
    // From here on the values go to fields declared on TeamActivity itself.
    injectUserUid(instance, userUidProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectNetworkState(instance, networkStateProvider.get());
    injectDaggerFragmentFactory(instance, daggerFragmentFactoryProvider.get());
    injectTeamAnalytics(instance, teamAnalyticsProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be visible from this package; the annotation
   * names the exact field that is written.
   */
  @InjectedFieldSignature("com.ixlebex.android.activities.TeamActivity.userUid")
  public static void injectUserUid(TeamActivity instance, UserUid userUid) {
    instance.userUid = userUid;
  }

  @InjectedFieldSignature("com.ixlebex.android.activities.TeamActivity.userRepository")
  public static void injectUserRepository(TeamActivity instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  @InjectedFieldSignature("com.ixlebex.android.activities.TeamActivity.networkState")
  public static void injectNetworkState(TeamActivity instance, NetworkState networkState) {
    instance.networkState = networkState;
  }

  @InjectedFieldSignature("com.ixlebex.android.activities.TeamActivity.daggerFragmentFactory")
  public static void injectDaggerFragmentFactory(TeamActivity instance,
      DaggerFragmentFactory daggerFragmentFactory) {
    instance.daggerFragmentFactory = daggerFragmentFactory;
  }

  /**
   * Like the other static injectors, this can be called alone to replace just this one field on an
   * existing activity.
   */
  @InjectedFieldSignature("com.ixlebex.android.activities.TeamActivity.teamAnalytics")
  public static void injectTeamAnalytics(TeamActivity instance,
      TeamManagementAnalytics teamAnalytics) {
    instance.teamAnalytics = teamAnalytics;
  }
}
