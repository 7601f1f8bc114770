/*
 * Builds AtAGlanceMobius.AtAGlanceProcessor from a project id, a user id and the form repository.
 * get reads all three providers on each call and passes the values to newInstance, which calls the
 * processor constructor; create only wraps the providers. The processor built here is one of the
 * two parts that AtAGlanceMobius_Factory_Factory combines.
 */
package com.ixlebex.android.fieldreports.home.browser.glance;

import com.ixlebex.android.fieldreports.FormRepository;
import com.ixlebex.pgfoundation.ProjectUid;
import com.ixlebex.pgfoundation.UserUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AtAGlanceMobius_AtAGlanceProcessor_Factory implements Factory<AtAGlanceMobius.AtAGlanceProcessor> {
  private final Provider<ProjectUid> projectUidObjectProvider;

  private final Provider<UserUid> userUidObjectProvider;

  private final Provider<FormRepository> formRepositoryProvider;

  public AtAGlanceMobius_AtAGlanceProcessor_Factory(Provider<ProjectUid> projectUidObjectProvider,
      Provider<UserUid> userUidObjectProvider, Provider<FormRepository> formRepositoryProvider) {
    this.projectUidObjectProvider = projectUidObjectProvider;
    this.userUidObjectProvider = userUidObjectProvider;
    this.formRepositoryProvider = formRepositoryProvider;
  }

  @Override
  public AtAGlanceMobius.AtAGlanceProcessor get() {
    // Each call reads all three providers and builds a new processor; nothing is cached in this
    // class.
    return newInstance(projectUidObjectProvider.get(), userUidObjectProvider.get(), formRepositoryProvider.get());
  }

  public static AtAGlanceMobius_AtAGlanceProcessor_Factory create(
      Provider<ProjectUid> projectUidObjectProvider, Provider<UserUid> userUidObjectProvider,
      Provider<FormRepository> formRepositoryProvider) {
    return new AtAGlanceMobius_AtAGlanceProcessor_Factory(projectUidObjectProvider, userUidObjectProvider, formRepositoryProvider);
  }

  public static AtAGlanceMobius.AtAGlanceProcessor newInstance(ProjectUid projectUid,
      UserUid userUid, FormRepository formRepository) {
    // Argument order must match the processor constructor: project id, then user id, then
    // repository.
    return new AtAGlanceMobius.AtAGlanceProcessor(projectUid, userUid, formRepository);
  }
}
