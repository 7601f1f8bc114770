/*
 * Builds MoreProcessor objects for injection from a ProjectRepository and seven helpers, such as
 * ProjectRfiHelper and ProjectIssueHelper. The providers are captured at construction and resolved
 * only in get. get calls all eight in the constructor's order and hands the results to
 * newInstance. The resulting processor is the kind of value MoreMobius_Factory_Factory wraps into
 * a MoreMobius.Factory.
 */
package com.ixlebex.android.features.more;

import com.ixlebex.android.domain.repository.ProjectRepository;
import com.ixlebex.android.helpers.ProjectAssetHelper;
import com.ixlebex.android.helpers.ProjectHubFlagHelper;
import com.ixlebex.android.helpers.ProjectIssueHelper;
import com.ixlebex.android.helpers.ProjectMeetingsHelper;
import com.ixlebex.android.helpers.ProjectRfiHelper;
import com.ixlebex.android.helpers.ProjectScheduleHelper;
import com.ixlebex.android.helpers.ProjectSubmittalsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoreProcessor_Factory implements Factory<MoreProcessor> {
  private final Provider<ProjectRfiHelper> projectRfiHelperProvider;

  /**
   * Second constructor argument, between ProjectRfiHelper and ProjectHubFlagHelper. Keep that slot
   * when editing, because get, create and newInstance all rely on the same position.
   */
  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<ProjectHubFlagHelper> projectHubFlagHelperProvider;

  private final Provider<ProjectSubmittalsHelper> projectSubmittalsHelperProvider;

  private final Provider<ProjectMeetingsHelper> projectMeetingsHelperProvider;

  private final Provider<ProjectScheduleHelper> projectScheduleHelperProvider;

  private final Provider<ProjectAssetHelper> projectAssetHelperProvider;

  private final Provider<ProjectIssueHelper> projectIssueHelperProvider;

  /**
   * Stores the eight providers without calling them, so building the factory does not touch the
   * repository or any helper.
   */
  public MoreProcessor_Factory(Provider<ProjectRfiHelper> projectRfiHelperProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<ProjectHubFlagHelper> projectHubFlagHelperProvider,
      Provider<ProjectSubmittalsHelper> projectSubmittalsHelperProvider,
      Provider<ProjectMeetingsHelper> projectMeetingsHelperProvider,
      Provider<ProjectScheduleHelper> projectScheduleHelperProvider,
      Provider<ProjectAssetHelper> projectAssetHelperProvider,
      Provider<ProjectIssueHelper> projectIssueHelperProvider) {
    this.projectRfiHelperProvider = projectRfiHelperProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.projectHubFlagHelperProvider = projectHubFlagHelperProvider;
    this.projectSubmittalsHelperProvider = projectSubmittalsHelperProvider;
    this.projectMeetingsHelperProvider = projectMeetingsHelperProvider;
    this.projectScheduleHelperProvider = projectScheduleHelperProvider;
    this.projectAssetHelperProvider = projectAssetHelperProvider;
    this.projectIssueHelperProvider = projectIssueHelperProvider;
  }

  @Override
  public MoreProcessor get() {
    // Eight provider calls are evaluated left to right in one expression. For example, a throw
    // from the meetings helper provider leaves the schedule, asset and issue providers uncalled,
    // and no processor is produced. Null results reach the MoreProcessor constructor unchecked.
    return newInstance(projectRfiHelperProvider.get(), projectRepositoryProvider.get(), projectHubFlagHelperProvider.get(), projectSubmittalsHelperProvider.get(), projectMeetingsHelperProvider.get(), projectScheduleHelperProvider.get(), projectAssetHelperProvider.get(), projectIssueHelperProvider.get());
  }

  public static MoreProcessor_Factory create(
      Provider<ProjectRfiHelper> projectRfiHelperProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<ProjectHubFlagHelper> projectHubFlagHelperProvider,
      Provider<ProjectSubmittalsHelper> projectSubmittalsHelperProvider,
      Provider<ProjectMeetingsHelper> projectMeetingsHelperProvider,
      Provider<ProjectScheduleHelper> projectScheduleHelperProvider,
      Provider<ProjectAssetHelper> projectAssetHelperProvider,
      Provider<ProjectIssueHelper> projectIssueHelperProvider) {
    // Returns a fresh factory on each call; create and the public constructor take identical
    // arguments in identical order.
    return new MoreProcessor_Factory(projectRfiHelperProvider, projectRepositoryProvider, projectHubFlagHelperProvider, projectSubmittalsHelperProvider, projectMeetingsHelperProvider, projectScheduleHelperProvider, projectAssetHelperProvider, projectIssueHelperProvider);
  }

  /**
   * Constructs directly from values that are already resolved. The eight parameter types are all
   * distinct, so a reordering mistake in get fails to compile instead of passing the wrong object.
   */
  public static MoreProcessor newInstance(ProjectRfiHelper projectRfiHelper,
      ProjectRepository projectRepository, ProjectHubFlagHelper projectHubFlagHelper,
      ProjectSubmittalsHelper projectSubmittalsHelper,
      ProjectMeetingsHelper projectMeetingsHelper, ProjectScheduleHelper projectScheduleHelper,
      ProjectAssetHelper projectAssetHelper, ProjectIssueHelper projectIssueHelper) {
    return new MoreProcessor(projectRfiHelper, projectRepository, projectHubFlagHelper, projectSubmittalsHelper, projectMeetingsHelper, projectScheduleHelper, projectAssetHelper, projectIssueHelper);
  }
}
