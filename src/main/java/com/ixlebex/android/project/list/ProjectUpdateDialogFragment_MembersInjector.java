/*
 * Sets the projectAnalytics field of a ProjectUpdateDialogFragment that has already been
 * constructed; each injectMembers call pulls one value from the provider and hands it to the
 * static injector.
 */
package com.ixlebex.android.project.list;

import com.ixlebex.android.analytics.ProjectAnalytics;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectUpdateDialogFragment_MembersInjector implements MembersInjector<ProjectUpdateDialogFragment> {
  private final Provider<ProjectAnalytics> projectAnalyticsProvider;

  public ProjectUpdateDialogFragment_MembersInjector(
      Provider<ProjectAnalytics> projectAnalyticsProvider) {
    this.projectAnalyticsProvider = projectAnalyticsProvider;
  }

  public static MembersInjector<ProjectUpdateDialogFragment> create(
      Provider<ProjectAnalytics> projectAnalyticsProvider) {
    return new ProjectUpdateDialogFragment_MembersInjector(projectAnalyticsProvider);}

  @Override
  public void injectMembers(ProjectUpdateDialogFragment instance) {
    injectProjectAnalytics(instance, projectAnalyticsProvider.get());
  }

  /**
   * Assigns the field directly, so the field cannot be private. The annotation string records the
   * exact field being targeted and must be updated if that field is renamed.
   */
  @InjectedFieldSignature("com.ixlebex.android.project.list.ProjectUpdateDialogFragment.projectAnalytics")
  public static void injectProjectAnalytics(ProjectUpdateDialogFragment instance,
      ProjectAnalytics projectAnalytics) {
    instance.projectAnalytics = projectAnalytics;}
}
