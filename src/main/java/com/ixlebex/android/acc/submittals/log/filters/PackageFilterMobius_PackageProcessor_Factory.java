/*
 * Supplies PackageFilterMobius.PackageProcessor instances to Dagger. Unlike the manager and
 * ball-in-court processors, it needs only the submittal item repository and a Scheduler. Both are
 * resolved from their providers on every get call, item repository first, and passed to
 * newInstance.
 */
package com.ixlebex.android.acc.submittals.log.filters;

import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalItemRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class PackageFilterMobius_PackageProcessor_Factory implements Factory<PackageFilterMobius.PackageProcessor> {
  private final Provider<GGSubmittalItemRepository> itemRepositoryProvider;

  /**
   * The Scheduler is forwarded as is; the thread it represents comes from the binding that
   * supplies it.
   */
  private final Provider<Scheduler> dbSchedulerProvider;

  public PackageFilterMobius_PackageProcessor_Factory(
      Provider<GGSubmittalItemRepository> itemRepositoryProvider,
      Provider<Scheduler> dbSchedulerProvider) {
    this.itemRepositoryProvider = itemRepositoryProvider;
    this.dbSchedulerProvider = dbSchedulerProvider;
  }

  @Override
  public PackageFilterMobius.PackageProcessor get() {
    return newInstance(itemRepositoryProvider.get(), dbSchedulerProvider.get());
  }

  public static PackageFilterMobius_PackageProcessor_Factory create(
      Provider<GGSubmittalItemRepository> itemRepositoryProvider,
      Provider<Scheduler> dbSchedulerProvider) {
    return new PackageFilterMobius_PackageProcessor_Factory(itemRepositoryProvider, dbSchedulerProvider);
  }

  /**
   * Builds the processor from dependencies already in hand.
   */
  public static PackageFilterMobius.PackageProcessor newInstance(
      GGSubmittalItemRepository itemRepository, Scheduler dbScheduler) {
    return new PackageFilterMobius.PackageProcessor(itemRepository, dbScheduler);
  }
}
