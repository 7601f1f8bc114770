/*
 * Creates GGPhotoReportRepository objects from two providers: photo report preferences and a
 * ReportsService. The providers are kept until get(), which resolves both and forwards them to
 * newInstance(). newInstance() calls the repository constructor and can also be used with
 * ready-made values.
 */
package com.ixlebex.android.photos;

import com.ixlebex.android.io.preferences.PhotoReportPreferences;
import com.ixlebex.pgfoundation.reports.ReportsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GGPhotoReportRepository_Factory implements Factory<GGPhotoReportRepository> {
  private final Provider<PhotoReportPreferences> reportPreferencesProvider;

  private final Provider<ReportsService> reportsServiceProvider;

  public GGPhotoReportRepository_Factory(Provider<PhotoReportPreferences> reportPreferencesProvider,
      Provider<ReportsService> reportsServiceProvider) {
    this.reportPreferencesProvider = reportPreferencesProvider;
    this.reportsServiceProvider = reportsServiceProvider;
  }

  @Override
  public GGPhotoReportRepository get() {
    return newInstance(reportPreferencesProvider.get(), reportsServiceProvider.get());
  }

  public static GGPhotoReportRepository_Factory create(
      Provider<PhotoReportPreferences> reportPreferencesProvider,
      Provider<ReportsService> reportsServiceProvider) {
    return new GGPhotoReportRepository_Factory(reportPreferencesProvider, reportsServiceProvider);
  }

  public static GGPhotoReportRepository newInstance(PhotoReportPreferences reportPreferences,
      ReportsService reportsService) {
    return new GGPhotoReportRepository(reportPreferences, reportsService);
  }
}
