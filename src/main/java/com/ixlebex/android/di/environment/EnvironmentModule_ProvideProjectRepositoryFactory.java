/*
 * Provides the ProjectRepository by gathering eight inputs and passing them to
 * EnvironmentModule.INSTANCE.provideProjectRepository. The inputs are the application object, the
 * PGDatabase, a projects mapper, the app mode, the foundation context, the global object
 * repository, local flags and a Scheduler. Unlike the OkHttpClient factory, this one resolves
 * every input eagerly in get, so obtaining the repository builds the database and all other inputs
 * before the module method runs. No instance is kept between calls: each get repeats the whole
 * resolution, and the module's result is checked for null.
 */
package com.ixlebex.android.di.environment;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.dmodel.mapper.ProjectsMapper;
import com.ixlebex.android.domain.environment.AppMode;
import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.android.domain.repository.ProjectRepository;
import com.ixlebex.android.room.PGDatabase;
import com.ixlebex.pgfoundation.PGFoundationContext;
import com.ixlebex.pgfoundation.feature.repositories.GlobalObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class EnvironmentModule_ProvideProjectRepositoryFactory implements Factory<ProjectRepository> {
  private final Provider<IxleBexApp> appProvider;

  private final Provider<PGDatabase> pgDatabaseProvider;

  private final Provider<ProjectsMapper> projectsMapperProvider;

  /**
   * Resolved at each get call rather than at construction, because the factory stores only the
   * provider.
   */
  private final Provider<AppMode> appModeProvider;

  private final Provider<PGFoundationContext> pgFoundationContextProvider;

  private final Provider<GlobalObjectRepository> globalObjectRepositoryProvider;

  private final Provider<LocalFlags> localFlagsProvider;

  /**
   * Reaches the module under the name ioScheduler; which scheduler it actually is depends on the
   * graph's binding for this provider.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  public EnvironmentModule_ProvideProjectRepositoryFactory(Provider<IxleBexApp> appProvider,
      Provider<PGDatabase> pgDatabaseProvider, Provider<ProjectsMapper> projectsMapperProvider,
      Provider<AppMode> appModeProvider,
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<GlobalObjectRepository> globalObjectRepositoryProvider,
      Provider<LocalFlags> localFlagsProvider, Provider<Scheduler> ioSchedulerProvider) {
    this.appProvider = appProvider;
    this.pgDatabaseProvider = pgDatabaseProvider;
    this.projectsMapperProvider = projectsMapperProvider;
    this.appModeProvider = appModeProvider;
    this.pgFoundationContextProvider = pgFoundationContextProvider;
    this.globalObjectRepositoryProvider = globalObjectRepositoryProvider;
    this.localFlagsProvider = localFlagsProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  @Override
  public ProjectRepository get() {
    // Arguments resolve left to right, so the app object and the PGDatabase are obtained before
    // the mapper, mode and remaining inputs. An exception from any provider aborts the call before
    // the module is reached.
    return provideProjectRepository(appProvider.get(), pgDatabaseProvider.get(), projectsMapperProvider.get(), appModeProvider.get(), pgFoundationContextProvider.get(), globalObjectRepositoryProvider.get(), localFlagsProvider.get(), ioSchedulerProvider.get());
  }

  public static EnvironmentModule_ProvideProjectRepositoryFactory create(
      Provider<IxleBexApp> appProvider, Provider<PGDatabase> pgDatabaseProvider,
      Provider<ProjectsMapper> projectsMapperProvider, Provider<AppMode> appModeProvider,
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<GlobalObjectRepository> globalObjectRepositoryProvider,
      Provider<LocalFlags> localFlagsProvider, Provider<Scheduler> ioSchedulerProvider) {
    return new EnvironmentModule_ProvideProjectRepositoryFactory(appProvider, pgDatabaseProvider, projectsMapperProvider, appModeProvider, pgFoundationContextProvider, globalObjectRepositoryProvider, localFlagsProvider, ioSchedulerProvider);
  }

  /**
   * Static form taking ready instances; it forwards all eight inputs positionally to the module
   * and throws if the module returns null.
   */
  public static ProjectRepository provideProjectRepository(IxleBexApp app, PGDatabase pgDatabase,
      ProjectsMapper projectsMapper, AppMode appMode, PGFoundationContext pgFoundationContext,
      GlobalObjectRepository globalObjectRepository, LocalFlags localFlags,
      Scheduler ioScheduler) {
    return Preconditions.checkNotNullFromProvides(EnvironmentModule.INSTANCE.provideProjectRepository(app, pgDatabase, projectsMapper, appMode, pgFoundationContext, globalObjectRepository, localFlags, ioScheduler));
  }
}
