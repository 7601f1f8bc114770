/*
 * Dagger factory for FieldReportsRepository that keeps eleven providers, one for each constructor
 * argument. Nothing is resolved when the factory is built. Each get() call asks all eleven
 * providers for a value and passes the values, in constructor order, to newInstance, which calls
 * the constructor. The static create() builds the factory from providers, and newInstance serves
 * callers that already hold the dependency values and want an instance without going through
 * providers.
 */
package com.ixlebex.android.dmodel.repository;

import android.content.Context;

import com.ixlebex.android.ResourceFetcher;
import com.ixlebex.android.analytics.FieldReportAnalytics;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.fieldreports.FieldReportsReferenceRepository;
import com.ixlebex.android.fieldreports.instance.FieldReportInstanceDaoHelper;
import com.ixlebex.android.services.retrofit.CacahueteService;
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader;
import com.ixlebex.pgfoundation.feature.forms.repositories.FormFileRepository;
import com.ixlebex.pgfoundation.feature.forms.repositories.FormSectionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FieldReportsRepository_Factory implements Factory<FieldReportsRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<ProjectMode> projectModeProvider;

  private final Provider<CacahueteService> apiServiceProvider;

  private final Provider<FieldReportInstanceDaoHelper> fieldReportInstanceDaoHelperProvider;

  private final Provider<FieldReportsReferenceRepository> fieldReportsReferenceRepositoryProvider;

  private final Provider<FormSectionRepository> formSectionRepositoryProvider;

  private final Provider<ProjectFlags> projectFeatureFlagsProvider;

  private final Provider<FormFileRepository> formFileRepositoryProvider;

  private final Provider<BinaryResourceDownloader> binaryResourceDownloaderProvider;

  private final Provider<ResourceFetcher> resourceFetcherProvider;

  private final Provider<FieldReportAnalytics> fieldReportAnalyticsProvider;

  /**
   * Only keeps the providers; resolving them is left to get(), so building the factory does not
   * create any dependency.
   */
  public FieldReportsRepository_Factory(Provider<Context> contextProvider,
      Provider<ProjectMode> projectModeProvider, Provider<CacahueteService> apiServiceProvider,
      Provider<FieldReportInstanceDaoHelper> fieldReportInstanceDaoHelperProvider,
      Provider<FieldReportsReferenceRepository> fieldReportsReferenceRepositoryProvider,
      Provider<FormSectionRepository> formSectionRepositoryProvider,
      Provider<ProjectFlags> projectFeatureFlagsProvider,
      Provider<FormFileRepository> formFileRepositoryProvider,
      Provider<BinaryResourceDownloader> binaryResourceDownloaderProvider,
      Provider<ResourceFetcher> resourceFetcherProvider,
      Provider<FieldReportAnalytics> fieldReportAnalyticsProvider) {
    this.contextProvider = contextProvider;
    this.projectModeProvider = projectModeProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.fieldReportInstanceDaoHelperProvider = fieldReportInstanceDaoHelperProvider;
    this.fieldReportsReferenceRepositoryProvider = fieldReportsReferenceRepositoryProvider;
    this.formSectionRepositoryProvider = formSectionRepositoryProvider;
    this.projectFeatureFlagsProvider = projectFeatureFlagsProvider;
    this.formFileRepositoryProvider = formFileRepositoryProvider;
    this.binaryResourceDownloaderProvider = binaryResourceDownloaderProvider;
    this.resourceFetcherProvider = resourceFetcherProvider;
    this.fieldReportAnalyticsProvider = fieldReportAnalyticsProvider;
  }

  @Override
  public FieldReportsRepository get() {
    // Asks each provider for a value on every call, in the order of the constructor's parameters;
    // whether two calls get the same object is decided by each provider's scope, not by this
    // factory.
    return newInstance(contextProvider.get(), projectModeProvider.get(), apiServiceProvider.get(), fieldReportInstanceDaoHelperProvider.get(), fieldReportsReferenceRepositoryProvider.get(), formSectionRepositoryProvider.get(), projectFeatureFlagsProvider.get(), formFileRepositoryProvider.get(), binaryResourceDownloaderProvider.get(), resourceFetcherProvider.get(), fieldReportAnalyticsProvider.get());
  }

  public static FieldReportsRepository_Factory create(Provider<Context> contextProvider,
      Provider<ProjectMode> projectModeProvider, Provider<CacahueteService> apiServiceProvider,
      Provider<FieldReportInstanceDaoHelper> fieldReportInstanceDaoHelperProvider,
      Provider<FieldReportsReferenceRepository> fieldReportsReferenceRepositoryProvider,
      Provider<FormSectionRepository> formSectionRepositoryProvider,
      Provider<ProjectFlags> projectFeatureFlagsProvider,
      Provider<FormFileRepository> formFileRepositoryProvider,
      Provider<BinaryResourceDownloader> binaryResourceDownloaderProvider,
      Provider<ResourceFetcher> resourceFetcherProvider,
      Provider<FieldReportAnalytics> fieldReportAnalyticsProvider) {
    // Passes the providers through unchanged, in the same order as the constructor.
    return new FieldReportsRepository_Factory(contextProvider, projectModeProvider, apiServiceProvider, fieldReportInstanceDaoHelperProvider, fieldReportsReferenceRepositoryProvider, formSectionRepositoryProvider, projectFeatureFlagsProvider, formFileRepositoryProvider, binaryResourceDownloaderProvider, resourceFetcherProvider, fieldReportAnalyticsProvider);
  }

  public static FieldReportsRepository newInstance(Context context, ProjectMode projectMode,
      CacahueteService apiService, FieldReportInstanceDaoHelper fieldReportInstanceDaoHelper,
      FieldReportsReferenceRepository fieldReportsReferenceRepository,
      FormSectionRepository formSectionRepository, ProjectFlags projectFeatureFlags,
      FormFileRepository formFileRepository, BinaryResourceDownloader binaryResourceDownloader,
      ResourceFetcher resourceFetcher, FieldReportAnalytics fieldReportAnalytics) {
    // The argument order mirrors the FieldReportsRepository constructor. Any change to that
    // constructor's parameters has to be repeated in the fields, the constructor, create(), get()
    // and this method, since a mismatch between parameters of the same type would still compile.
    return new FieldReportsRepository(context, projectMode, apiService, fieldReportInstanceDaoHelper, fieldReportsReferenceRepository, formSectionRepository, projectFeatureFlags, formFileRepository, binaryResourceDownloader, resourceFetcher, fieldReportAnalytics);
  }
}
