/*
 * Supplies FormTemplateSelectionMobius.TemplateProcessor instances for Dagger from six providers:
 * the field reports, form, asset category and reference repositories, the project uid and
 * FormReferenceData. Unlike the Mobius factory's own factory, it takes FormReferenceData and no
 * ProjectFlags, and its parameter order places formRepository second. The constructor stores the
 * providers, and get() resolves each one once per call and hands the values to newInstance.
 * newInstance calls the TemplateProcessor constructor, and create() wraps the constructor of this
 * class.
 */
package com.ixlebex.android.fieldreports.references.forms.templates;

import com.ixlebex.android.components.forms.FormReferenceData;
import com.ixlebex.android.dmodel.repository.FieldReportsRepository;
import com.ixlebex.android.domain.references.ReferenceRepository;
import com.ixlebex.android.fieldreports.FormRepository;
import com.ixlebex.pgfoundation.ProjectUid;
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormTemplateSelectionMobius_TemplateProcessor_Factory implements Factory<FormTemplateSelectionMobius.TemplateProcessor> {
  private final Provider<FieldReportsRepository> repoProvider;

  private final Provider<FormRepository> formRepositoryProvider;

  private final Provider<ProjectUid> projectUidObjectProvider;

  private final Provider<AssetCategoryRepository> assetCategoryRepositoryProvider;

  private final Provider<ReferenceRepository> referenceRepositoryProvider;

  private final Provider<FormReferenceData> formReferenceDataProvider;

  /**
   * Parameters arrive in the same order newInstance forwards them, repo first and
   * formReferenceData last; keeping the three signatures aligned avoids confusion when editing.
   */
  public FormTemplateSelectionMobius_TemplateProcessor_Factory(
      Provider<FieldReportsRepository> repoProvider, Provider<FormRepository> formRepositoryProvider,
      Provider<ProjectUid> projectUidObjectProvider,
      Provider<AssetCategoryRepository> assetCategoryRepositoryProvider,
      Provider<ReferenceRepository> referenceRepositoryProvider,
      Provider<FormReferenceData> formReferenceDataProvider) {
    this.repoProvider = repoProvider;
    this.formRepositoryProvider = formRepositoryProvider;
    this.projectUidObjectProvider = projectUidObjectProvider;
    this.assetCategoryRepositoryProvider = assetCategoryRepositoryProvider;
    this.referenceRepositoryProvider = referenceRepositoryProvider;
    this.formReferenceDataProvider = formReferenceDataProvider;
  }

  @Override
  public FormTemplateSelectionMobius.TemplateProcessor get() {
    // Each call resolves all six providers and builds a separate TemplateProcessor; this factory
    // keeps no instance between calls.
    return newInstance(repoProvider.get(), formRepositoryProvider.get(), projectUidObjectProvider.get(), assetCategoryRepositoryProvider.get(), referenceRepositoryProvider.get(), formReferenceDataProvider.get());
  }

  /**
   * Only forwards to the constructor, so it returns a new factory on every call.
   */
  public static FormTemplateSelectionMobius_TemplateProcessor_Factory create(
      Provider<FieldReportsRepository> repoProvider,
      Provider<FormRepository> formRepositoryProvider,
      Provider<ProjectUid> projectUidObjectProvider,
      Provider<AssetCategoryRepository> assetCategoryRepositoryProvider,
      Provider<ReferenceRepository> referenceRepositoryProvider,
      Provider<FormReferenceData> formReferenceDataProvider) {
    return new FormTemplateSelectionMobius_TemplateProcessor_Factory(repoProvider, formRepositoryProvider, projectUidObjectProvider, assetCategoryRepositoryProvider, referenceRepositoryProvider, formReferenceDataProvider);
  }

  public static FormTemplateSelectionMobius.TemplateProcessor newInstance(
      FieldReportsRepository repo, FormRepository formRepository, ProjectUid projectUid,
      AssetCategoryRepository assetCategoryRepository, ReferenceRepository referenceRepository,
      FormReferenceData formReferenceData) {
    // Arguments go to the TemplateProcessor constructor unchanged and in declared order; because
    // their types all differ, a constructor change surfaces here at compile time.
    return new FormTemplateSelectionMobius.TemplateProcessor(repo, formRepository, projectUid, assetCategoryRepository, referenceRepository, formReferenceData);
  }
}
