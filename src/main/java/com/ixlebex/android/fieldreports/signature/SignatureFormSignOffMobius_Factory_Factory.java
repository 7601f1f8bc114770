/*
 * Supplies SignatureFormSignOffMobius.Factory to Dagger from five providers: PgfRepository, the
 * two DAOs PgfValuesRowDao and FieldReportInstanceDao, FieldReportsRepository and
 * ProjectAnalyticsFacade. The static create() only stores the providers. get() resolves all five
 * and forwards them, in a fixed order, through newInstance() to the Factory constructor. The
 * dependency list matches SignatureMobius_Factory_Factory exactly, but the two produce different
 * Factory types.
 */
package com.ixlebex.android.fieldreports.signature;

import com.ixlebex.android.analytics.ProjectAnalyticsFacade;
import com.ixlebex.android.dmodel.repository.FieldReportsRepository;
import com.ixlebex.android.fieldreports.PgfRepository;
import com.ixlebex.android.room.daos.FieldReportInstanceDao;
import com.ixlebex.android.room.daos.PgfValuesRowDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignatureFormSignOffMobius_Factory_Factory implements Factory<SignatureFormSignOffMobius.Factory> {
  private final Provider<PgfRepository> pgfRepositoryProvider;

  private final Provider<PgfValuesRowDao> pgfValuesRowDaoProvider;

  private final Provider<FieldReportInstanceDao> fieldReportInstanceDaoProvider;

  private final Provider<FieldReportsRepository> fieldReportsRepositoryProvider;

  private final Provider<ProjectAnalyticsFacade> analyticsFacadeProvider;

  /**
   * The constructor only assigns. A null provider is not detected until get() calls it.
   */
  public SignatureFormSignOffMobius_Factory_Factory(
      Provider<PgfRepository> pgfRepositoryProvider,
      Provider<PgfValuesRowDao> pgfValuesRowDaoProvider,
      Provider<FieldReportInstanceDao> fieldReportInstanceDaoProvider,
      Provider<FieldReportsRepository> fieldReportsRepositoryProvider,
      Provider<ProjectAnalyticsFacade> analyticsFacadeProvider) {
    this.pgfRepositoryProvider = pgfRepositoryProvider;
    this.pgfValuesRowDaoProvider = pgfValuesRowDaoProvider;
    this.fieldReportInstanceDaoProvider = fieldReportInstanceDaoProvider;
    this.fieldReportsRepositoryProvider = fieldReportsRepositoryProvider;
    this.analyticsFacadeProvider = analyticsFacadeProvider;
  }

  @Override
  public SignatureFormSignOffMobius.Factory get() {
    // Every get() resolves all five providers again and builds a new Factory. Sharing one Factory
    // therefore depends on how the graph scopes this binding, not on this class.
    return newInstance(
        (PgfRepository) this.pgfRepositoryProvider.get(),
        (PgfValuesRowDao) this.pgfValuesRowDaoProvider.get(),
        (FieldReportInstanceDao) this.fieldReportInstanceDaoProvider.get(),
        (FieldReportsRepository) this.fieldReportsRepositoryProvider.get(),
        (ProjectAnalyticsFacade) this.analyticsFacadeProvider.get()
    );
  }

  public static SignatureFormSignOffMobius_Factory_Factory create(
      Provider<PgfRepository> pgfRepositoryProvider,
      Provider<PgfValuesRowDao> pgfValuesRowDaoProvider,
      Provider<FieldReportInstanceDao> fieldReportInstanceDaoProvider,
      Provider<FieldReportsRepository> fieldReportsRepositoryProvider,
      Provider<ProjectAnalyticsFacade> analyticsFacadeProvider) {
    return new SignatureFormSignOffMobius_Factory_Factory(pgfRepositoryProvider, pgfValuesRowDaoProvider, fieldReportInstanceDaoProvider, fieldReportsRepositoryProvider, analyticsFacadeProvider);
  }

  public static SignatureFormSignOffMobius.Factory newInstance(
      PgfRepository pgfRepository,
      PgfValuesRowDao pgfValuesRowDao,
      FieldReportInstanceDao fieldReportInstanceDao,
      FieldReportsRepository fieldReportsRepository,
      ProjectAnalyticsFacade analyticsFacade) {
    // Parameters pass straight through in declaration order. The constructor's parameter order
    // must stay in step with this call.
    return new SignatureFormSignOffMobius.Factory(pgfRepository, pgfValuesRowDao, fieldReportInstanceDao, fieldReportsRepository, analyticsFacade);
  }
}
