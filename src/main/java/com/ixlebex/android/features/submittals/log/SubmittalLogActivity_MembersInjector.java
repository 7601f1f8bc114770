/*
 * Fills the injectable fields of a SubmittalLogActivity from six Dagger providers. The providers
 * are stored at construction, and nothing is fetched until injectMembers runs. That method then
 * calls get on each provider once per activity. It writes five of the values through the base
 * activity's injector and the last one into the activity's own daggerFragmentFactory field.
 */
package com.ixlebex.android.features.submittals.log;

import com.ixlebex.android.activities.BaseUserScopedActivity_MembersInjector;
import com.ixlebex.android.components.di.DaggerFragmentFactory;
import com.ixlebex.android.helpers.UserAccountRepository;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.pgfoundation.PGFoundationContext;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class SubmittalLogActivity_MembersInjector implements MembersInjector<SubmittalLogActivity> {
  /**
   * The injector holds providers rather than values, so one injector can serve every activity
   * instance, and each get call decides what it returns.
   */
  private final Provider<Preferences> preferencesProvider;

  private final Provider<UserAccountRepository> userAccountRepositoryInstanceProvider;

  /**
   * Both schedulers have the Scheduler type, so they are told apart only by their position in the
   * constructor and create arguments; swapping those two arguments would still compile.
   */
  private final Provider<Scheduler>  ioSchedulerProvider;

  private final Provider<Scheduler>  uiSchedulerProvider;

  private final Provider<PGFoundationContext> pgFoundationContextProvider;

  private final Provider<DaggerFragmentFactory> daggerFragmentFactoryProvider;

  public SubmittalLogActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<UserAccountRepository> userAccountRepositoryInstanceProvider,
      Provider<Scheduler>  ioSchedulerProvider,
      Provider<Scheduler>  uiSchedulerProvider,
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<DaggerFragmentFactory> daggerFragmentFactoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.userAccountRepositoryInstanceProvider = userAccountRepositoryInstanceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.pgFoundationContextProvider = pgFoundationContextProvider;
    this.daggerFragmentFactoryProvider = daggerFragmentFactoryProvider;
  }

  public static MembersInjector<SubmittalLogActivity> create(Provider<Preferences> preferencesProvider, Provider<UserAccountRepository> userAccountRepositoryInstanceProvider, Provider<Scheduler>  ioSchedulerProvider, Provider<Scheduler>  uiSchedulerProvider, Provider<PGFoundationContext> pgFoundationContextProvider, Provider<DaggerFragmentFactory> daggerFragmentFactoryProvider) {
    return new SubmittalLogActivity_MembersInjector(preferencesProvider, userAccountRepositoryInstanceProvider, ioSchedulerProvider, uiSchedulerProvider, pgFoundationContextProvider, daggerFragmentFactoryProvider);
  }

  @Override
  public void injectMembers(SubmittalLogActivity instance) {
    // The fields declared by the base activity are set first, through the base activity's
    // injector, before the one field this activity adds.
    BaseUserScopedActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseUserScopedActivity_MembersInjector.injectUserAccountRepositoryInstance(instance, userAccountRepositoryInstanceProvider.get());
    BaseUserScopedActivity_MembersInjector.injectIoScheduler(instance, ioSchedulerProvider.get());
    BaseUserScopedActivity_MembersInjector.injectUiScheduler(instance, uiSchedulerProvider.get());
    BaseUserScopedActivity_MembersInjector.injectPgFoundationContext(instance, pgFoundationContextProvider.get());
    injectDaggerFragmentFactory(instance, daggerFragmentFactoryProvider.get());
  }

  /**
   * The annotation names the target field. The direct assignment below needs that field to be
   * visible from this package, so making it private would break compilation.
   */
  @InjectedFieldSignature("com.ixlebex.android.features.submittals.log.SubmittalLogActivity.daggerFragmentFactory")
  public static void injectDaggerFragmentFactory(SubmittalLogActivity instance, DaggerFragmentFactory daggerFragmentFactory) {
    instance.daggerFragmentFactory = daggerFragmentFactory;
  }
}
