/*
 * Creates TypeFilterMobius.TypeProcessor objects for Dagger. get() takes the custom type
 * repository and the database Scheduler from their providers and passes them, in that order, to
 * newInstance, which calls the processor constructor. No value is kept between calls.
 */
package com.ixlebex.android.acc.submittals.log.filters;

import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalCustomTypeRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class TypeFilterMobius_TypeProcessor_Factory implements Factory<TypeFilterMobius.TypeProcessor> {
  private final Provider<GGSubmittalCustomTypeRepository> customTypeRepositoryProvider;

  /**
   * The RxJava Scheduler is forwarded unchanged; which thread pool it uses is fixed by the binding
   * that supplies it.
   */
  private final Provider<Scheduler> dbSchedulerProvider;

  public TypeFilterMobius_TypeProcessor_Factory(
      Provider<GGSubmittalCustomTypeRepository> customTypeRepositoryProvider,
      Provider<Scheduler> dbSchedulerProvider) {
    this.customTypeRepositoryProvider = customTypeRepositoryProvider;
    this.dbSchedulerProvider = dbSchedulerProvider;
  }

  @Override
  public TypeFilterMobius.TypeProcessor get() {
    return newInstance(customTypeRepositoryProvider.get(), dbSchedulerProvider.get());
  }

  public static TypeFilterMobius_TypeProcessor_Factory create(
      Provider<GGSubmittalCustomTypeRepository> customTypeRepositoryProvider,
      Provider<Scheduler> dbSchedulerProvider) {
    return new TypeFilterMobius_TypeProcessor_Factory(customTypeRepositoryProvider, dbSchedulerProvider);
  }

  public static TypeFilterMobius.TypeProcessor newInstance(
      GGSubmittalCustomTypeRepository customTypeRepository, Scheduler dbScheduler) {
    // The repository comes before the scheduler, matching the TypeProcessor constructor.
    return new TypeFilterMobius.TypeProcessor(customTypeRepository, dbScheduler);
  }
}
