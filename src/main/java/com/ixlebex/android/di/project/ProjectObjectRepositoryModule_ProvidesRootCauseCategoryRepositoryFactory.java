/*
 * Builds a GGRootCauseCategoryRepository from a ProjectObjectRepository supplied through a
 * provider. The work is delegated to ProjectObjectRepositoryModule.INSTANCE, and get() goes
 * through the static method, so injected and directly built instances get the same null check.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.pgfoundation.feature.issues.repositories.GGRootCauseCategoryRepository;
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectObjectRepositoryModule_ProvidesRootCauseCategoryRepositoryFactory implements Factory<GGRootCauseCategoryRepository> {
    /**
     * This is the only dependency. It is read lazily inside get(), not in the constructor, so
     * creating the factory does not build a ProjectObjectRepository.
     */
    private final Provider<ProjectObjectRepository> projectObjectRepositoryProvider;

    public ProjectObjectRepositoryModule_ProvidesRootCauseCategoryRepositoryFactory(Provider<ProjectObjectRepository> provider) {
        this.projectObjectRepositoryProvider = provider;
    }

    public GGRootCauseCategoryRepository get() {
        return providesRootCauseCategoryRepository((ProjectObjectRepository) this.projectObjectRepositoryProvider.get());
    }

    public static ProjectObjectRepositoryModule_ProvidesRootCauseCategoryRepositoryFactory create(Provider<ProjectObjectRepository> provider) {
        return new ProjectObjectRepositoryModule_ProvidesRootCauseCategoryRepositoryFactory(provider);
    }

    /**
     * A null from the module becomes a thrown exception through checkNotNullFromProvides rather
     * than an empty repository.
     */
    public static GGRootCauseCategoryRepository providesRootCauseCategoryRepository(ProjectObjectRepository projectObjectRepository) {
        return (GGRootCauseCategoryRepository) Preconditions.checkNotNullFromProvides(ProjectObjectRepositoryModule.INSTANCE.providesRootCauseCategoryRepository(projectObjectRepository));
    }
}
