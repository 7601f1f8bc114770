/*
 * Supplies a SheetListItemRepository to dependency injection by pulling five dependencies from
 * their providers and handing them to ProjectModule's provider method. The container builds the
 * factory through create or the constructor, which keep the five providers. Later it calls get,
 * which resolves each provider at that moment and passes the values to the static proxy. The proxy
 * calls the method on the module's shared INSTANCE and turns a null result into a
 * NullPointerException instead of returning it.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.android.dmodel.dao.DaoFactory;
import com.ixlebex.android.domain.sheets.SheetListItemRepository;
import com.ixlebex.pgfoundation.PGFoundationContext;
import com.ixlebex.pgfoundation.ProjectUid;
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * The factory keeps no repository of its own, so whether repeated get calls return the same object
 * depends on the module method and on how the providers passed in are scoped.
 */
public final class ProjectModule_ProvideSheetListItemRepositoryFactory implements Factory<SheetListItemRepository> {
    private final Provider<ProjectUid> projectUidProvider;

    private final Provider<PGFoundationContext> pgFoundationContextProvider;

    private final Provider<ProjectObjectRepository> projectObjectRepositoryProvider;

    private final Provider<DaoFactory> daoFactoryProvider;

    /**
     * Its value becomes the scheduler argument, the last parameter of the module method.
     */
    private final Provider<Scheduler> dbSchedulerProvider;

    public ProjectModule_ProvideSheetListItemRepositoryFactory(
            Provider<ProjectUid> projectUidProvider,
            Provider<PGFoundationContext> pgFoundationContextProvider,
            Provider<ProjectObjectRepository> projectObjectRepositoryProvider,
            Provider<DaoFactory> daoFactoryProvider,
            Provider<Scheduler> dbSchedulerProvider) {
        this.projectUidProvider = projectUidProvider;
        this.pgFoundationContextProvider = pgFoundationContextProvider;
        this.projectObjectRepositoryProvider = projectObjectRepositoryProvider;
        this.daoFactoryProvider = daoFactoryProvider;
        this.dbSchedulerProvider = dbSchedulerProvider;
    }

    /**
     * Every call runs each provider's get, left to right in argument order. If one provider
     * throws, the providers after it are never asked and the module method is never reached.
     */
    @Override
    public SheetListItemRepository get() {
        return
                provideSheetListItemRepository(
                        projectUidProvider.get(),
                        pgFoundationContextProvider.get(),
                        projectObjectRepositoryProvider.get(),
                        daoFactoryProvider.get(),
                        dbSchedulerProvider.get());
    }

    /**
     * Returns a new factory on each call, holding the given providers exactly as passed, with no
     * null check on them.
     */
    public static ProjectModule_ProvideSheetListItemRepositoryFactory create(
            Provider<ProjectUid> projectUidProvider,
            Provider<PGFoundationContext> pgFoundationContextProvider,
            Provider<ProjectObjectRepository> projectObjectRepositoryProvider,
            Provider<DaoFactory> daoFactoryProvider,
            Provider<Scheduler> dbSchedulerProvider) {
        return new ProjectModule_ProvideSheetListItemRepositoryFactory(
                projectUidProvider,
                pgFoundationContextProvider,
                projectObjectRepositoryProvider,
                daoFactoryProvider,
                dbSchedulerProvider);
    }

    /**
     * Proxies {@link ProjectModule#provideSheetListItemRepository(ProjectUid, PGFoundationContext, ProjectObjectRepository, DaoFactory, Scheduler)}.
     */
    public static SheetListItemRepository provideSheetListItemRepository(
        ProjectUid projectUid,
         PGFoundationContext foundationContext,
         ProjectObjectRepository projectObjectRepository,
         DaoFactory daoFactory,
         Scheduler scheduler) {
        // checkNotNullFromProvides returns its argument unchanged when it is non-null and throws
        // NullPointerException when the module method returns null, so get never hands a null
        // repository to its caller.
        return Preconditions.checkNotNullFromProvides(
                ProjectModule.INSTANCE.provideSheetListItemRepository(
                        projectUid, foundationContext, projectObjectRepository, daoFactory, scheduler));
    }
}
