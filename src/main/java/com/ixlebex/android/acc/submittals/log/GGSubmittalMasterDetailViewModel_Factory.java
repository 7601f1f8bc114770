/*
 * Builds GGSubmittalMasterDetailViewModel objects for Dagger from five deferred dependencies: the
 * submittal item repository, two user repositories, analytics and a UI Scheduler. Providers are
 * stored at construction and resolved only when get() is called. get() then hands the resolved
 * values to newInstance(), the one place that invokes the view model constructor.
 */
package com.ixlebex.android.acc.submittals.log;

import com.ixlebex.android.acc.submittals.analytics.GGSubmittalsAnalytics;
import com.ixlebex.android.domain.repository.UserRepository;
import com.ixlebex.pgfoundation.feature.admin.repositories.CurrentUserRepository;
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalItemRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class GGSubmittalMasterDetailViewModel_Factory
    implements Factory<GGSubmittalMasterDetailViewModel> {
  private final Provider<GGSubmittalItemRepository> itemRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CurrentUserRepository> currentUserProvider;

  private final Provider<GGSubmittalsAnalytics> ggSubmittalAnalyticsProvider;

  /**
   * The RxJava dependency is typed only as Scheduler, so which scheduler arrives here is decided
   * entirely by the binding wired to this provider.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  public GGSubmittalMasterDetailViewModel_Factory(
      Provider<GGSubmittalItemRepository> itemRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CurrentUserRepository> currentUserProvider,
      Provider<GGSubmittalsAnalytics> ggSubmittalAnalyticsProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.itemRepositoryProvider = itemRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.currentUserProvider = currentUserProvider;
    this.ggSubmittalAnalyticsProvider = ggSubmittalAnalyticsProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  /**
   * Every call resolves all five providers, in argument order, and constructs a fresh view model.
   * This factory keeps no instance of its own, so any reuse across callers must come from whatever
   * wraps this provider.
   */
  @Override
  public GGSubmittalMasterDetailViewModel get() {
    return newInstance(
        itemRepositoryProvider.get(),
        userRepositoryProvider.get(),
        currentUserProvider.get(),
        ggSubmittalAnalyticsProvider.get(),
        uiSchedulerProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same five providers in the same order.
   */
  public static GGSubmittalMasterDetailViewModel_Factory create(
      Provider<GGSubmittalItemRepository> itemRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CurrentUserRepository> currentUserProvider,
      Provider<GGSubmittalsAnalytics> ggSubmittalAnalyticsProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new GGSubmittalMasterDetailViewModel_Factory(
        itemRepositoryProvider,
        userRepositoryProvider,
        currentUserProvider,
        ggSubmittalAnalyticsProvider,
        uiSchedulerProvider);
  }

  /** Proxies {@link GGSubmittalMasterDetailViewModel#GGSubmittalMasterDetailViewModel}. */
  public static GGSubmittalMasterDetailViewModel newInstance(
      GGSubmittalItemRepository itemRepository,
      UserRepository userRepository,
      CurrentUserRepository currentUserRepository,
      GGSubmittalsAnalytics ggSubmittalAnalytics,
      Scheduler uiScheduler) {
    // Arguments pass straight through in the order the view model constructor declares them.
    // userRepository and currentUserRepository have different types, so swapping them will not
    // compile.
    return new GGSubmittalMasterDetailViewModel(
        itemRepository,
        userRepository,
        currentUserRepository,
        ggSubmittalAnalytics,
        uiScheduler);
  }
}
