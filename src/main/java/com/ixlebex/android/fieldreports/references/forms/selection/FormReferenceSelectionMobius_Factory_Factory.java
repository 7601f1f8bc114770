/*
 * Builds a FormReferenceSelectionMobius.Factory for Dagger from nine dependencies: the selection
 * repository, two DAO sources, the project uid, two analytics objects, the reference repository,
 * the network and the project flags. An instance only holds Providers and resolves none of them
 * until get() runs. get() pulls one value from each provider and hands them to newInstance, which
 * calls the Factory constructor directly. create() just wraps the providers, so wiring the graph
 * costs nothing until a Factory is actually requested.
 */
package com.ixlebex.android.fieldreports.references.forms.selection;

import com.ixlebex.android.analytics.ProjectAnalyticsFacade;
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics;
import com.ixlebex.android.dmodel.dao.DaoFactory;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.references.ReferenceRepository;
import com.ixlebex.android.nettasks.PGFoundationNetwork;
import com.ixlebex.android.room.daos.FieldReportInstanceDao;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormReferenceSelectionMobius_Factory_Factory implements Factory<FormReferenceSelectionMobius.Factory> {
  /**
   * Each provider is kept unresolved; its value is fetched only inside get(), so whether an
   * instance is shared depends on that provider's own scope, not on this class.
   */
  private final Provider<FormReferenceSelectionRepository> formReferenceSelectionRepositoryProvider;

  private final Provider<FieldReportInstanceDao> fieldReportInstanceDaoProvider;

  private final Provider<DaoFactory> daoFactoryProvider;

  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<ProjectAnalyticsFacade> analyticsFacadeProvider;

  private final Provider<ReferenceRepository> referenceRepositoryProvider;

  private final Provider<PGFoundationNetwork> pgFoundationNetworkProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<AcsRfiAnalytics> rfiAnalyticsProvider;

  /**
   * Only stores the nine providers in the order the target constructor expects; nothing is fetched
   * yet, so a provider that cannot supply a value fails only once get() runs.
   */
  public FormReferenceSelectionMobius_Factory_Factory(
      Provider<FormReferenceSelectionRepository> formReferenceSelectionRepositoryProvider,
      Provider<FieldReportInstanceDao> fieldReportInstanceDaoProvider,
      Provider<DaoFactory> daoFactoryProvider, Provider<ProjectUid> projectUidProvider,
      Provider<ProjectAnalyticsFacade> analyticsFacadeProvider,
      Provider<ReferenceRepository> referenceRepositoryProvider,
      Provider<PGFoundationNetwork> pgFoundationNetworkProvider,
      Provider<ProjectFlags> projectFlagsProvider, Provider<AcsRfiAnalytics> rfiAnalyticsProvider) {
    this.formReferenceSelectionRepositoryProvider = formReferenceSelectionRepositoryProvider;
    this.fieldReportInstanceDaoProvider = fieldReportInstanceDaoProvider;
    this.daoFactoryProvider = daoFactoryProvider;
    this.projectUidProvider = projectUidProvider;
    this.analyticsFacadeProvider = analyticsFacadeProvider;
    this.referenceRepositoryProvider = referenceRepositoryProvider;
    this.pgFoundationNetworkProvider = pgFoundationNetworkProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.rfiAnalyticsProvider = rfiAnalyticsProvider;
  }

  @Override
  public FormReferenceSelectionMobius.Factory get() {
    // Every call asks each provider once, in field order, and builds a new Factory; if any
    // provider throws, the constructor is never reached and no Factory is returned.
    return newInstance(formReferenceSelectionRepositoryProvider.get(), fieldReportInstanceDaoProvider.get(), daoFactoryProvider.get(), projectUidProvider.get(), analyticsFacadeProvider.get(), referenceRepositoryProvider.get(), pgFoundationNetworkProvider.get(), projectFlagsProvider.get(), rfiAnalyticsProvider.get());
  }

  public static FormReferenceSelectionMobius_Factory_Factory create(
      Provider<FormReferenceSelectionRepository> formReferenceSelectionRepositoryProvider,
      Provider<FieldReportInstanceDao> fieldReportInstanceDaoProvider,
      Provider<DaoFactory> daoFactoryProvider, Provider<ProjectUid> projectUidProvider,
      Provider<ProjectAnalyticsFacade> analyticsFacadeProvider,
      Provider<ReferenceRepository> referenceRepositoryProvider,
      Provider<PGFoundationNetwork> pgFoundationNetworkProvider,
      Provider<ProjectFlags> projectFlagsProvider, Provider<AcsRfiAnalytics> rfiAnalyticsProvider) {
    // Static entry point that wraps the providers without calling them, so it is cheap to use
    // while the object graph is being assembled.
    return new FormReferenceSelectionMobius_Factory_Factory(formReferenceSelectionRepositoryProvider, fieldReportInstanceDaoProvider, daoFactoryProvider, projectUidProvider, analyticsFacadeProvider, referenceRepositoryProvider, pgFoundationNetworkProvider, projectFlagsProvider, rfiAnalyticsProvider);
  }

  public static FormReferenceSelectionMobius.Factory newInstance(
      FormReferenceSelectionRepository formReferenceSelectionRepository,
      FieldReportInstanceDao fieldReportInstanceDao, DaoFactory daoFactory,
      ProjectUid projectUid, ProjectAnalyticsFacade analyticsFacade,
      ReferenceRepository referenceRepository, PGFoundationNetwork pgFoundationNetwork,
      ProjectFlags projectFlags, AcsRfiAnalytics rfiAnalytics) {
    // Skips providers entirely, so code that already holds the nine values can build the Factory
    // directly; arguments are matched by position, so their order must stay in step with the
    // constructor's.
    return new FormReferenceSelectionMobius.Factory(formReferenceSelectionRepository, fieldReportInstanceDao, daoFactory, projectUid, analyticsFacade, referenceRepository, pgFoundationNetwork, projectFlags, rfiAnalytics);
  }
}
