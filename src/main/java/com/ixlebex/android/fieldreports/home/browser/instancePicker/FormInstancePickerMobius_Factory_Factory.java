/*
 * Supplies FormInstancePickerMobius.Factory objects to a Dagger graph. It holds five providers
 * (project id, field reports repository, project users DAO, analytics facade and forms browser
 * events). On each get() it resolves all five and hands the values to the factory's constructor
 * through newInstance. create only stores the providers, so no dependency is built until get() is
 * called.
 */
package com.ixlebex.android.fieldreports.home.browser.instancePicker;

import com.ixlebex.android.analytics.ProjectAnalyticsFacade;
import com.ixlebex.android.dmodel.dao.ProjectUsersDao;
import com.ixlebex.android.dmodel.repository.FieldReportsRepository;
import com.ixlebex.android.fieldreports.home.browser.FormsBrowserEvents;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormInstancePickerMobius_Factory_Factory implements Factory<FormInstancePickerMobius.Factory> {
  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<FieldReportsRepository> fieldReportsRepositoryProvider;

  private final Provider<ProjectUsersDao> projectUserOrGroupDaoProvider;

  private final Provider<ProjectAnalyticsFacade> projectAnalyticsFacadeProvider;

  private final Provider<FormsBrowserEvents> formsBrowserEventsProvider;

  public FormInstancePickerMobius_Factory_Factory(Provider<ProjectUid> projectUidProvider,
      Provider<FieldReportsRepository> fieldReportsRepositoryProvider,
      Provider<ProjectUsersDao> projectUserOrGroupDaoProvider,
      Provider<ProjectAnalyticsFacade> projectAnalyticsFacadeProvider,
      Provider<FormsBrowserEvents> formsBrowserEventsProvider) {
    this.projectUidProvider = projectUidProvider;
    this.fieldReportsRepositoryProvider = fieldReportsRepositoryProvider;
    this.projectUserOrGroupDaoProvider = projectUserOrGroupDaoProvider;
    this.projectAnalyticsFacadeProvider = projectAnalyticsFacadeProvider;
    this.formsBrowserEventsProvider = formsBrowserEventsProvider;
  }

  @Override
  public FormInstancePickerMobius.Factory get() {
    // Arguments go in the order the Factory constructor expects: id, repository, DAO, analytics,
    // events. Each call resolves every provider anew, so whether two factories share a dependency
    // depends on how its provider is scoped.
    return newInstance(projectUidProvider.get(), fieldReportsRepositoryProvider.get(), projectUserOrGroupDaoProvider.get(), projectAnalyticsFacadeProvider.get(), formsBrowserEventsProvider.get());
  }

  public static FormInstancePickerMobius_Factory_Factory create(
      Provider<ProjectUid> projectUidProvider,
      Provider<FieldReportsRepository> fieldReportsRepositoryProvider,
      Provider<ProjectUsersDao> projectUserOrGroupDaoProvider,
      Provider<ProjectAnalyticsFacade> projectAnalyticsFacadeProvider,
      Provider<FormsBrowserEvents> formsBrowserEventsProvider) {
    return new FormInstancePickerMobius_Factory_Factory(projectUidProvider, fieldReportsRepositoryProvider, projectUserOrGroupDaoProvider, projectAnalyticsFacadeProvider, formsBrowserEventsProvider);
  }

  /**
   * Lets callers that already hold the five values build a factory without providers; get() also
   * goes through here, so construction happens in one place.
   */
  public static FormInstancePickerMobius.Factory newInstance(ProjectUid projectUid,
      FieldReportsRepository fieldReportsRepository, ProjectUsersDao projectUserOrGroupDao,
      ProjectAnalyticsFacade analyticsFacade, FormsBrowserEvents formsBrowserEvents) {
    return new FormInstancePickerMobius.Factory(projectUid, fieldReportsRepository, projectUserOrGroupDao, analyticsFacade, formsBrowserEvents);
  }
}
