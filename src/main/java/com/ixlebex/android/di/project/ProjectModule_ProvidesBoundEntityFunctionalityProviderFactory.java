/*
 * Supplies a BoundEntityFunctionalityProvider built by ProjectModule from the project context
 * alone. get resolves the context provider and passes the value through the static proxy to the
 * module's shared INSTANCE, which turns a null result into a NullPointerException.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.android.annotations.boundentity.BoundEntityFunctionalityProvider;
import com.ixlebex.pgfoundation.ProjectContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectModule_ProvidesBoundEntityFunctionalityProviderFactory implements Factory<BoundEntityFunctionalityProvider> {
    private final Provider<ProjectContext> projectContextProvider;

    public ProjectModule_ProvidesBoundEntityFunctionalityProviderFactory(
            Provider<ProjectContext> projectContextProvider) {
        this.projectContextProvider = projectContextProvider;
    }

    /**
     * The context provider is asked again on every call, so this factory reflects whatever that
     * provider currently returns.
     */
    @Override
    public BoundEntityFunctionalityProvider get() {
        return providesBoundEntityFunctionalityProvider(projectContextProvider.get());
    }

    public static ProjectModule_ProvidesBoundEntityFunctionalityProviderFactory
            create(Provider<ProjectContext> projectContextProvider) {
        return new ProjectModule_ProvidesBoundEntityFunctionalityProviderFactory(projectContextProvider);
    }

    /**
     * Proxies {@link ProjectModule#providesBoundEntityFunctionalityProvider(ProjectContext)}.
     */
    public static BoundEntityFunctionalityProvider providesBoundEntityFunctionalityProvider(
        ProjectContext projectContext) {
        // Throws NullPointerException if the module method returns null, so get never returns
        // null.
        return Preconditions.checkNotNullFromProvides(
                ProjectModule.INSTANCE.providesBoundEntityFunctionalityProvider(projectContext));
    }
}
