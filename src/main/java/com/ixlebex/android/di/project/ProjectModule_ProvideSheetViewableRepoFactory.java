/*
 * Supplies a SheetViewableRepository by resolving six providers (project id, project mode,
 * database, object repository, feature flags and preferences) and passing their values to
 * ProjectModule's provider method. create or the constructor store the providers. Each get call
 * resolves all six and forwards them through the static proxy to the module's shared INSTANCE. A
 * null result from the module surfaces as a NullPointerException, not as a null repository.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.android.domain.flags.ElephantFeatureFlags;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.domain.sheets.SheetViewableRepository;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.android.room.PGDatabase;
import com.ixlebex.pgfoundation.ProjectUid;
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Nothing is cached here; every get call asks the module again with freshly resolved arguments.
 */
public final class ProjectModule_ProvideSheetViewableRepoFactory implements Factory<SheetViewableRepository> {
    private final Provider<ProjectUid> projectUidProvider;

    private final Provider<ProjectMode> projectModeProvider;

    /**
     * The database from this provider reaches the module as its third argument, under the proxy
     * parameter named repository.
     */
    private final Provider<PGDatabase> pgDatabaseProvider;

    private final Provider<ProjectObjectRepository> projectObjectRepositoryProvider;

    private final Provider<ElephantFeatureFlags> elephantFeatureFlagsProvider;

    private final Provider<Preferences> preferencesProvider;

    public ProjectModule_ProvideSheetViewableRepoFactory(
            Provider<ProjectUid> projectUidProvider,
            Provider<ProjectMode> projectModeProvider,
            Provider<PGDatabase> pgDatabaseProvider,
            Provider<ProjectObjectRepository> projectObjectRepositoryProvider,
            Provider<ElephantFeatureFlags> elephantFeatureFlagsProvider,
            Provider<Preferences> preferencesProvider) {
        this.projectUidProvider = projectUidProvider;
        this.projectModeProvider = projectModeProvider;
        this.pgDatabaseProvider = pgDatabaseProvider;
        this.projectObjectRepositoryProvider = projectObjectRepositoryProvider;
        this.elephantFeatureFlagsProvider = elephantFeatureFlagsProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * The six provider lookups happen in argument order on every call. An exception from any of
     * them propagates out of get before the module method is invoked.
     */
    @Override
    public SheetViewableRepository get() {
        return
                provideSheetViewableRepo(
                        projectUidProvider.get(),
                        projectModeProvider.get(),
                        pgDatabaseProvider.get(),
                        projectObjectRepositoryProvider.get(),
                        elephantFeatureFlagsProvider.get(),
                        preferencesProvider.get());
    }

    /**
     * Equivalent to calling the constructor: the providers are stored as given and are not
     * resolved until get runs.
     */
    public static ProjectModule_ProvideSheetViewableRepoFactory create(
            Provider<ProjectUid> projectUidProvider,
            Provider<ProjectMode> projectModeProvider,
            Provider<PGDatabase> pgDatabaseProvider,
            Provider<ProjectObjectRepository> projectObjectRepositoryProvider,
            Provider<ElephantFeatureFlags> elephantFeatureFlagsProvider,
            Provider<Preferences> preferencesProvider) {
        return new ProjectModule_ProvideSheetViewableRepoFactory(
                projectUidProvider,
                projectModeProvider,
                pgDatabaseProvider,
                projectObjectRepositoryProvider,
                elephantFeatureFlagsProvider,
                preferencesProvider);
    }

    /**
     * Proxies {@link ProjectModule#provideSheetViewableRepo(ProjectUid, ProjectMode, PGDatabase, ProjectObjectRepository, ElephantFeatureFlags, Preferences)}.
     */
    public static SheetViewableRepository provideSheetViewableRepo(
        ProjectUid projectUid,
         ProjectMode projectMode,
         PGDatabase repository,
         ProjectObjectRepository projectObjectRepository,
         ElephantFeatureFlags elephantFeatureFlags,
         Preferences preferences) {
        // The arguments keep the module method's parameter order, so the PGDatabase held in
        // repository lands in the third slot. A null return from the module makes
        // checkNotNullFromProvides throw NullPointerException.
        return Preconditions.checkNotNullFromProvides(
                ProjectModule.INSTANCE.provideSheetViewableRepo(
                        projectUid, projectMode, repository, projectObjectRepository, elephantFeatureFlags, preferences));
    }
}
