/*
 * Supplies a PushQueue by resolving the project context and handing it to ProjectModule's provider
 * method on its shared INSTANCE. The static proxy rejects a null result with a
 * NullPointerException.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.pgfoundation.ProjectContext;
import com.ixlebex.pgfoundation.sync.push.PushQueue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectModule_ProvidesPushQueueFactory implements Factory<PushQueue> {
    private final Provider<ProjectContext> projectContextProvider;

    public ProjectModule_ProvidesPushQueueFactory(
            Provider<ProjectContext> projectContextProvider) {
        this.projectContextProvider = projectContextProvider;
    }

    /**
     * The context provider is resolved on every call, and no PushQueue is kept by this factory.
     */
    @Override
    public PushQueue get() {
        return providesPushQueue(projectContextProvider.get());
    }

    public static ProjectModule_ProvidesPushQueueFactory create(
            Provider<ProjectContext> projectContextProvider) {
        return new ProjectModule_ProvidesPushQueueFactory(projectContextProvider);
    }

    /**
     * Proxies {@link ProjectModule#providesPushQueue(ProjectContext)}.
     */
    public static PushQueue providesPushQueue(ProjectContext projectContext) {
        // Throws NullPointerException if the module method returns null.
        return Preconditions.checkNotNullFromProvides(
                ProjectModule.INSTANCE.providesPushQueue(projectContext));
    }
}
