/*
 * Injects fields into a BaseNavHostActivity after Android has created it. injectMembers first
 * fills the five fields inherited from BaseUserScopedActivity by calling that class's static
 * injectors, then sets this class's own touchEventDispatcher and fragmentFactory. Every provider
 * is queried once per injection. The static injector methods are public so that injectors for
 * subclasses can reuse them.
 */
package com.ixlebex.android.activities;

import com.ixlebex.android.components.di.DaggerFragmentFactory;
import com.ixlebex.android.core.util.TouchEventDispatcher;
import com.ixlebex.android.helpers.UserAccountRepository;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.pgfoundation.PGFoundationContext;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class BaseNavHostActivity_MembersInjector implements MembersInjector<BaseNavHostActivity> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<UserAccountRepository> userAccountRepositoryInstanceProvider;

  /**
   * ioSchedulerProvider and uiSchedulerProvider have the same type. A swap in the constructor, in
   * create or in injectMembers would still compile, but each scheduler would land in the wrong
   * field.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<PGFoundationContext> pgFoundationContextProvider;

  private final Provider<TouchEventDispatcher> touchEventDispatcherProvider;

  private final Provider<DaggerFragmentFactory> fragmentFactoryProvider;

  public BaseNavHostActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<UserAccountRepository> userAccountRepositoryInstanceProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<TouchEventDispatcher> touchEventDispatcherProvider,
      Provider<DaggerFragmentFactory> fragmentFactoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.userAccountRepositoryInstanceProvider = userAccountRepositoryInstanceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.pgFoundationContextProvider = pgFoundationContextProvider;
    this.touchEventDispatcherProvider = touchEventDispatcherProvider;
    this.fragmentFactoryProvider = fragmentFactoryProvider;
  }

  public static MembersInjector<BaseNavHostActivity> create(
      Provider<Preferences> preferencesProvider,
      Provider<UserAccountRepository> userAccountRepositoryInstanceProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<TouchEventDispatcher> touchEventDispatcherProvider,
      Provider<DaggerFragmentFactory> fragmentFactoryProvider) {
    return new BaseNavHostActivity_MembersInjector(preferencesProvider, userAccountRepositoryInstanceProvider, ioSchedulerProvider, uiSchedulerProvider, pgFoundationContextProvider, touchEventDispatcherProvider, fragmentFactoryProvider);
  }

  @Override
  public void injectMembers(BaseNavHostActivity instance) {
    // The inherited fields are set through BaseUserScopedActivity_MembersInjector, not directly,
    // so the field assignments for the parent class stay in that one class.
    BaseUserScopedActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseUserScopedActivity_MembersInjector.injectUserAccountRepositoryInstance(instance, userAccountRepositoryInstanceProvider.get());
    BaseUserScopedActivity_MembersInjector.injectIoScheduler(instance, ioSchedulerProvider.get());
    BaseUserScopedActivity_MembersInjector.injectUiScheduler(instance, uiSchedulerProvider.get());
    BaseUserScopedActivity_MembersInjector.injectPgFoundationContext(instance, pgFoundationContextProvider.get());
    // The activity's own fields are set after the inherited ones, following the same
    // parent-then-child order as the other activity injectors here.
    injectTouchEventDispatcher(instance, touchEventDispatcherProvider.get());
    injectFragmentFactory(instance, fragmentFactoryProvider.get());
  }

  @InjectedFieldSignature("com.ixlebex.android.activities.BaseNavHostActivity.touchEventDispatcher")
  public static void injectTouchEventDispatcher(BaseNavHostActivity instance,
      TouchEventDispatcher touchEventDispatcher) {
    // This is a direct field write, so the field must not be private; the string in
    // @InjectedFieldSignature names the field being filled.
    instance.touchEventDispatcher = touchEventDispatcher;
  }

  @InjectedFieldSignature("com.ixlebex.android.activities.BaseNavHostActivity.fragmentFactory")
  public static void injectFragmentFactory(BaseNavHostActivity instance,
      DaggerFragmentFactory fragmentFactory) {
    instance.fragmentFactory = fragmentFactory;
  }
}
