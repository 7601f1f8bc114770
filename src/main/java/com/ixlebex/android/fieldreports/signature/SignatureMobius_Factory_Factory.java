/*
 * Supplies SignatureMobius.Factory to Dagger from the same five dependencies the sign-off factory
 * uses: PgfRepository, PgfValuesRowDao, FieldReportInstanceDao, FieldReportsRepository and
 * ProjectAnalyticsFacade. create() wraps the providers, get() resolves them, and newInstance()
 * constructs the Factory. Callers already holding the dependencies can call newInstance()
 * directly.
 */
package com.ixlebex.android.fieldreports.signature;

import com.ixlebex.android.analytics.ProjectAnalyticsFacade;
import com.ixlebex.android.dmodel.repository.FieldReportsRepository;
import com.ixlebex.android.fieldreports.PgfRepository;
import com.ixlebex.android.room.daos.FieldReportInstanceDao;
import com.ixlebex.android.room.daos.PgfValuesRowDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignatureMobius_Factory_Factory implements Factory<SignatureMobius.Factory> {
  private final Provider<PgfRepository> pgfRepositoryProvider;

  private final Provider<PgfValuesRowDao> pgfValuesRowDaoProvider;

  private final Provider<FieldReportInstanceDao> fieldReportInstanceDaoProvider;

  private final Provider<FieldReportsRepository> fieldReportsRepositoryProvider;

  private final Provider<ProjectAnalyticsFacade> analyticsFacadeProvider;

  /**
   * Providers are kept unresolved, so each dependency is looked up only when get() runs, not when
   * the graph wires this object.
   */
  public SignatureMobius_Factory_Factory(Provider<PgfRepository> pgfRepositoryProvider,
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
  public SignatureMobius.Factory get() {
    // Java evaluates the arguments left to right, so pgfRepositoryProvider is asked first and
    // analyticsFacadeProvider last. Each call returns a new Factory.
    return newInstance(pgfRepositoryProvider.get(), pgfValuesRowDaoProvider.get(), fieldReportInstanceDaoProvider.get(), fieldReportsRepositoryProvider.get(), analyticsFacadeProvider.get());
  }

  public static SignatureMobius_Factory_Factory create(
      Provider<PgfRepository> pgfRepositoryProvider,
      Provider<PgfValuesRowDao> pgfValuesRowDaoProvider,
      Provider<FieldReportInstanceDao> fieldReportInstanceDaoProvider,
      Provider<FieldReportsRepository> fieldReportsRepositoryProvider,
      Provider<ProjectAnalyticsFacade> analyticsFacadeProvider) {
    return new SignatureMobius_Factory_Factory(pgfRepositoryProvider, pgfValuesRowDaoProvider, fieldReportInstanceDaoProvider, fieldReportsRepositoryProvider, analyticsFacadeProvider);
  }

  public static SignatureMobius.Factory newInstance(PgfRepository pgfRepository,
      PgfValuesRowDao pgfValuesRowDao,
      FieldReportInstanceDao fieldReportInstanceDao,
      FieldReportsRepository fieldReportsRepository,
      ProjectAnalyticsFacade analyticsFacade) {
    // The constructor call mirrors this method's parameter order. Changing either side requires
    // changing the other, since get() also funnels through here.
    return new SignatureMobius.Factory(pgfRepository, pgfValuesRowDao, fieldReportInstanceDao, fieldReportsRepository, analyticsFacade);
  }
}
