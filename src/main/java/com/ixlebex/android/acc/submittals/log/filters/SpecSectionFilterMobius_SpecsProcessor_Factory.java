/*
 * Builds SpecSectionFilterMobius.SpecsProcessor from two dependencies: the submittal item
 * repository and a database scheduler. The constructor stores a provider for each. get reads both
 * and passes them to newInstance, which calls the processor constructor. create is the static form
 * of the constructor.
 */
package com.ixlebex.android.acc.submittals.log.filters;

import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalItemRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class SpecSectionFilterMobius_SpecsProcessor_Factory implements Factory<SpecSectionFilterMobius.SpecsProcessor> {
  private final Provider<GGSubmittalItemRepository> itemRepositoryProvider;

  private final Provider<Scheduler> dbSchedulerProvider;

  public SpecSectionFilterMobius_SpecsProcessor_Factory(
      Provider<GGSubmittalItemRepository> itemRepositoryProvider,
      Provider<Scheduler> dbSchedulerProvider) {
    this.itemRepositoryProvider = itemRepositoryProvider;
    this.dbSchedulerProvider = dbSchedulerProvider;
  }

  /**
   * Each call reads both providers again and builds a new processor.
   */
  @Override
  public SpecSectionFilterMobius.SpecsProcessor get() {
    return newInstance(itemRepositoryProvider.get(), dbSchedulerProvider.get());
  }

  public static SpecSectionFilterMobius_SpecsProcessor_Factory create(
      Provider<GGSubmittalItemRepository> itemRepositoryProvider,
      Provider<Scheduler> dbSchedulerProvider) {
    return new SpecSectionFilterMobius_SpecsProcessor_Factory(itemRepositoryProvider, dbSchedulerProvider);
  }

  /**
   * The item repository comes first and the scheduler second, matching the SpecsProcessor
   * constructor.
   */
  public static SpecSectionFilterMobius.SpecsProcessor newInstance(GGSubmittalItemRepository itemRepository,
      Scheduler dbScheduler) {
    return new SpecSectionFilterMobius.SpecsProcessor(itemRepository, dbScheduler);
  }
}
