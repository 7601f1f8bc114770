/*
 * Provides FormsBrowserMobius.FormsBrowserProcessor instances built from a ProjectUid, a
 * FieldReportsRepository and a FormRepository. These are the processors that
 * FormsBrowserMobius_Factory_Factory combines with events and an updater. The constructor saves
 * the three providers, which are only invoked inside get(). get() hands their values to
 * newInstance in a fixed order: project id, field-report repository, then form repository.
 */
package com.ixlebex.android.fieldreports.home.browser;

import com.ixlebex.android.dmodel.repository.FieldReportsRepository;
import com.ixlebex.android.fieldreports.FormRepository;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormsBrowserMobius_FormsBrowserProcessor_Factory implements Factory<FormsBrowserMobius.FormsBrowserProcessor> {
  private final Provider<ProjectUid> projectUidObjectProvider;

  /**
   * Kept separate from formRepositoryProvider because the processor takes both a
   * FieldReportsRepository and a FormRepository, passed as distinct arguments.
   */
  private final Provider<FieldReportsRepository> fieldReportsRepositoryProvider;

  private final Provider<FormRepository> formRepositoryProvider;

  public FormsBrowserMobius_FormsBrowserProcessor_Factory(
      Provider<ProjectUid> projectUidObjectProvider,
      Provider<FieldReportsRepository> fieldReportsRepositoryProvider,
      Provider<FormRepository> formRepositoryProvider) {
    this.projectUidObjectProvider = projectUidObjectProvider;
    this.fieldReportsRepositoryProvider = fieldReportsRepositoryProvider;
    this.formRepositoryProvider = formRepositoryProvider;
  }

  @Override
  public FormsBrowserMobius.FormsBrowserProcessor get() {
    // Builds a new processor on each call; nothing is cached here.
    return newInstance(projectUidObjectProvider.get(), fieldReportsRepositoryProvider.get(), formRepositoryProvider.get());
  }

  public static FormsBrowserMobius_FormsBrowserProcessor_Factory create(
      Provider<ProjectUid> projectUidObjectProvider,
      Provider<FieldReportsRepository> fieldReportsRepositoryProvider,
      Provider<FormRepository> formRepositoryProvider) {
    return new FormsBrowserMobius_FormsBrowserProcessor_Factory(projectUidObjectProvider, fieldReportsRepositoryProvider, formRepositoryProvider);
  }

  public static FormsBrowserMobius.FormsBrowserProcessor newInstance(ProjectUid projectUidObject,
      FieldReportsRepository fieldReportsRepository, FormRepository formRepository) {
    return new FormsBrowserMobius.FormsBrowserProcessor(projectUidObject, fieldReportsRepository, formRepository);
  }
}
