/*
 * Builds AccountExpirationViewModel.BillingDependencies for Dagger from six providers, one per
 * constructor argument. The constructor and create only store the providers and do not call them.
 * Every call to get asks each provider for a value and passes the six values to newInstance, so
 * each get builds a new BillingDependencies. Whether those six values are fresh or shared depends
 * on the providers supplied. Callers that already hold the values can call newInstance directly
 * and skip the providers.
 */
package com.ixlebex.android.features.accountexpiration.viewmodel;

import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.android.features.accountexpiration.TrialAnalytics;
import com.ixlebex.android.features.accountexpiration.billing.BillingHelper;
import com.ixlebex.android.features.accountexpiration.mapper.AccountExpirationMapper;
import com.ixlebex.android.helpers.UserAccountRepository;
import com.ixlebex.android.nettasks.UserAccountDownloader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountExpirationViewModel_BillingDependencies_Factory implements Factory<AccountExpirationViewModel.BillingDependencies> {
  /**
   * Providers are held rather than their values, so nothing is resolved until get runs.
   */
  private final Provider<BillingHelper> billingHelperProvider;

  private final Provider<UserAccountRepository> userAccountRepositoryProvider;

  private final Provider<UserAccountDownloader> userAccountDownloaderProvider;

  private final Provider<TrialAnalytics> analyticsProvider;

  private final Provider<LocalFlags> localFlagsProvider;

  private final Provider<AccountExpirationMapper> accountExpirationMapperProvider;

  public AccountExpirationViewModel_BillingDependencies_Factory(
      Provider<BillingHelper> billingHelperProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<UserAccountDownloader> userAccountDownloaderProvider,
      Provider<TrialAnalytics> analyticsProvider,
      Provider<LocalFlags> localFlagsProvider,
      Provider<AccountExpirationMapper> accountExpirationMapperProvider) {
    this.billingHelperProvider = billingHelperProvider;
    this.userAccountRepositoryProvider = userAccountRepositoryProvider;
    this.userAccountDownloaderProvider = userAccountDownloaderProvider;
    this.analyticsProvider = analyticsProvider;
    this.localFlagsProvider = localFlagsProvider;
    this.accountExpirationMapperProvider = accountExpirationMapperProvider;
  }

  @Override
  public AccountExpirationViewModel.BillingDependencies get() {
    // Java evaluates the arguments left to right, so providers are queried in constructor
    // parameter order; if any provider throws, no instance is created.
    return newInstance(billingHelperProvider.get(), userAccountRepositoryProvider.get(), userAccountDownloaderProvider.get(), analyticsProvider.get(), localFlagsProvider.get(), accountExpirationMapperProvider.get());
  }

  public static AccountExpirationViewModel_BillingDependencies_Factory create(
      Provider<BillingHelper> billingHelperProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<UserAccountDownloader> userAccountDownloaderProvider,
      Provider<TrialAnalytics> analyticsProvider,
      Provider<LocalFlags> localFlagsProvider,
      Provider<AccountExpirationMapper> accountExpirationMapperProvider) {
    // Each call returns a distinct factory that shares the given provider references.
    return new AccountExpirationViewModel_BillingDependencies_Factory(billingHelperProvider, userAccountRepositoryProvider, userAccountDownloaderProvider, analyticsProvider, localFlagsProvider, accountExpirationMapperProvider);
  }

  public static AccountExpirationViewModel.BillingDependencies newInstance(
      BillingHelper billingHelper, UserAccountRepository userAccountRepository,
      UserAccountDownloader userAccountDownloader, TrialAnalytics analytics,
      LocalFlags localFlags, AccountExpirationMapper accountExpirationMapper) {
    // Arguments are passed through unchanged and in the same order; nothing is checked or
    // defaulted here.
    return new AccountExpirationViewModel.BillingDependencies(billingHelper, userAccountRepository, userAccountDownloader, analytics, localFlags, accountExpirationMapper);
  }
}
