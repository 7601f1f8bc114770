/*
 * Produces a GGRootCauseRepository by resolving a ProjectObjectRepository and handing it to
 * ProjectObjectRepositoryModule.INSTANCE. The static create method and the constructor differ only
 * in how they are called, and each get() goes through the static providesRootCauseRepository.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.pgfoundation.feature.issues.repositories.GGRootCauseRepository;
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectObjectRepositoryModule_ProvidesRootCauseRepositoryFactory implements Factory<GGRootCauseRepository> {
    private final Provider<ProjectObjectRepository> projectObjectRepositoryProvider;

    public ProjectObjectRepositoryModule_ProvidesRootCauseRepositoryFactory(Provider<ProjectObjectRepository> provider) {
        this.projectObjectRepositoryProvider = provider;
    }

    /**
     * Each call resolves the provider again and asks the module afresh, because this factory
     * stores no instance of its own.
     */
    public GGRootCauseRepository get() {
        return providesRootCauseRepository((ProjectObjectRepository) this.projectObjectRepositoryProvider.get());
    }

    public static ProjectObjectRepositoryModule_ProvidesRootCauseRepositoryFactory create(Provider<ProjectObjectRepository> provider) {
        return new ProjectObjectRepositoryModule_ProvidesRootCauseRepositoryFactory(provider);
    }

    /**
     * checkNotNullFromProvides rejects a null module result with an exception, so callers can rely
     * on a non-null repository.
     */
    public static GGRootCauseRepository providesRootCauseRepository(ProjectObjectRepository projectObjectRepository) {
        return (GGRootCauseRepository) Preconditions.checkNotNullFromProvides(ProjectObjectRepositoryModule.INSTANCE.providesRootCauseRepository(projectObjectRepository));
    }
}
