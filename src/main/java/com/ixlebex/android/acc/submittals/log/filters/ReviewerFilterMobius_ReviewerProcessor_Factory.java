/*
 * Builds ReviewerFilterMobius.ReviewerProcessor from six dependencies: the submittal item
 * repository, the user, company and role repositories, a Function0 that yields an OxygenUid, and a
 * database scheduler. The constructor stores one provider for each. get reads them once each, in
 * that order, and passes the results to newInstance, which calls the processor constructor. create
 * is the static form of the constructor.
 */
package com.ixlebex.android.acc.submittals.log.filters;

import com.ixlebex.pgfoundation.OxygenUid;
import com.ixlebex.android.domain.repository.UserRepository;
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository;
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository;
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalItemRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

public final class ReviewerFilterMobius_ReviewerProcessor_Factory implements Factory<ReviewerFilterMobius.ReviewerProcessor> {
  private final Provider<GGSubmittalItemRepository> itemRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * The provider holds a function rather than an OxygenUid, so the processor receives something it
   * can call later to obtain the id.
   */
  private final Provider<Function0<OxygenUid>> getOxygenUidProvider;

  private final Provider<CompanyRepository> companyRepositoryProvider;

  private final Provider<RoleRepository> roleRepositoryProvider;

  /**
   * The scheduler is passed through unchanged; no scheduling happens in this class.
   */
  private final Provider<Scheduler> dbSchedulerProvider;

  public ReviewerFilterMobius_ReviewerProcessor_Factory(
      Provider<GGSubmittalItemRepository> itemRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<Function0<OxygenUid>> getOxygenUidProvider,
      Provider<CompanyRepository> companyRepositoryProvider,
      Provider<RoleRepository> roleRepositoryProvider, Provider<Scheduler> dbSchedulerProvider) {
    this.itemRepositoryProvider = itemRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.getOxygenUidProvider = getOxygenUidProvider;
    this.companyRepositoryProvider = companyRepositoryProvider;
    this.roleRepositoryProvider = roleRepositoryProvider;
    this.dbSchedulerProvider = dbSchedulerProvider;
  }

  /**
   * No instance is kept between calls; each get builds a new processor from freshly read provider
   * values.
   */
  @Override
  public ReviewerFilterMobius.ReviewerProcessor get() {
    return newInstance(itemRepositoryProvider.get(), userRepositoryProvider.get(), getOxygenUidProvider.get(), companyRepositoryProvider.get(), roleRepositoryProvider.get(), dbSchedulerProvider.get());
  }

  public static ReviewerFilterMobius_ReviewerProcessor_Factory create(
      Provider<GGSubmittalItemRepository> itemRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<Function0<OxygenUid>> getOxygenUidProvider,
      Provider<CompanyRepository> companyRepositoryProvider,
      Provider<RoleRepository> roleRepositoryProvider, Provider<Scheduler> dbSchedulerProvider) {
    return new ReviewerFilterMobius_ReviewerProcessor_Factory(itemRepositoryProvider, userRepositoryProvider, getOxygenUidProvider, companyRepositoryProvider, roleRepositoryProvider, dbSchedulerProvider);
  }

  /**
   * The parameter order must match the processor constructor; the item repository comes first
   * here, whereas the reviewers variant takes a task repository in that position.
   */
  public static ReviewerFilterMobius.ReviewerProcessor newInstance(GGSubmittalItemRepository itemRepository,
      UserRepository userRepository, Function0<OxygenUid> getOxygenUid,
      CompanyRepository companyRepository, RoleRepository roleRepository, Scheduler dbScheduler) {
    return new ReviewerFilterMobius.ReviewerProcessor(itemRepository, userRepository, getOxygenUid, companyRepository, roleRepository, dbScheduler);
  }
}
