/*
 * Builds a DaoFactory from two inputs, the app object and an RxJava Scheduler. Both are pulled
 * from providers when get() runs and are passed to DatabaseModule.INSTANCE.provideDaoFactory.
 * Unlike the input-free factories, each create() call makes a new factory object that holds the
 * two providers it was given.
 */
package com.ixlebex.android.di.app;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.dmodel.dao.DaoFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class DatabaseModule_ProvideDaoFactoryFactory implements Factory<DaoFactory> {
  private final Provider<IxleBexApp> appProvider;

  private final Provider<Scheduler> dbSchedulerProvider;

  public DatabaseModule_ProvideDaoFactoryFactory(Provider<IxleBexApp> appProvider,
      Provider<Scheduler> dbSchedulerProvider) {
    this.appProvider = appProvider;
    this.dbSchedulerProvider = dbSchedulerProvider;
  }

  @Override
  public DaoFactory get() {
    // The app provider is queried before the scheduler provider, following argument order. Nothing
    // is cached, so repeated get() calls query both providers and the module again.
    return provideDaoFactory(appProvider.get(), dbSchedulerProvider.get());
  }

  public static DatabaseModule_ProvideDaoFactoryFactory create(Provider<IxleBexApp> appProvider,
      Provider<Scheduler> dbSchedulerProvider) {
    return new DatabaseModule_ProvideDaoFactoryFactory(appProvider, dbSchedulerProvider);
  }

  public static DaoFactory provideDaoFactory(IxleBexApp app, Scheduler dbScheduler) {
    // NullPointerException is thrown if the module yields null.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDaoFactory(app, dbScheduler));
  }
}
