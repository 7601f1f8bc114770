/*
 * Builds a FormReferenceSelectionRepository for Dagger from ten dependencies: three Room DAOs, the
 * project flags and mode, Android Resources, the reference, asset category and user repositories,
 * and the form permission manager. The instance keeps only Providers. get() resolves each one once
 * per call and passes the values to newInstance, which calls the repository constructor directly.
 * create() wraps providers without touching them, and newInstance lets callers with ready values
 * skip providers altogether. Arguments are matched purely by position, so the order in the
 * constructor, get(), create() and newInstance has to agree with the repository's constructor.
 */
package com.ixlebex.android.fieldreports.references.forms.selection;

import android.content.res.Resources;

import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.domain.references.ReferenceRepository;
import com.ixlebex.android.fieldreports.permissions.FormPermissionManager;
import com.ixlebex.android.room.daos.FieldReportInstanceDao;
import com.ixlebex.android.room.daos.FormsPlaceholderDao;
import com.ixlebex.android.room.daos.FormsReferenceSelectionDao;
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository;
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormReferenceSelectionRepository_Factory implements Factory<FormReferenceSelectionRepository> {
  /**
   * Held unresolved like every provider field here; the DAO is fetched only when get() runs, and
   * the provider's scope decides whether it is shared.
   */
  private final Provider<FieldReportInstanceDao> fieldReportInstanceDaoProvider;

  private final Provider<FormsReferenceSelectionDao> formsReferenceSelectionDaoProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<ProjectMode> projectModeProvider;

  /**
   * Android Resources reach the repository through the same provider path as the DAOs and
   * repositories.
   */
  private final Provider<Resources> resourcesProvider;

  private final Provider<ReferenceRepository> referenceRepositoryProvider;

  private final Provider<AssetCategoryRepository> assetCategoryRepositoryProvider;

  private final Provider<FormsPlaceholderDao> formsPlaceholderDaoProvider;

  private final Provider<FormPermissionManager> formPermissionManagerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Stores the ten providers without calling any of them, so building this factory cannot fail
   * because a dependency is unavailable.
   */
  public FormReferenceSelectionRepository_Factory(
      Provider<FieldReportInstanceDao> fieldReportInstanceDaoProvider,
      Provider<FormsReferenceSelectionDao> formsReferenceSelectionDaoProvider,
      Provider<ProjectFlags> projectFlagsProvider, Provider<ProjectMode> projectModeProvider,
      Provider<Resources> resourcesProvider,
      Provider<ReferenceRepository> referenceRepositoryProvider,
      Provider<AssetCategoryRepository> assetCategoryRepositoryProvider,
      Provider<FormsPlaceholderDao> formsPlaceholderDaoProvider,
      Provider<FormPermissionManager> formPermissionManagerProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.fieldReportInstanceDaoProvider = fieldReportInstanceDaoProvider;
    this.formsReferenceSelectionDaoProvider = formsReferenceSelectionDaoProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.projectModeProvider = projectModeProvider;
    this.resourcesProvider = resourcesProvider;
    this.referenceRepositoryProvider = referenceRepositoryProvider;
    this.assetCategoryRepositoryProvider = assetCategoryRepositoryProvider;
    this.formsPlaceholderDaoProvider = formsPlaceholderDaoProvider;
    this.formPermissionManagerProvider = formPermissionManagerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public FormReferenceSelectionRepository get() {
    // Each call fetches all ten values in field order and returns a new repository; a provider
    // that throws stops the build before the constructor runs.
    return newInstance(fieldReportInstanceDaoProvider.get(), formsReferenceSelectionDaoProvider.get(), projectFlagsProvider.get(), projectModeProvider.get(), resourcesProvider.get(), referenceRepositoryProvider.get(), assetCategoryRepositoryProvider.get(), formsPlaceholderDaoProvider.get(), formPermissionManagerProvider.get(), userRepositoryProvider.get());
  }

  public static FormReferenceSelectionRepository_Factory create(
      Provider<FieldReportInstanceDao> fieldReportInstanceDaoProvider,
      Provider<FormsReferenceSelectionDao> formsReferenceSelectionDaoProvider,
      Provider<ProjectFlags> projectFlagsProvider, Provider<ProjectMode> projectModeProvider,
      Provider<Resources> resourcesProvider,
      Provider<ReferenceRepository> referenceRepositoryProvider,
      Provider<AssetCategoryRepository> assetCategoryRepositoryProvider,
      Provider<FormsPlaceholderDao> formsPlaceholderDaoProvider,
      Provider<FormPermissionManager> formPermissionManagerProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // Static entry point for wiring; it only captures the providers, so no dependency is created
    // until get() is called.
    return new FormReferenceSelectionRepository_Factory(fieldReportInstanceDaoProvider, formsReferenceSelectionDaoProvider, projectFlagsProvider, projectModeProvider, resourcesProvider, referenceRepositoryProvider, assetCategoryRepositoryProvider, formsPlaceholderDaoProvider, formPermissionManagerProvider, userRepositoryProvider);
  }

  public static FormReferenceSelectionRepository newInstance(
      FieldReportInstanceDao fieldReportInstanceDao,
      FormsReferenceSelectionDao formsReferenceSelectionDao, ProjectFlags projectFlags,
      ProjectMode projectMode, Resources resources, ReferenceRepository referenceRepository,
      AssetCategoryRepository assetCategoryRepository,
      FormsPlaceholderDao formsPlaceholderDao, FormPermissionManager formPermissionManager,
      UserRepository userRepository) {
    // Direct constructor call with no providers involved; since the parameters are positional,
    // reordering them here without also changing the repository constructor would pass values to
    // the wrong slots wherever two types match.
    return new FormReferenceSelectionRepository(fieldReportInstanceDao, formsReferenceSelectionDao, projectFlags, projectMode, resources, referenceRepository, assetCategoryRepository, formsPlaceholderDao, formPermissionManager, userRepository);
  }
}
