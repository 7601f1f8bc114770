/*
 * Dagger members injector for RfiDetailActivity. It holds one Provider per injected field, and
 * injectMembers assigns each field from a value requested at that moment. Five fields belong to
 * the base user-scoped activity and are set through that class's static injector helpers. The
 * daggerFragmentFactory field declared on RfiDetailActivity itself is set through this class's own
 * static method. The two Scheduler providers are told apart only by position, io first and ui
 * second, so arguments to the constructor and create() must keep that order.
 */
package com.ixlebex.android.features.rfi;

import com.ixlebex.android.activities.BaseUserScopedActivity_MembersInjector;
import com.ixlebex.android.components.di.DaggerFragmentFactory;
import com.ixlebex.android.helpers.UserAccountRepository;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.pgfoundation.PGFoundationContext;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class RfiDetailActivity_MembersInjector implements MembersInjector<RfiDetailActivity> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<UserAccountRepository> userAccountRepositoryInstanceProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<PGFoundationContext> pgFoundationContextProvider;

  private final Provider<DaggerFragmentFactory> daggerFragmentFactoryProvider;

  public RfiDetailActivity_MembersInjector(Provider<Preferences> preferencesProvider,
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

  public static MembersInjector<RfiDetailActivity> create(Provider<Preferences> preferencesProvider,
      Provider<UserAccountRepository> userAccountRepositoryInstanceProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<DaggerFragmentFactory> daggerFragmentFactoryProvider) {
    return new RfiDetailActivity_MembersInjector(preferencesProvider, userAccountRepositoryInstanceProvider, ioSchedulerProvider, uiSchedulerProvider, pgFoundationContextProvider, daggerFragmentFactoryProvider);
  }

  @Override
  public void injectMembers(RfiDetailActivity instance) {
    // Each provider is queried once per injection, so the activity gets whatever instance that
    // provider's scope yields.
    BaseUserScopedActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseUserScopedActivity_MembersInjector.injectUserAccountRepositoryInstance(instance, userAccountRepositoryInstanceProvider.get());
    BaseUserScopedActivity_MembersInjector.injectIoScheduler(instance, ioSchedulerProvider.get());
    BaseUserScopedActivity_MembersInjector.injectUiScheduler(instance, uiSchedulerProvider.get());
    BaseUserScopedActivity_MembersInjector.injectPgFoundationContext(instance, pgFoundationContextProvider.get());
    // The subclass's own field is assigned last, after all base-class fields.
    injectDaggerFragmentFactory(instance, daggerFragmentFactoryProvider.get());
  }

  /**
   * The annotation records the fully qualified field this method writes. The field must not be
   * private, or the direct assignment below would not compile from this class.
   */
  @InjectedFieldSignature("com.ixlebex.android.features.rfi.RfiDetailActivity.daggerFragmentFactory")
  public static void injectDaggerFragmentFactory(RfiDetailActivity instance,
      DaggerFragmentFactory daggerFragmentFactory) {
    instance.daggerFragmentFactory = daggerFragmentFactory;
  }
}
