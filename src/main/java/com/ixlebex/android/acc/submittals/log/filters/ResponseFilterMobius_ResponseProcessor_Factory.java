/*
 * Builds ResponseFilterMobius.ResponseProcessor objects from a boolean flag given at call time and
 * four dependencies read from providers. The constructor stores the four providers. Each
 * get(boolean) reads every provider once and passes the values, with the flag, to newInstance,
 * which calls the processor constructor. create is a static equivalent of the constructor.
 * newInstance can be called directly when the dependencies are already at hand. Because get takes
 * an argument, the class cannot serve as a plain no-argument Dagger Factory.
 */
package com.ixlebex.android.acc.submittals.log.filters;

import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalCustomResponseRepository;
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalItemRepository;
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalTaskRepository;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ResponseFilterMobius_ResponseProcessor_Factory {
  private final Provider<GGSubmittalCustomResponseRepository> responseRepositoryProvider;

  private final Provider<GGSubmittalItemRepository> itemRepositoryProvider;

  private final Provider<GGSubmittalTaskRepository> taskRepositoryProvider;

  /**
   * The scheduler is passed through unchanged; this class never uses it itself.
   */
  private final Provider<Scheduler> dbSchedulerProvider;

  public ResponseFilterMobius_ResponseProcessor_Factory(
      Provider<GGSubmittalCustomResponseRepository> responseRepositoryProvider,
      Provider<GGSubmittalItemRepository> itemRepositoryProvider,
      Provider<GGSubmittalTaskRepository> taskRepositoryProvider,
      Provider<Scheduler> dbSchedulerProvider) {
    this.responseRepositoryProvider = responseRepositoryProvider;
    this.itemRepositoryProvider = itemRepositoryProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.dbSchedulerProvider = dbSchedulerProvider;
  }

  /**
   * The providers are read in the order response, item, task, scheduler on every call, so each
   * processor gets whatever the providers return at that moment; the flag is never inspected here.
   */
  public ResponseFilterMobius.ResponseProcessor get(boolean singlethreaded) {
    return newInstance(singlethreaded, responseRepositoryProvider.get(), itemRepositoryProvider.get(), taskRepositoryProvider.get(), dbSchedulerProvider.get());
  }

  public static ResponseFilterMobius_ResponseProcessor_Factory create(
      Provider<GGSubmittalCustomResponseRepository> responseRepositoryProvider,
      Provider<GGSubmittalItemRepository> itemRepositoryProvider,
      Provider<GGSubmittalTaskRepository> taskRepositoryProvider,
      Provider<Scheduler> dbSchedulerProvider) {
    return new ResponseFilterMobius_ResponseProcessor_Factory(responseRepositoryProvider, itemRepositoryProvider, taskRepositoryProvider, dbSchedulerProvider);
  }

  /**
   * The arguments must stay in the processor constructor's order: the flag first, then the three
   * repositories, then the scheduler.
   */
  public static ResponseFilterMobius.ResponseProcessor newInstance(boolean singlethreaded,
      GGSubmittalCustomResponseRepository responseRepository,
      GGSubmittalItemRepository itemRepository, GGSubmittalTaskRepository taskRepository,
      Scheduler dbScheduler) {
    return new ResponseFilterMobius.ResponseProcessor(singlethreaded, responseRepository, itemRepository, taskRepository, dbScheduler);
  }
}
