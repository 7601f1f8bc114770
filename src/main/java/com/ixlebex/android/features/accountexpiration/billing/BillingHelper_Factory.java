/*
 * Dagger factory that builds a new BillingHelper on every get call from five providers: the
 * application, the user account repository, account analytics and two coroutine dispatchers. Both
 * dispatcher providers have the same type, so only their position in the constructor, create and
 * newInstance tells the IO dispatcher from the main one. Swapping those two arguments would still
 * compile but hand each dispatcher the other's role.
 */
package com.ixlebex.android.features.accountexpiration.billing;

import android.app.Application;

import com.ixlebex.android.features.accountexpiration.AccountAnalytics;
import com.ixlebex.android.helpers.UserAccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BillingHelper_Factory implements Factory<BillingHelper> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserAccountRepository> userAccountRepositoryProvider;

  private final Provider<AccountAnalytics> accountAnalyticsProvider;

  /**
   * The IO and main dispatcher providers share the type Provider<CoroutineDispatcher>, so their
   * position is the only thing that tells them apart.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public BillingHelper_Factory(
      Provider<Application> applicationProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<AccountAnalytics> accountAnalyticsProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.applicationProvider = applicationProvider;
    this.userAccountRepositoryProvider = userAccountRepositoryProvider;
    this.accountAnalyticsProvider = accountAnalyticsProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public BillingHelper get() {
    // No caching happens here: every call pulls fresh values from all five providers, in argument
    // order, and constructs a new helper, so any scoping has to come from the providers
    // themselves.
    return newInstance(applicationProvider.get(), userAccountRepositoryProvider.get(), accountAnalyticsProvider.get(), ioDispatcherProvider.get(), mainDispatcherProvider.get());
  }

  public static BillingHelper_Factory create(Provider<Application> applicationProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<AccountAnalytics> accountAnalyticsProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new BillingHelper_Factory(applicationProvider, userAccountRepositoryProvider, accountAnalyticsProvider, ioDispatcherProvider, mainDispatcherProvider);
  }

  /**
   * Builds the helper straight from values already in hand, skipping provider lookup; get
   * delegates here, so both routes create the object the same way.
   */
  public static BillingHelper newInstance(Application application,
      UserAccountRepository userAccountRepository, AccountAnalytics accountAnalytics,
      CoroutineDispatcher ioDispatcher, CoroutineDispatcher mainDispatcher) {
    return new BillingHelper(application, userAccountRepository, accountAnalytics, ioDispatcher, mainDispatcher);
  }
}
