/*
 * Builds ReviewersFilterMobius.ReviewersProcessor from six dependencies: the submittal task
 * repository, the user, company and role repositories, a Function0 yielding an OxygenUid, and a
 * database scheduler. The constructor stores one provider for each. get reads them once each and
 * forwards the values to newInstance, which calls the processor constructor. create is the static
 * form of the constructor.
 */
package com.ixlebex.android.acc.submittals.log.filters;

import com.ixlebex.pgfoundation.OxygenUid;
import com.ixlebex.android.domain.repository.UserRepository;
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository;
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository;
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalTaskRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

public final class ReviewersFilterMobius_ReviewersProcessor_Factory implements Factory<ReviewersFilterMobius.ReviewersProcessor> {
  /**
   * The task repository is the only dependency that differs from the single-reviewer processor
   * factory, which takes the item repository instead.
   */
  private final Provider<GGSubmittalTaskRepository> taskRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * The processor gets a callable that produces the id on demand, not a fixed OxygenUid value.
   */
  private final Provider<Function0<OxygenUid>> getOxygenUidProvider;

  private final Provider<CompanyRepository> companyRepositoryProvider;

  private final Provider<RoleRepository> roleRepositoryProvider;

  private final Provider<Scheduler> dbSchedulerProvider;

  public ReviewersFilterMobius_ReviewersProcessor_Factory(
      Provider<GGSubmittalTaskRepository> taskRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<Function0<OxygenUid>> getOxygenUidProvider,
      Provider<CompanyRepository> companyRepositoryProvider,
      Provider<RoleRepository> roleRepositoryProvider, Provider<Scheduler> dbSchedulerProvider) {
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.getOxygenUidProvider = getOxygenUidProvider;
    this.companyRepositoryProvider = companyRepositoryProvider;
    this.roleRepositoryProvider = roleRepositoryProvider;
    this.dbSchedulerProvider = dbSchedulerProvider;
  }

  /**
   * The providers are read in declaration order, and a new processor is built on every call.
   */
  @Override
  public ReviewersFilterMobius.ReviewersProcessor get() {
    return newInstance(taskRepositoryProvider.get(), userRepositoryProvider.get(), getOxygenUidProvider.get(), companyRepositoryProvider.get(), roleRepositoryProvider.get(), dbSchedulerProvider.get());
  }

  public static ReviewersFilterMobius_ReviewersProcessor_Factory create(
      Provider<GGSubmittalTaskRepository> taskRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<Function0<OxygenUid>> getOxygenUidProvider,
      Provider<CompanyRepository> companyRepositoryProvider,
      Provider<RoleRepository> roleRepositoryProvider, Provider<Scheduler> dbSchedulerProvider) {
    return new ReviewersFilterMobius_ReviewersProcessor_Factory(taskRepositoryProvider, userRepositoryProvider, getOxygenUidProvider, companyRepositoryProvider, roleRepositoryProvider, dbSchedulerProvider);
  }

  /**
   * The argument order must match the ReviewersProcessor constructor exactly, with the task
   * repository first and the scheduler last.
   */
  public static ReviewersFilterMobius.ReviewersProcessor newInstance(GGSubmittalTaskRepository taskRepository,
      UserRepository userRepository, Function0<OxygenUid> getOxygenUid,
      CompanyRepository companyRepository, RoleRepository roleRepository, Scheduler dbScheduler) {
    return new ReviewersFilterMobius.ReviewersProcessor(taskRepository, userRepository, getOxygenUid, companyRepository, roleRepository, dbScheduler);
  }
}
