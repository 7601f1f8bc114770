/*
 * Supplies FormItemLevelReferencesMobius.Factory objects to Dagger's graph from five providers:
 * the field reports repository, the reference repository, GGIssueTypeRepository, analytics and
 * ForgeAPIEnvironment. create() only stores the providers. get() pulls one value from each
 * provider and hands them to newInstance(), which calls the Factory constructor. Callers that
 * already hold the dependencies can call newInstance() directly and skip the providers.
 */
package com.ixlebex.android.fieldreports.references.itemlevel.mobius;

import com.ixlebex.android.analytics.FieldReportAnalytics;
import com.ixlebex.android.dmodel.repository.FieldReportsRepository;
import com.ixlebex.android.domain.references.ReferenceRepository;
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueTypeRepository;
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormItemLevelReferencesMobius_Factory_Factory implements Factory<FormItemLevelReferencesMobius.Factory> {
  /**
   * The fields hold providers rather than values, so nothing is resolved until get() runs. How the
   * graph scopes each binding decides whether repeated get() calls see the same repository or a
   * fresh one.
   */
  private final Provider<FieldReportsRepository> fieldReportsRepositoryProvider;

  private final Provider<ReferenceRepository> referenceRepositoryProvider;

  private final Provider<GGIssueTypeRepository> ggIssueTypeRepositoryProvider;

  private final Provider<FieldReportAnalytics> fieldReportAnalyticsProvider;

  private final Provider<ForgeAPIEnvironment> forgeApiEnvironmentProvider;

  public FormItemLevelReferencesMobius_Factory_Factory(
      Provider<FieldReportsRepository> fieldReportsRepositoryProvider,
      Provider<ReferenceRepository> referenceRepositoryProvider,
      Provider<GGIssueTypeRepository> ggIssueTypeRepositoryProvider,
      Provider<FieldReportAnalytics> fieldReportAnalyticsProvider,
      Provider<ForgeAPIEnvironment> forgeApiEnvironmentProvider) {
    this.fieldReportsRepositoryProvider = fieldReportsRepositoryProvider;
    this.referenceRepositoryProvider = referenceRepositoryProvider;
    this.ggIssueTypeRepositoryProvider = ggIssueTypeRepositoryProvider;
    this.fieldReportAnalyticsProvider = fieldReportAnalyticsProvider;
    this.forgeApiEnvironmentProvider = forgeApiEnvironmentProvider;
  }

  @Override
  public FormItemLevelReferencesMobius.Factory get() {
    // Each call builds a new Factory, even when the providers return the same dependency objects.
    // The casts only restate each provider's type parameter.
    return newInstance(
        (FieldReportsRepository) this.fieldReportsRepositoryProvider.get(),
        (ReferenceRepository) this.referenceRepositoryProvider.get(),
        (GGIssueTypeRepository) this.ggIssueTypeRepositoryProvider.get(),
        (FieldReportAnalytics) this.fieldReportAnalyticsProvider.get(),
        (ForgeAPIEnvironment) this.forgeApiEnvironmentProvider.get()
    );
  }

  public static FormItemLevelReferencesMobius_Factory_Factory create(
      Provider<FieldReportsRepository> fieldReportsRepositoryProvider,
      Provider<ReferenceRepository> referenceRepositoryProvider,
      Provider<GGIssueTypeRepository> ggIssueTypeRepositoryProvider,
      Provider<FieldReportAnalytics> fieldReportAnalyticsProvider,
      Provider<ForgeAPIEnvironment> forgeApiEnvironmentProvider) {
    // This only wraps the providers. A null provider is not noticed here and surfaces as an
    // exception when get() calls it.
    return new FormItemLevelReferencesMobius_Factory_Factory(
    fieldReportsRepositoryProvider,
    referenceRepositoryProvider,
    ggIssueTypeRepositoryProvider,
    fieldReportAnalyticsProvider,
    forgeApiEnvironmentProvider
    );
  }

  public static FormItemLevelReferencesMobius.Factory newInstance(
      FieldReportsRepository fieldReportsRepository,
      ReferenceRepository referenceRepository,
      GGIssueTypeRepository ggIssueTypeRepository,
      FieldReportAnalytics fieldReportAnalytics,
      ForgeAPIEnvironment forgeApiEnvironment) {
    // Arguments reach the constructor in the same positional order as this method's parameters. A
    // change to the Factory constructor's signature must be mirrored here and in get().
    return new FormItemLevelReferencesMobius.Factory(
        fieldReportsRepository,
        referenceRepository,
        ggIssueTypeRepository,
        fieldReportAnalytics,
        forgeApiEnvironment);
  }
}
