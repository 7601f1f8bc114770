/*
 * Builds SubscriptionViewModel.SubscriptionDependencies for Dagger from seven providers. The
 * constructor and create only store the providers and call none of them. Each call to get() pulls
 * one value from every provider and passes them in a fixed order to newInstance, which calls the
 * dependencies constructor directly. Whether get() hands out shared or new objects depends on how
 * each provider is scoped, not on this factory.
 */
package com.ixlebex.android.features.subscription.viewmodel;

import com.ixlebex.android.dmodel.dao.UserDao;
import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.android.features.accountexpiration.billing.BillingHelper;
import com.ixlebex.android.features.subscription.mappers.SubscriptionMapper;
import com.ixlebex.android.helpers.UserAccountRepository;
import com.ixlebex.android.nettasks.UserAccountDownloader;
import com.ixlebex.pgfoundation.UserUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionViewModel_SubscriptionDependencies_Factory implements Factory<SubscriptionViewModel.SubscriptionDependencies> {
  /**
   * Providers are kept instead of values, so nothing is resolved until get() runs. Each get() call
   * resolves all seven again.
   */
  private final Provider<UserAccountRepository> userAccountRepositoryProvider;

  private final Provider<LocalFlags> localFlagsProvider;

  private final Provider<BillingHelper> billingHelperProvider;

  private final Provider<SubscriptionMapper> subscriptionMapperProvider;

  private final Provider<UserUid> userUidProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<UserAccountDownloader> userAccountDownloaderProvider;

  public SubscriptionViewModel_SubscriptionDependencies_Factory(
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<LocalFlags> localFlagsProvider, Provider<BillingHelper> billingHelperProvider,
      Provider<SubscriptionMapper> subscriptionMapperProvider,
      Provider<UserUid> userUidProvider, Provider<UserDao> userDaoProvider,
      Provider<UserAccountDownloader> userAccountDownloaderProvider) {
    this.userAccountRepositoryProvider = userAccountRepositoryProvider;
    this.localFlagsProvider = localFlagsProvider;
    this.billingHelperProvider = billingHelperProvider;
    this.subscriptionMapperProvider = subscriptionMapperProvider;
    this.userUidProvider = userUidProvider;
    this.userDaoProvider = userDaoProvider;
    this.userAccountDownloaderProvider = userAccountDownloaderProvider;
  }

  @Override
  public SubscriptionViewModel.SubscriptionDependencies get() {
    // The arguments follow newInstance's parameter order. Swapping two positions would pass values
    // into the wrong slots, and the compiler catches this only when their types differ.
    return newInstance(userAccountRepositoryProvider.get(), localFlagsProvider.get(), billingHelperProvider.get(), subscriptionMapperProvider.get(), userUidProvider.get(), userDaoProvider.get(), userAccountDownloaderProvider.get());
  }

  /**
   * Static counterpart of the constructor. It does nothing beyond wrapping the seven providers in
   * a new factory.
   */
  public static SubscriptionViewModel_SubscriptionDependencies_Factory create(
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<LocalFlags> localFlagsProvider, Provider<BillingHelper> billingHelperProvider,
      Provider<SubscriptionMapper> subscriptionMapperProvider,
      Provider<UserUid> userUidProvider, Provider<UserDao> userDaoProvider,
      Provider<UserAccountDownloader> userAccountDownloaderProvider) {
    return new SubscriptionViewModel_SubscriptionDependencies_Factory(userAccountRepositoryProvider, localFlagsProvider, billingHelperProvider, subscriptionMapperProvider, userUidProvider, userDaoProvider, userAccountDownloaderProvider);
  }

  /**
   * Builds the dependencies from values that are already resolved, without any provider. get()
   * also goes through here, so both routes construct the object the same way.
   */
  public static SubscriptionViewModel.SubscriptionDependencies newInstance(
      UserAccountRepository userAccountRepository, LocalFlags localFlags,
      BillingHelper billingHelper, SubscriptionMapper subscriptionMapper, UserUid userUid,
      UserDao userDao, UserAccountDownloader userAccountDownloader) {
    return new SubscriptionViewModel.SubscriptionDependencies(userAccountRepository, localFlags, billingHelper, subscriptionMapper, userUid, userDao, userAccountDownloader);
  }
}
