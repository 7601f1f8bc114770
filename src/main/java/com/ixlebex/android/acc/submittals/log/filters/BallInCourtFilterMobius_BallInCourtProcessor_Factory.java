/*
 * Supplies BallInCourtFilterMobius.BallInCourtProcessor instances to Dagger. The constructor only
 * stores the five providers, and nothing is resolved until get is called. get then asks each
 * provider once, in declaration order, and hands the results to newInstance, which calls the
 * processor constructor. The static create method builds this factory from providers, and
 * newInstance is the direct path when the dependencies are already resolved.
 */
package com.ixlebex.android.acc.submittals.log.filters;

import com.ixlebex.pgfoundation.OxygenUid;
import com.ixlebex.android.domain.repository.UserRepository;
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository;
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

public final class BallInCourtFilterMobius_BallInCourtProcessor_Factory implements Factory<BallInCourtFilterMobius.BallInCourtProcessor> {
  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * This provider yields a zero-argument Kotlin function that returns an OxygenUid, not an
   * OxygenUid itself. The processor is handed the function, so the id comes from invoking it
   * rather than from anything resolved here.
   */
  private final Provider<Function0<OxygenUid>> getOxygenUidProvider;

  private final Provider<CompanyRepository> companyRepositoryProvider;

  private final Provider<RoleRepository> roleRepositoryProvider;

  /**
   * The Scheduler is passed through untouched; which thread it represents is set by the binding
   * that supplies it.
   */
  private final Provider<Scheduler> dbSchedulerProvider;

  public BallInCourtFilterMobius_BallInCourtProcessor_Factory(
      Provider<UserRepository> userRepositoryProvider,
      Provider<Function0<OxygenUid>> getOxygenUidProvider,
      Provider<CompanyRepository> companyRepositoryProvider,
      Provider<RoleRepository> roleRepositoryProvider,
      Provider<Scheduler> dbSchedulerProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.getOxygenUidProvider = getOxygenUidProvider;
    this.companyRepositoryProvider = companyRepositoryProvider;
    this.roleRepositoryProvider = roleRepositoryProvider;
    this.dbSchedulerProvider = dbSchedulerProvider;
  }

  @Override
  public BallInCourtFilterMobius.BallInCourtProcessor get() {
    return newInstance(userRepositoryProvider.get(), getOxygenUidProvider.get(), companyRepositoryProvider.get(), roleRepositoryProvider.get(), dbSchedulerProvider.get());
  }

  public static BallInCourtFilterMobius_BallInCourtProcessor_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<Function0<OxygenUid>> getOxygenUidProvider,
      Provider<CompanyRepository> companyRepositoryProvider,
      Provider<RoleRepository> roleRepositoryProvider,
      Provider<Scheduler> dbSchedulerProvider) {
    return new BallInCourtFilterMobius_BallInCourtProcessor_Factory(userRepositoryProvider, getOxygenUidProvider, companyRepositoryProvider, roleRepositoryProvider, dbSchedulerProvider);
  }

  public static BallInCourtFilterMobius.BallInCourtProcessor newInstance(
      UserRepository userRepository, Function0<OxygenUid> getOxygenUid,
      CompanyRepository companyRepository, RoleRepository roleRepository, Scheduler dbScheduler) {
    return new BallInCourtFilterMobius.BallInCourtProcessor(userRepository, getOxygenUid, companyRepository, roleRepository, dbScheduler);
  }
}
