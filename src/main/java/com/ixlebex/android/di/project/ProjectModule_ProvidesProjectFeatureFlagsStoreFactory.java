/*
 * Supplies a ProjectFeatureFlagsStore by resolving the project context and passing it to
 * ProjectModule's provider method on its shared INSTANCE. A null result from the module surfaces
 * as a NullPointerException rather than being returned.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.pgfoundation.ProjectContext;
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectModule_ProvidesProjectFeatureFlagsStoreFactory implements Factory<ProjectFeatureFlagsStore> {
    private final Provider<ProjectContext> projectContextProvider;

    public ProjectModule_ProvidesProjectFeatureFlagsStoreFactory(
            Provider<ProjectContext> projectContextProvider) {
        this.projectContextProvider = projectContextProvider;
    }

    /**
     * Each call resolves the context provider afresh. This class caches neither the context nor
     * the store.
     */
    @Override
    public ProjectFeatureFlagsStore get() {
        return providesProjectFeatureFlagsStore(projectContextProvider.get());
    }

    public static ProjectModule_ProvidesProjectFeatureFlagsStoreFactory create(
            Provider<ProjectContext> projectContextProvider) {
        return new ProjectModule_ProvidesProjectFeatureFlagsStoreFactory(projectContextProvider);
    }

    /**
     * Proxies {@link ProjectModule#providesProjectFeatureFlagsStore(ProjectContext)}.
     */
    public static ProjectFeatureFlagsStore providesProjectFeatureFlagsStore(
        ProjectContext projectContext) {
        // checkNotNullFromProvides passes a non-null store through unchanged and throws
        // NullPointerException for null.
        return Preconditions.checkNotNullFromProvides(
                ProjectModule.INSTANCE.providesProjectFeatureFlagsStore(projectContext));
    }
}
