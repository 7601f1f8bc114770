/*
 * Supplies a UserStore from a ProjectContext rather than from ProjectObjectRepository, unlike the
 * other repository factories in this module. The context is resolved from its provider on each
 * get() and passed to ProjectObjectRepositoryModule.INSTANCE, and the result is null-checked.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.pgfoundation.ProjectContext;
import com.ixlebex.pgfoundation.feature.admin.UserStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectObjectRepositoryModule_ProvidesUserStoreFactory implements Factory<UserStore> {
    private final Provider<ProjectContext> projectContextProvider;

    public ProjectObjectRepositoryModule_ProvidesUserStoreFactory(Provider<ProjectContext> provider) {
        this.projectContextProvider = provider;
    }

    /**
     * The ProjectContext is fetched at call time, so the store is built from whatever context the
     * provider currently yields.
     */
    public UserStore get() {
        return providesUserStore((ProjectContext) this.projectContextProvider.get());
    }

    public static ProjectObjectRepositoryModule_ProvidesUserStoreFactory create(Provider<ProjectContext> provider) {
        return new ProjectObjectRepositoryModule_ProvidesUserStoreFactory(provider);
    }

    /**
     * A null UserStore from the module leads to an exception from checkNotNullFromProvides.
     */
    public static UserStore providesUserStore(ProjectContext projectContext) {
        return (UserStore) Preconditions.checkNotNullFromProvides(ProjectObjectRepositoryModule.INSTANCE.providesUserStore(projectContext));
    }
}
