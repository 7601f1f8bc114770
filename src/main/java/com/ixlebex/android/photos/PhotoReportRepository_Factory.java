/*
 * Supplies PhotoReportRepository instances to Dagger from four providers: the project id, the
 * report preferences, the CacahueteService and the analytics facade. The providers are stored
 * unresolved and are queried only inside get(), which calls each one once and passes the results
 * to newInstance. newInstance builds the repository directly and can be used when the four values
 * are already at hand.
 */
package com.ixlebex.android.photos;

import com.ixlebex.android.analytics.ProjectAnalyticsFacade;
import com.ixlebex.android.io.preferences.PhotoReportPreferences;
import com.ixlebex.android.services.retrofit.CacahueteService;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoReportRepository_Factory implements Factory<PhotoReportRepository> {
  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<PhotoReportPreferences> reportPreferencesProvider;

  private final Provider<CacahueteService> cacaApiProvider;

  private final Provider<ProjectAnalyticsFacade> analyticsProvider;

  public PhotoReportRepository_Factory(Provider<ProjectUid> projectUidProvider,
      Provider<PhotoReportPreferences> reportPreferencesProvider,
      Provider<CacahueteService> cacaApiProvider,
      Provider<ProjectAnalyticsFacade> analyticsProvider) {
    this.projectUidProvider = projectUidProvider;
    this.reportPreferencesProvider = reportPreferencesProvider;
    this.cacaApiProvider = cacaApiProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Each call yields a new repository. The providers are queried in parameter order, and if any of
   * them fails, no repository is built.
   */
  @Override
  public PhotoReportRepository get() {
    return newInstance(projectUidProvider.get(), reportPreferencesProvider.get(), cacaApiProvider.get(), analyticsProvider.get());
  }

  public static PhotoReportRepository_Factory create(Provider<ProjectUid> projectUidProvider,
      Provider<PhotoReportPreferences> reportPreferencesProvider,
      Provider<CacahueteService> cacaApiProvider,
      Provider<ProjectAnalyticsFacade> analyticsProvider) {
    return new PhotoReportRepository_Factory(projectUidProvider, reportPreferencesProvider, cacaApiProvider, analyticsProvider);
  }

  public static PhotoReportRepository newInstance(ProjectUid projectUid,
      PhotoReportPreferences reportPreferences, CacahueteService cacaApi,
      ProjectAnalyticsFacade analytics) {
    return new PhotoReportRepository(projectUid, reportPreferences, cacaApi, analytics);
  }
}
