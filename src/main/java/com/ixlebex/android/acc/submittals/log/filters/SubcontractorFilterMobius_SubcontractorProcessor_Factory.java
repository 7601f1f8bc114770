/*
 * Creates SubcontractorFilterMobius.SubcontractorProcessor objects for Dagger. The constructor
 * stores six providers. Each get() asks every provider for one value and passes the values in a
 * fixed order to newInstance, which calls the processor's constructor. Nothing is cached here, so
 * every get() builds a new processor; whether its dependencies are shared depends only on the
 * providers. create wraps the providers, and newInstance lets callers that already hold the values
 * skip the providers.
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

public final class SubcontractorFilterMobius_SubcontractorProcessor_Factory implements Factory<SubcontractorFilterMobius.SubcontractorProcessor> {
  private final Provider<GGSubmittalItemRepository> itemRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * The provider yields the Function0 itself, not an OxygenUid, so when that function is invoked
   * is left to the processor.
   */
  private final Provider<Function0<OxygenUid>> getOxygenUidProvider;

  private final Provider<CompanyRepository> companyRepositoryProvider;

  private final Provider<RoleRepository> roleRepositoryProvider;

  private final Provider<Scheduler> dbSchedulerProvider;

  public SubcontractorFilterMobius_SubcontractorProcessor_Factory(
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

  @Override
  public SubcontractorFilterMobius.SubcontractorProcessor get() {
    // The six provider types are all different, so the compiler rejects a reordering of these
    // arguments; each provider is queried once per call.
    return newInstance(itemRepositoryProvider.get(), userRepositoryProvider.get(), getOxygenUidProvider.get(), companyRepositoryProvider.get(), roleRepositoryProvider.get(), dbSchedulerProvider.get());
  }

  public static SubcontractorFilterMobius_SubcontractorProcessor_Factory create(
      Provider<GGSubmittalItemRepository> itemRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<Function0<OxygenUid>> getOxygenUidProvider,
      Provider<CompanyRepository> companyRepositoryProvider,
      Provider<RoleRepository> roleRepositoryProvider, Provider<Scheduler> dbSchedulerProvider) {
    return new SubcontractorFilterMobius_SubcontractorProcessor_Factory(itemRepositoryProvider, userRepositoryProvider, getOxygenUidProvider, companyRepositoryProvider, roleRepositoryProvider, dbSchedulerProvider);
  }

  /**
   * Parameter order mirrors the SubcontractorProcessor constructor; any change to that constructor
   * must be repeated here and in get().
   */
  public static SubcontractorFilterMobius.SubcontractorProcessor newInstance(
      GGSubmittalItemRepository itemRepository, UserRepository userRepository,
      Function0<OxygenUid> getOxygenUid, CompanyRepository companyRepository,
      RoleRepository roleRepository, Scheduler dbScheduler) {
    return new SubcontractorFilterMobius.SubcontractorProcessor(itemRepository, userRepository, getOxygenUid, companyRepository, roleRepository, dbScheduler);
  }
}
