/*
 * Supplies a UserRepository by resolving the application object, the project context, the DAO
 * factory and a scheduler, then passing them in that order to ProjectModule's provider method.
 * create or the constructor hold the four providers. get resolves them on each call and goes
 * through the static proxy, which calls the module's shared INSTANCE and refuses a null result
 * with a NullPointerException.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.dmodel.dao.DaoFactory;
import com.ixlebex.android.domain.repository.UserRepository;
import com.ixlebex.pgfoundation.ProjectContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ProjectModule_ProvideUserRepositoryFactory implements Factory<UserRepository> {
    /**
     * Supplies the application instance that the module receives as its first argument.
     */
    private final Provider<IxleBexApp> appProvider;

    private final Provider<ProjectContext> projectContextProvider;

    private final Provider<DaoFactory> daoFactoryProvider;

    private final Provider<Scheduler> dbSchedulerProvider;

    public ProjectModule_ProvideUserRepositoryFactory(
            Provider<IxleBexApp> appProvider,
            Provider<ProjectContext> projectContextProvider,
            Provider<DaoFactory> daoFactoryProvider,
            Provider<Scheduler> dbSchedulerProvider) {
        this.appProvider = appProvider;
        this.projectContextProvider = projectContextProvider;
        this.daoFactoryProvider = daoFactoryProvider;
        this.dbSchedulerProvider = dbSchedulerProvider;
    }

    /**
     * All four providers are resolved on every call, in argument order. Nothing from an earlier
     * call is reused by this class.
     */
    @Override
    public UserRepository get() {
        return
                provideUserRepository(
                        appProvider.get(),
                        projectContextProvider.get(),
                        daoFactoryProvider.get(),
                        dbSchedulerProvider.get());
    }

    public static ProjectModule_ProvideUserRepositoryFactory create(
            Provider<IxleBexApp> appProvider,
            Provider<ProjectContext> projectContextProvider,
            Provider<DaoFactory> daoFactoryProvider,
            Provider<Scheduler> dbSchedulerProvider) {
        return new ProjectModule_ProvideUserRepositoryFactory(
                appProvider, projectContextProvider, daoFactoryProvider, dbSchedulerProvider);
    }

    /**
     * Proxies {@link ProjectModule#provideUserRepository(IxleBexApp, ProjectContext, DaoFactory, Scheduler)}.
     */
    public static UserRepository provideUserRepository(
        IxleBexApp app,
         ProjectContext projectContext,
         DaoFactory daoFactory,
         Scheduler scheduler) {
        // The module's result is checked before it is returned: null raises NullPointerException
        // instead of flowing into whatever asked for the UserRepository.
        return Preconditions.checkNotNullFromProvides(
                ProjectModule.INSTANCE.provideUserRepository(
                        app, projectContext, daoFactory, scheduler));
    }
}
