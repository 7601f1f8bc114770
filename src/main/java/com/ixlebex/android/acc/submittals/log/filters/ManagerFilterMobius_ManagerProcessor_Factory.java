/*
 * Supplies ManagerFilterMobius.ManagerProcessor instances to Dagger from six providers: a
 * submittal item repository, the user, company and role repositories, a function returning an
 * OxygenUid, and a Scheduler. The constructor only stores the providers. Each time get is called
 * it resolves all six in declaration order and passes them to newInstance, which calls the
 * processor constructor. Compared with the ball-in-court processor factory, it takes the same five
 * dependencies plus the item repository, which comes first in every parameter list.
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

public final class ManagerFilterMobius_ManagerProcessor_Factory implements Factory<ManagerFilterMobius.ManagerProcessor> {
  private final Provider<GGSubmittalItemRepository> itemRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * A Kotlin Function0 is stored here, not an OxygenUid. The processor receives the function, and
   * the id comes from invoking it, not from anything resolved in this class.
   */
  private final Provider<Function0<OxygenUid>> getOxygenUidProvider;

  private final Provider<CompanyRepository> companyRepositoryProvider;

  private final Provider<RoleRepository> roleRepositoryProvider;

  /**
   * The Scheduler is passed through unchanged; the thread it stands for is decided by whatever
   * binding supplies it.
   */
  private final Provider<Scheduler> dbSchedulerProvider;

  public ManagerFilterMobius_ManagerProcessor_Factory(
      Provider<GGSubmittalItemRepository> itemRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<Function0<OxygenUid>> getOxygenUidProvider,
      Provider<CompanyRepository> companyRepositoryProvider,
      Provider<RoleRepository> roleRepositoryProvider,
      Provider<Scheduler> dbSchedulerProvider) {
    this.itemRepositoryProvider = itemRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.getOxygenUidProvider = getOxygenUidProvider;
    this.companyRepositoryProvider = companyRepositoryProvider;
    this.roleRepositoryProvider = roleRepositoryProvider;
    this.dbSchedulerProvider = dbSchedulerProvider;
  }

  @Override
  public ManagerFilterMobius.ManagerProcessor get() {
    return newInstance(itemRepositoryProvider.get(), userRepositoryProvider.get(), getOxygenUidProvider.get(), companyRepositoryProvider.get(), roleRepositoryProvider.get(), dbSchedulerProvider.get());
  }

  public static ManagerFilterMobius_ManagerProcessor_Factory create(
      Provider<GGSubmittalItemRepository> itemRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<Function0<OxygenUid>> getOxygenUidProvider,
      Provider<CompanyRepository> companyRepositoryProvider,
      Provider<RoleRepository> roleRepositoryProvider,
      Provider<Scheduler> dbSchedulerProvider) {
    return new ManagerFilterMobius_ManagerProcessor_Factory(itemRepositoryProvider, userRepositoryProvider, getOxygenUidProvider, companyRepositoryProvider, roleRepositoryProvider, dbSchedulerProvider);
  }

  /**
   * The parameter order must match the ManagerProcessor constructor. The repository types all
   * differ, but their order is still fixed by that constructor.
   */
  public static ManagerFilterMobius.ManagerProcessor newInstance(
      GGSubmittalItemRepository itemRepository, UserRepository userRepository,
      Function0<OxygenUid> getOxygenUid, CompanyRepository companyRepository,
      RoleRepository roleRepository, Scheduler dbScheduler) {
    return new ManagerFilterMobius.ManagerProcessor(itemRepository, userRepository, getOxygenUid, companyRepository, roleRepository, dbScheduler);
  }
}
