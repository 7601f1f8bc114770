/*
 * Creates a UserRepository by resolving a ProjectObjectRepository and passing it to
 * ProjectObjectRepositoryModule.INSTANCE. get() delegates to the static providesUserRepository, so
 * the null check is applied whichever entry point a caller uses.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository;
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectObjectRepositoryModule_ProvidesUserRepositoryFactory implements Factory<UserRepository> {
    private final Provider<ProjectObjectRepository> projectObjectRepositoryProvider;

    public ProjectObjectRepositoryModule_ProvidesUserRepositoryFactory(Provider<ProjectObjectRepository> provider) {
        this.projectObjectRepositoryProvider = provider;
    }

    /**
     * Every call reaches the provider and the module again. Any sharing of UserRepository
     * instances must come from scoping outside this class.
     */
    public UserRepository get() {
        return providesUserRepository((ProjectObjectRepository) this.projectObjectRepositoryProvider.get());
    }

    public static ProjectObjectRepositoryModule_ProvidesUserRepositoryFactory create(Provider<ProjectObjectRepository> provider) {
        return new ProjectObjectRepositoryModule_ProvidesUserRepositoryFactory(provider);
    }

    /**
     * A null result from the module ends in an exception from checkNotNullFromProvides instead of
     * a null user repository.
     */
    public static UserRepository providesUserRepository(ProjectObjectRepository projectObjectRepository) {
        return (UserRepository) Preconditions.checkNotNullFromProvides(ProjectObjectRepositoryModule.INSTANCE.providesUserRepository(projectObjectRepository));
    }
}
