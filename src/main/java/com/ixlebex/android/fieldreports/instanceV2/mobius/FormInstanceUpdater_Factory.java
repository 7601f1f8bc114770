/*
 * Builds FormInstanceUpdater objects for Dagger from six dependency providers, covering project
 * and user identity, analytics, two flag sets and the project mode. get reads each provider once
 * per call and passes the values to newInstance in a fixed order, so each call returns a new
 * updater. The ProjectFlags and ProjectMode providers have the same types as those in
 * ExportHelper_Factory and FormInstanceMobius_Factory_Factory.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius;

import com.ixlebex.android.analytics.ProjectAnalyticsFacade;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.forms.domain.FormsFeatureFlags;
import com.ixlebex.pgfoundation.ProjectUid;
import com.ixlebex.pgfoundation.UserUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormInstanceUpdater_Factory implements Factory<FormInstanceUpdater> {
  /**
   * All six providers are final and are read only in get.
   */
  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<ProjectAnalyticsFacade> analyticsProvider;

  private final Provider<UserUid> userUidProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<FormsFeatureFlags> formsFeatureFlagsProvider;

  private final Provider<ProjectMode> projectModeProvider;

  public FormInstanceUpdater_Factory(
      Provider<ProjectUid> projectUidProvider,
      Provider<ProjectAnalyticsFacade> analyticsProvider,
      Provider<UserUid> userUidProvider,
      Provider<ProjectFlags> projectFlagsProvider,
      Provider<FormsFeatureFlags> formsFeatureFlagsProvider,
      Provider<ProjectMode> projectModeProvider) {
    this.projectUidProvider = projectUidProvider;
    this.analyticsProvider = analyticsProvider;
    this.userUidProvider = userUidProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.formsFeatureFlagsProvider = formsFeatureFlagsProvider;
    this.projectModeProvider = projectModeProvider;
  }

  @Override
  public FormInstanceUpdater get() {
    // The providers are read left to right. If one throws, the rest are not read and no updater is
    // built.
    return newInstance(projectUidProvider.get(), analyticsProvider.get(), userUidProvider.get(), projectFlagsProvider.get(), formsFeatureFlagsProvider.get(), projectModeProvider.get());
  }

  /**
   * Only forwards the providers to the constructor, in the same order.
   */
  public static FormInstanceUpdater_Factory create(Provider<ProjectUid> projectUidProvider,
      Provider<ProjectAnalyticsFacade> analyticsProvider, Provider<UserUid> userUidProvider,
      Provider<ProjectFlags> projectFlagsProvider,
      Provider<FormsFeatureFlags> formsFeatureFlagsProvider,
      Provider<ProjectMode> projectModeProvider) {
    return new FormInstanceUpdater_Factory(projectUidProvider, analyticsProvider, userUidProvider, projectFlagsProvider, formsFeatureFlagsProvider, projectModeProvider);
  }

  /**
   * The argument order must follow the FormInstanceUpdater constructor; every parameter has a
   * different type, so a swap fails to compile.
   */
  public static FormInstanceUpdater newInstance(ProjectUid projectUid,
      ProjectAnalyticsFacade analytics, UserUid userUid, ProjectFlags projectFlags,
      FormsFeatureFlags formsFeatureFlags, ProjectMode projectMode) {
    return new FormInstanceUpdater(projectUid, analytics, userUid, projectFlags, formsFeatureFlags, projectMode);
  }
}
