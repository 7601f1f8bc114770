/*
 * Creates UserAccountRepository instances, mixing eagerly resolved inputs with deferred ones. The
 * service, preferences and database scheduler providers are called on every get. The license,
 * subscription, subscription store and user flags providers are instead wrapped in
 * DoubleCheck.lazy, so the repository receives Lazy handles that call their provider only when
 * first asked. create stores all seven providers untouched, and newInstance calls the constructor
 * with the resolved or wrapped values.
 */
package com.ixlebex.android.helpers;

import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.android.services.retrofit.CacahueteService;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class UserAccountRepository_Factory implements Factory<UserAccountRepository> {
  private final Provider<CacahueteService> cacahueteServiceProvider;

  private final Provider<Preferences> preferencesProvider;

  /**
   * Raw Provider with no type argument. The value it yields reaches UserAccountRepository only
   * through a Lazy, and this class does not check its type.
   */
  private final Provider licenseRepositoryProvider;

  private final Provider subscriptionRepositoryProvider;

  private final Provider subscriptionStoreProvider;

  private final Provider userFlagsProvider;

  private final Provider<Scheduler> dbSchedulerProvider;

  public UserAccountRepository_Factory(Provider<CacahueteService> cacahueteServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider licenseRepositoryProvider,
      Provider subscriptionRepositoryProvider,
      Provider subscriptionStoreProvider,
      Provider userFlagsProvider, Provider<Scheduler> dbSchedulerProvider) {
    this.cacahueteServiceProvider = cacahueteServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.licenseRepositoryProvider = licenseRepositoryProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.subscriptionStoreProvider = subscriptionStoreProvider;
    this.userFlagsProvider = userFlagsProvider;
    this.dbSchedulerProvider = dbSchedulerProvider;
  }

  @Override
  public UserAccountRepository get() {
    // Each get makes new Lazy wrappers, so memoization is per repository. The first get() on a
    // wrapper calls the underlying provider once, and later calls reuse that value. A second
    // repository gets its own wrappers and triggers its own provider calls.
    return newInstance(cacahueteServiceProvider.get(), preferencesProvider.get(), DoubleCheck.lazy(licenseRepositoryProvider), DoubleCheck.lazy(subscriptionRepositoryProvider), DoubleCheck.lazy(subscriptionStoreProvider), DoubleCheck.lazy(userFlagsProvider), dbSchedulerProvider.get());
  }

  public static UserAccountRepository_Factory create(
      Provider<CacahueteService> cacahueteServiceProvider,
      Provider<Preferences> preferencesProvider,
      Provider licenseRepositoryProvider,
      Provider subscriptionRepositoryProvider,
      Provider subscriptionStoreProvider,
      Provider userFlagsProvider, Provider<Scheduler> dbSchedulerProvider) {
    return new UserAccountRepository_Factory(cacahueteServiceProvider, preferencesProvider, licenseRepositoryProvider, subscriptionRepositoryProvider, subscriptionStoreProvider, userFlagsProvider, dbSchedulerProvider);
  }

  /**
   * Takes the four deferred inputs as Lazy rather than resolved objects, so a caller building a
   * repository directly must wrap them itself.
   */
  public static UserAccountRepository newInstance(CacahueteService cacahueteService,
      Preferences preferences, Lazy licenseRepositoryLazy,
      Lazy subscriptionRepositoryLazy,
      Lazy subscriptionStoreLazy, Lazy userFlagsLazy,
      Scheduler dbScheduler) {
    return new UserAccountRepository(cacahueteService, preferences, licenseRepositoryLazy, subscriptionRepositoryLazy, subscriptionStoreLazy, userFlagsLazy, dbScheduler);
  }
}
