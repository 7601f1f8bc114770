/*
 * Creates PGPermissionDataSource objects from three providers: a cache data source, a project
 * repository and a Scheduler. The providers are stored when the factory is made and asked for
 * values only when get() is called, once each per call, in that order. newInstance() takes
 * already-resolved values and calls the constructor directly.
 */
package com.ixlebex.android.permissions;

import com.ixlebex.android.domain.repository.ProjectRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class PGPermissionDataSource_Factory implements Factory<PGPermissionDataSource> {
  private final Provider<PGPermissionCacheDataSource> cacheDataSourceProvider;

  private final Provider<ProjectRepository> projectRepositoryProvider;

  /**
   * This is a plain Scheduler type. Which scheduler actually arrives is decided by whatever
   * binding supplies this provider, not by this class.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  public PGPermissionDataSource_Factory(
      Provider<PGPermissionCacheDataSource> cacheDataSourceProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    this.cacheDataSourceProvider = cacheDataSourceProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  @Override
  public PGPermissionDataSource get() {
    return newInstance(cacheDataSourceProvider.get(), projectRepositoryProvider.get(), ioSchedulerProvider.get());
  }

  public static PGPermissionDataSource_Factory create(
      Provider<PGPermissionCacheDataSource> cacheDataSourceProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    return new PGPermissionDataSource_Factory(cacheDataSourceProvider, projectRepositoryProvider, ioSchedulerProvider);
  }

  public static PGPermissionDataSource newInstance(PGPermissionCacheDataSource cacheDataSource,
      ProjectRepository projectRepository, Scheduler ioScheduler) {
    return new PGPermissionDataSource(cacheDataSource, projectRepository, ioScheduler);
  }
}
