/*
 * Produces FormTemplateSelectionMobius.Factory instances for Dagger, wiring in the field reports
 * repository, the project uid, the asset category, reference and form repositories, and project
 * flags. The constructor stores the providers, and they are resolved only inside get(), one call
 * each. newInstance then forwards the values to the Factory constructor, and create() is the
 * static entry point for building this factory from providers. The Mobius factory built here is
 * the type FormTemplateSelectionFragment_Factory asks for through its mobiusFactoryProvider.
 */
package com.ixlebex.android.fieldreports.references.forms.templates;

import com.ixlebex.android.dmodel.repository.FieldReportsRepository;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.references.ReferenceRepository;
import com.ixlebex.android.fieldreports.FormRepository;
import com.ixlebex.pgfoundation.ProjectUid;
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormTemplateSelectionMobius_Factory_Factory implements Factory<FormTemplateSelectionMobius.Factory> {
  private final Provider<FieldReportsRepository> repoProvider;

  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<AssetCategoryRepository> assetCategoryRepositoryProvider;

  private final Provider<ReferenceRepository> referenceRepositoryProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<FormRepository> formRepositoryProvider;

  /**
   * Only stores the providers; no repository is requested until get() is called.
   */
  public FormTemplateSelectionMobius_Factory_Factory(Provider<FieldReportsRepository> repoProvider,
      Provider<ProjectUid> projectUidProvider,
      Provider<AssetCategoryRepository> assetCategoryRepositoryProvider,
      Provider<ReferenceRepository> referenceRepositoryProvider,
      Provider<ProjectFlags> projectFlagsProvider,
      Provider<FormRepository> formRepositoryProvider) {
    this.repoProvider = repoProvider;
    this.projectUidProvider = projectUidProvider;
    this.assetCategoryRepositoryProvider = assetCategoryRepositoryProvider;
    this.referenceRepositoryProvider = referenceRepositoryProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.formRepositoryProvider = formRepositoryProvider;
  }

  @Override
  public FormTemplateSelectionMobius.Factory get() {
    // A new Mobius factory is built on each get(). The argument order puts projectUid second and
    // formRepository last, matching newInstance and the Factory constructor rather than any
    // grouping by type.
    return newInstance(repoProvider.get(), projectUidProvider.get(), assetCategoryRepositoryProvider.get(), referenceRepositoryProvider.get(), projectFlagsProvider.get(), formRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor with identical parameters; it adds no caching, so each
   * call returns a distinct factory.
   */
  public static FormTemplateSelectionMobius_Factory_Factory create(
      Provider<FieldReportsRepository> repoProvider, Provider<ProjectUid> projectUidProvider,
      Provider<AssetCategoryRepository> assetCategoryRepositoryProvider,
      Provider<ReferenceRepository> referenceRepositoryProvider,
      Provider<ProjectFlags> projectFlagsProvider,
      Provider<FormRepository> formRepositoryProvider) {
    return new FormTemplateSelectionMobius_Factory_Factory(repoProvider, projectUidProvider, assetCategoryRepositoryProvider, referenceRepositoryProvider, projectFlagsProvider, formRepositoryProvider);
  }

  public static FormTemplateSelectionMobius.Factory newInstance(FieldReportsRepository repo,
      ProjectUid projectUid, AssetCategoryRepository assetCategoryRepository,
      ReferenceRepository referenceRepository, ProjectFlags projectFlags,
      FormRepository formRepository) {
    // Every parameter has a distinct type, so if the Factory constructor's signature changes, a
    // mismatch here shows up as a compile error rather than as a silent swap.
    return new FormTemplateSelectionMobius.Factory(repo, projectUid, assetCategoryRepository, referenceRepository, projectFlags, formRepository);
  }
}
