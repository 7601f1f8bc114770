/*
 * Dagger factory for FieldReportsInstanceRepository that holds one Provider per constructor
 * argument. Each get() asks every provider for a value and passes the values to newInstance, which
 * calls the constructor. create() is the static entry point that wraps the providers. newInstance
 * builds an instance from values that are already at hand, without any providers.
 */
package com.ixlebex.android.dmodel.repository;

import android.content.Context;

import com.ixlebex.android.dmodel.dao.PersistentGroupMembershipDao;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.domain.repository.UserRepository;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.android.permissions.PGPermissionManager;
import com.ixlebex.android.room.daos.FieldReportInstanceDao;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FieldReportsInstanceRepository_Factory implements Factory<FieldReportsInstanceRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<PersistentGroupMembershipDao> groupMembershipDaoProvider;

  private final Provider<PGPermissionManager> permissionManagerProvider;

  private final Provider<FieldReportInstanceDao> instancesDaoProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<ProjectMode> projectModeProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Only stores the providers; no dependency is requested until get() is called.
   */
  public FieldReportsInstanceRepository_Factory(Provider<Context> contextProvider,
      Provider<PersistentGroupMembershipDao> groupMembershipDaoProvider,
      Provider<PGPermissionManager> permissionManagerProvider,
      Provider<FieldReportInstanceDao> instancesDaoProvider,
      Provider<Preferences> preferencesProvider, Provider<ProjectUid> projectUidProvider,
      Provider<ProjectFlags> projectFlagsProvider, Provider<ProjectMode> projectModeProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.groupMembershipDaoProvider = groupMembershipDaoProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.instancesDaoProvider = instancesDaoProvider;
    this.preferencesProvider = preferencesProvider;
    this.projectUidProvider = projectUidProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.projectModeProvider = projectModeProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public FieldReportsInstanceRepository get() {
    // The providers are asked for values in constructor-argument order on every call. Whether two
    // calls get the same value depends on each provider's scope, not on this factory.
    return newInstance(contextProvider.get(), groupMembershipDaoProvider.get(), permissionManagerProvider.get(), instancesDaoProvider.get(), preferencesProvider.get(), projectUidProvider.get(), projectFlagsProvider.get(), projectModeProvider.get(), userRepositoryProvider.get());
  }

  public static FieldReportsInstanceRepository_Factory create(Provider<Context> contextProvider,
      Provider<PersistentGroupMembershipDao> groupMembershipDaoProvider,
      Provider<PGPermissionManager> permissionManagerProvider,
      Provider<FieldReportInstanceDao> instancesDaoProvider,
      Provider<Preferences> preferencesProvider, Provider<ProjectUid> projectUidProvider,
      Provider<ProjectFlags> projectFlagsProvider, Provider<ProjectMode> projectModeProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // Passes the providers through unchanged, in the same order as the constructor.
    return new FieldReportsInstanceRepository_Factory(contextProvider, groupMembershipDaoProvider, permissionManagerProvider, instancesDaoProvider, preferencesProvider, projectUidProvider, projectFlagsProvider, projectModeProvider, userRepositoryProvider);
  }

  public static FieldReportsInstanceRepository newInstance(Context context,
      PersistentGroupMembershipDao groupMembershipDao, PGPermissionManager permissionManager,
      FieldReportInstanceDao instancesDao, Preferences preferences, ProjectUid projectUid,
      ProjectFlags projectFlags, ProjectMode _projectMode, UserRepository userRepository) {
    // The argument order matches the FieldReportsInstanceRepository constructor. A change to that
    // constructor's parameters needs the fields, the constructor, create(), get() and this method
    // updated together, or arguments of the same type could be swapped without any compile error.
    return new FieldReportsInstanceRepository(context, groupMembershipDao, permissionManager, instancesDao, preferences, projectUid, projectFlags, _projectMode, userRepository);
  }
}
