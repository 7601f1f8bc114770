/*
 * Creates AllFormsMobius.AllFormsProcessor objects from six injected dependencies: the project
 * uid, the document, field-report and form repositories, the project flags and the project mode.
 * The constructor only stores the providers, and nothing is resolved until get() runs. get() then
 * resolves each provider and passes the values positionally to newInstance, which calls the
 * processor constructor. create builds the factory from providers, while newInstance lets a caller
 * that already holds the six values skip the providers entirely.
 */
package com.ixlebex.android.fieldreports.home.browser.allForms;

import com.ixlebex.android.dmodel.repository.FieldReportsRepository;
import com.ixlebex.android.domain.documents.DocumentRepository;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.fieldreports.FormRepository;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllFormsMobius_AllFormsProcessor_Factory implements Factory<AllFormsMobius.AllFormsProcessor> {
  private final Provider<ProjectUid> projectUidObjectProvider;

  private final Provider<DocumentRepository> documentRepositoryProvider;

  private final Provider<FieldReportsRepository> fieldReportsRepositoryProvider;

  private final Provider<FormRepository> formRepositoryProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<ProjectMode> projectModeProvider;

  public AllFormsMobius_AllFormsProcessor_Factory(
      Provider<ProjectUid> projectUidObjectProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<FieldReportsRepository> fieldReportsRepositoryProvider,
      Provider<FormRepository> formRepositoryProvider,
      Provider<ProjectFlags> projectFlagsProvider,
      Provider<ProjectMode> projectModeProvider) {
    // Only references are kept here; a provider that fails or returns null shows up later, inside
    // get(), not at construction.
    this.projectUidObjectProvider = projectUidObjectProvider;
    this.documentRepositoryProvider = documentRepositoryProvider;
    this.fieldReportsRepositoryProvider = fieldReportsRepositoryProvider;
    this.formRepositoryProvider = formRepositoryProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.projectModeProvider = projectModeProvider;
  }

  @Override
  public AllFormsMobius.AllFormsProcessor get() {
    // All six providers are resolved anew on every call, so each processor gets whatever instances
    // the providers return at that moment; no processor is cached by this class.
    return newInstance(projectUidObjectProvider.get(), documentRepositoryProvider.get(), fieldReportsRepositoryProvider.get(), formRepositoryProvider.get(), projectFlagsProvider.get(), projectModeProvider.get());
  }

  public static AllFormsMobius_AllFormsProcessor_Factory create(
      Provider<ProjectUid> projectUidObjectProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<FieldReportsRepository> fieldReportsRepositoryProvider,
      Provider<FormRepository> formRepositoryProvider,
      Provider<ProjectFlags> projectFlagsProvider,
      Provider<ProjectMode> projectModeProvider) {
    return new AllFormsMobius_AllFormsProcessor_Factory(projectUidObjectProvider, documentRepositoryProvider, fieldReportsRepositoryProvider, formRepositoryProvider, projectFlagsProvider, projectModeProvider);
  }

  /**
   * Adding or removing a processor dependency means changing the fields, the constructor, create,
   * get and this method together, in the same order.
   */
  public static AllFormsMobius.AllFormsProcessor newInstance(ProjectUid projectUid,
      DocumentRepository documentRepository, FieldReportsRepository fieldReportsRepository,
      FormRepository formRepository, ProjectFlags projectFlags, ProjectMode projectMode) {
    // The argument order mirrors the processor constructor; the six parameter types all differ, so
    // a mismatch fails to compile rather than silently swapping values.
    return new AllFormsMobius.AllFormsProcessor(projectUid, documentRepository, fieldReportsRepository, formRepository, projectFlags, projectMode);
  }
}
