/*
 * Fills an `IssueDetailActivity`'s injected fields from six Dagger providers. Five values are
 * written through the base user-scoped activity's static injectors and one through this class's
 * own field injector. Every `injectMembers` call asks each provider again, so whether instances
 * are shared depends on how those providers are scoped.
 */
package com.ixlebex.android.features.issues.detail;

import com.ixlebex.android.activities.BaseUserScopedActivity_MembersInjector;
import com.ixlebex.android.components.di.DaggerFragmentFactory;
import com.ixlebex.android.helpers.UserAccountRepository;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.pgfoundation.PGFoundationContext;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class IssueDetailActivity_MembersInjector implements MembersInjector<IssueDetailActivity> {
  /**
   * The providers are held instead of their values so that each injection fetches its values at
   * that moment.
   */
  private final Provider<Preferences> preferencesProvider;

  private final Provider<UserAccountRepository> userAccountRepositoryInstanceProvider;

  /**
   * The I/O and UI schedulers share a type, so only argument position tells them apart; swapping
   * them in the constructor would still compile and would inject the wrong scheduler into each
   * field.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<PGFoundationContext> pgFoundationContextProvider;

  private final Provider<DaggerFragmentFactory> daggerFragmentFactoryProvider;

  public IssueDetailActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<UserAccountRepository> userAccountRepositoryInstanceProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<DaggerFragmentFactory> daggerFragmentFactoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.userAccountRepositoryInstanceProvider = userAccountRepositoryInstanceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.pgFoundationContextProvider = pgFoundationContextProvider;
    this.daggerFragmentFactoryProvider = daggerFragmentFactoryProvider;
  }

  /**
   * Static factory that delegates directly to the constructor.
   */
  public static MembersInjector<IssueDetailActivity> create(
      Provider<Preferences> preferencesProvider,
      Provider<UserAccountRepository> userAccountRepositoryInstanceProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<DaggerFragmentFactory> daggerFragmentFactoryProvider) {
    return new IssueDetailActivity_MembersInjector(preferencesProvider, userAccountRepositoryInstanceProvider, ioSchedulerProvider, uiSchedulerProvider, pgFoundationContextProvider, daggerFragmentFactoryProvider);
  }

  @Override
  public void injectMembers(IssueDetailActivity instance) {
    // The base-class fields are filled first and the activity's own field last.
    BaseUserScopedActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseUserScopedActivity_MembersInjector.injectUserAccountRepositoryInstance(instance, userAccountRepositoryInstanceProvider.get());
    BaseUserScopedActivity_MembersInjector.injectIoScheduler(instance, ioSchedulerProvider.get());
    BaseUserScopedActivity_MembersInjector.injectUiScheduler(instance, uiSchedulerProvider.get());
    BaseUserScopedActivity_MembersInjector.injectPgFoundationContext(instance, pgFoundationContextProvider.get());
    injectDaggerFragmentFactory(instance, daggerFragmentFactoryProvider.get());
  }

  /**
   * Assigns the field directly, so the field must remain visible from this package.
   */
  @InjectedFieldSignature("com.ixlebex.android.features.issues.detail.IssueDetailActivity.daggerFragmentFactory")
  public static void injectDaggerFragmentFactory(IssueDetailActivity instance,
      DaggerFragmentFactory daggerFragmentFactory) {
    instance.daggerFragmentFactory = daggerFragmentFactory;
  }
}
