/*
 * Fills the injectable fields of a BaseUserScopedActivity. injectMembers takes one value from each
 * of five providers and writes them through the public static inject methods. Subclass injectors
 * call the same methods, so there is a single place where each of these parent fields is assigned.
 * Nothing is checked or cached; a null from a provider would simply be stored.
 */
package com.ixlebex.android.activities;

import com.ixlebex.android.domain.di.IoScheduler;
import com.ixlebex.android.domain.di.UiScheduler;
import com.ixlebex.android.helpers.UserAccountRepository;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.pgfoundation.PGFoundationContext;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class BaseUserScopedActivity_MembersInjector implements MembersInjector<BaseUserScopedActivity> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<UserAccountRepository> userAccountRepositoryInstanceProvider;

  /**
   * The IO and UI schedulers share the Scheduler type and are told apart only by position in the
   * constructor and create, so argument order is what keeps them in the right fields.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<PGFoundationContext> pgFoundationContextProvider;

  public BaseUserScopedActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<UserAccountRepository> userAccountRepositoryInstanceProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<PGFoundationContext> pgFoundationContextProvider) {
    this.preferencesProvider = preferencesProvider;
    this.userAccountRepositoryInstanceProvider = userAccountRepositoryInstanceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.pgFoundationContextProvider = pgFoundationContextProvider;
  }

  public static MembersInjector<BaseUserScopedActivity> create(
      Provider<Preferences> preferencesProvider,
      Provider<UserAccountRepository> userAccountRepositoryInstanceProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<PGFoundationContext> pgFoundationContextProvider) {
    return new BaseUserScopedActivity_MembersInjector(preferencesProvider, userAccountRepositoryInstanceProvider, ioSchedulerProvider, uiSchedulerProvider, pgFoundationContextProvider);
  }

  @Override
  public void injectMembers(BaseUserScopedActivity instance) {
    // Order of these writes does not matter, since each one only assigns a field and none reads
    // another.
    injectPreferences(instance, preferencesProvider.get());
    injectUserAccountRepositoryInstance(instance, userAccountRepositoryInstanceProvider.get());
    injectIoScheduler(instance, ioSchedulerProvider.get());
    injectUiScheduler(instance, uiSchedulerProvider.get());
    injectPgFoundationContext(instance, pgFoundationContextProvider.get());
  }

  @InjectedFieldSignature("com.ixlebex.android.activities.BaseUserScopedActivity.preferences")
  public static void injectPreferences(BaseUserScopedActivity instance, Preferences preferences) {
    // Plain field assignment; the activity sees the value only after injectMembers has run, so it
    // should not be read before injection.
    instance.preferences = preferences;
  }

  @InjectedFieldSignature("com.ixlebex.android.activities.BaseUserScopedActivity.userAccountRepositoryInstance")
  public static void injectUserAccountRepositoryInstance(BaseUserScopedActivity instance,
      UserAccountRepository userAccountRepositoryInstance) {
    instance.userAccountRepositoryInstance = userAccountRepositoryInstance;
  }

  @InjectedFieldSignature("com.ixlebex.android.activities.BaseUserScopedActivity.ioScheduler")
  @IoScheduler
  public static void injectIoScheduler(BaseUserScopedActivity instance, Scheduler ioScheduler) {
    instance.ioScheduler = ioScheduler;
  }

  @InjectedFieldSignature("com.ixlebex.android.activities.BaseUserScopedActivity.uiScheduler")
  @UiScheduler
  public static void injectUiScheduler(BaseUserScopedActivity instance, Scheduler uiScheduler) {
    instance.uiScheduler = uiScheduler;
  }

  @InjectedFieldSignature("com.ixlebex.android.activities.BaseUserScopedActivity.pgFoundationContext")
  public static void injectPgFoundationContext(BaseUserScopedActivity instance,
      PGFoundationContext pgFoundationContext) {
    instance.pgFoundationContext = pgFoundationContext;
  }
}
