/*
 * Builds PhotoReportCustomizationFragment instances for Dagger by holding one Provider for each
 * constructor dependency and resolving them only when a fragment is requested. The constructor and
 * the static create method only store the eleven providers, so nothing is fetched while the object
 * graph is wired. get() asks each provider for a value and hands the results to newInstance, which
 * calls the fragment constructor. Callers that already hold every dependency can skip the
 * providers and call newInstance directly.
 */
package com.ixlebex.android.photos;

import com.ixlebex.android.analytics.PhotoGalleryAnalytics;
import com.ixlebex.android.analytics.ProjectAnalyticsFacade;
import com.ixlebex.android.components.documents.IPdfOpener;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.io.network.NetworkState;
import com.ixlebex.android.io.preferences.PhotoReportPreferences;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoReportCustomizationFragment_Factory implements Factory<PhotoReportCustomizationFragment> {
  /**
   * Each field supplies one constructor argument. The fields are read only in get(), in the same
   * order as the fragment constructor's parameters.
   */
  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<ProjectMode> projectModeProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<PhotoReportPreferences> photoReportPreferencesProvider;

  private final Provider<ProjectAnalyticsFacade> analyticsProvider;

  private final Provider<PhotoGalleryAnalytics> photoGalleryAnalyticsProvider;

  private final Provider<NetworkState> networkStateProvider;

  private final Provider<PhotoReportRepository> photoReportRepositoryProvider;

  private final Provider<GGPhotoReportRepository> ggPhotoReportRepositoryProvider;

  private final Provider<IPdfOpener> pdfOpenerProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  /**
   * Stores the providers without calling them, so a dependency that is costly or not yet ready is
   * not created until get() runs.
   */
  public PhotoReportCustomizationFragment_Factory(Provider<ProjectUid> projectUidProvider,
      Provider<ProjectMode> projectModeProvider, Provider<Preferences> preferencesProvider,
      Provider<PhotoReportPreferences> photoReportPreferencesProvider,
      Provider<ProjectAnalyticsFacade> analyticsProvider,
      Provider<PhotoGalleryAnalytics> photoGalleryAnalyticsProvider,
      Provider<NetworkState> networkStateProvider,
      Provider<PhotoReportRepository> photoReportRepositoryProvider,
      Provider<GGPhotoReportRepository> ggPhotoReportRepositoryProvider,
      Provider<IPdfOpener> pdfOpenerProvider, Provider<ProjectFlags> projectFlagsProvider) {
    this.projectUidProvider = projectUidProvider;
    this.projectModeProvider = projectModeProvider;
    this.preferencesProvider = preferencesProvider;
    this.photoReportPreferencesProvider = photoReportPreferencesProvider;
    this.analyticsProvider = analyticsProvider;
    this.photoGalleryAnalyticsProvider = photoGalleryAnalyticsProvider;
    this.networkStateProvider = networkStateProvider;
    this.photoReportRepositoryProvider = photoReportRepositoryProvider;
    this.ggPhotoReportRepositoryProvider = ggPhotoReportRepositoryProvider;
    this.pdfOpenerProvider = pdfOpenerProvider;
    this.projectFlagsProvider = projectFlagsProvider;
  }

  /**
   * Every call builds a new fragment and calls get() on all eleven providers. Whether those
   * dependencies are new objects or shared ones depends on how each provider is scoped, not on
   * this class.
   */
  @Override
  public PhotoReportCustomizationFragment get() {
    // Java evaluates arguments left to right, so the providers are queried in field order. If any
    // provider throws, the call stops before the fragment is constructed.
    return newInstance(projectUidProvider.get(), projectModeProvider.get(), preferencesProvider.get(), photoReportPreferencesProvider.get(), analyticsProvider.get(), photoGalleryAnalyticsProvider.get(), networkStateProvider.get(), photoReportRepositoryProvider.get(), ggPhotoReportRepositoryProvider.get(), pdfOpenerProvider.get(), projectFlagsProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor, so wiring code can obtain a factory
   * without naming the constructor.
   */
  public static PhotoReportCustomizationFragment_Factory create(
      Provider<ProjectUid> projectUidProvider, Provider<ProjectMode> projectModeProvider,
      Provider<Preferences> preferencesProvider,
      Provider<PhotoReportPreferences> photoReportPreferencesProvider,
      Provider<ProjectAnalyticsFacade> analyticsProvider,
      Provider<PhotoGalleryAnalytics> photoGalleryAnalyticsProvider,
      Provider<NetworkState> networkStateProvider,
      Provider<PhotoReportRepository> photoReportRepositoryProvider,
      Provider<GGPhotoReportRepository> ggPhotoReportRepositoryProvider,
      Provider<IPdfOpener> pdfOpenerProvider, Provider<ProjectFlags> projectFlagsProvider) {
    return new PhotoReportCustomizationFragment_Factory(projectUidProvider, projectModeProvider, preferencesProvider, photoReportPreferencesProvider, analyticsProvider, photoGalleryAnalyticsProvider, networkStateProvider, photoReportRepositoryProvider, ggPhotoReportRepositoryProvider, pdfOpenerProvider, projectFlagsProvider);
  }

  /**
   * Takes dependencies that are already resolved and passes them unchanged, in the same order, to
   * the fragment constructor. A change to that constructor's parameters must be mirrored here, in
   * create, in the constructor and in get().
   */
  public static PhotoReportCustomizationFragment newInstance(ProjectUid projectUid,
      ProjectMode projectMode, Preferences preferences,
      PhotoReportPreferences photoReportPreferences, ProjectAnalyticsFacade analytics,
      PhotoGalleryAnalytics photoGalleryAnalytics, NetworkState networkState,
      PhotoReportRepository photoReportRepository,
      GGPhotoReportRepository ggPhotoReportRepository, IPdfOpener pdfOpener,
      ProjectFlags projectFlags) {
    return new PhotoReportCustomizationFragment(projectUid, projectMode, preferences, photoReportPreferences, analytics, photoGalleryAnalytics, networkState, photoReportRepository, ggPhotoReportRepository, pdfOpener, projectFlags);
  }
}
