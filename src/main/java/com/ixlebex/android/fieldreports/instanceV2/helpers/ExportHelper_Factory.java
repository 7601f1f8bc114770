/*
 * Builds ExportHelper objects for Dagger from four dependency providers. get reads each provider
 * once per call and passes the four values to newInstance in a fixed order. create builds the
 * factory from providers, and newInstance calls the ExportHelper constructor directly.
 */
package com.ixlebex.android.fieldreports.instanceV2.helpers;

import com.ixlebex.android.analytics.FieldReportAnalytics;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.pgfoundation.reports.ReportsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExportHelper_Factory implements Factory<ExportHelper> {
  /**
   * ProjectMode and ProjectFlags are also passed to FormInstanceUpdater and to
   * FormInstanceMobius.Factory, and each factory reads them from its own provider.
   */
  private final Provider<ProjectMode> projectModeProvider;

  private final Provider<FieldReportAnalytics> fieldReportAnalyticsProvider;

  private final Provider<ReportsService> reportsServiceProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  public ExportHelper_Factory(
      Provider<ProjectMode> projectModeProvider,
      Provider<FieldReportAnalytics> fieldReportAnalyticsProvider,
      Provider<ReportsService> reportsServiceProvider,
      Provider<ProjectFlags> projectFlagsProvider) {
    this.projectModeProvider = projectModeProvider;
    this.fieldReportAnalyticsProvider = fieldReportAnalyticsProvider;
    this.reportsServiceProvider = reportsServiceProvider;
    this.projectFlagsProvider = projectFlagsProvider;
  }

  @Override
  public ExportHelper get() {
    // Each call reads every provider again, so whether two ExportHelpers share a dependency
    // depends only on how that provider is bound.
    return newInstance(projectModeProvider.get(), fieldReportAnalyticsProvider.get(), reportsServiceProvider.get(), projectFlagsProvider.get());
  }

  public static ExportHelper_Factory create(
      Provider<ProjectMode> projectModeProvider,
      Provider<FieldReportAnalytics> fieldReportAnalyticsProvider,
      Provider<ReportsService> reportsServiceProvider,
      Provider<ProjectFlags> projectFlagsProvider) {
    return new ExportHelper_Factory(projectModeProvider, fieldReportAnalyticsProvider, reportsServiceProvider, projectFlagsProvider);
  }

  /**
   * The argument order here must match the ExportHelper constructor.
   */
  public static ExportHelper newInstance(ProjectMode projectMode,
      FieldReportAnalytics fieldReportAnalytics, ReportsService reportsService,
      ProjectFlags projectFlags) {
    return new ExportHelper(projectMode, fieldReportAnalytics, reportsService, projectFlags);
  }
}
