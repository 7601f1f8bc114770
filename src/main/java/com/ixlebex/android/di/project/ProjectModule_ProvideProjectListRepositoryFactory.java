/*
 * Builds a ProjectListRepository for Dagger from a GlobalObjectRepository. The static create wraps
 * the incoming provider in a new factory, and every get() asks that provider again before calling
 * the module's provide method on the ProjectModule singleton. Whether callers share one repository
 * is decided by the provider and the component, since this class keeps nothing between calls.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.pgfoundation.feature.admin.repositories.ProjectListRepository;
import com.ixlebex.pgfoundation.feature.repositories.GlobalObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectModule_ProvideProjectListRepositoryFactory implements Factory<ProjectListRepository> {
  private final Provider<GlobalObjectRepository> globalObjectRepositoryProvider;

  public ProjectModule_ProvideProjectListRepositoryFactory(
      Provider<GlobalObjectRepository> globalObjectRepositoryProvider) {
    this.globalObjectRepositoryProvider = globalObjectRepositoryProvider;
  }

  @Override
  public ProjectListRepository get() {
    // The provider is resolved on every call rather than once in the constructor, so a scoped or
    // rebound GlobalObjectRepository is honoured each time.
    return provideProjectListRepository(globalObjectRepositoryProvider.get());
  }

  public static ProjectModule_ProvideProjectListRepositoryFactory create(
      Provider<GlobalObjectRepository> globalObjectRepositoryProvider) {
    return new ProjectModule_ProvideProjectListRepositoryFactory(globalObjectRepositoryProvider);
  }

  public static ProjectListRepository provideProjectListRepository(
      GlobalObjectRepository globalObjectRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // missing repository fails at injection time instead of later in a consumer.
    return Preconditions.checkNotNullFromProvides(ProjectModule.INSTANCE.provideProjectListRepository(globalObjectRepository));
  }
}
