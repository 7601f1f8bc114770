/*
 * Supplies PushQueueProjectSyncActions by resolving the project context and passing it to
 * ProjectModule's provider method on its shared INSTANCE. The static proxy turns a null module
 * result into a NullPointerException.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.pgfoundation.ProjectContext;
import com.ixlebex.pgfoundation.sync.push.PushQueueProjectSyncActions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectModule_ProvidesPushQueueProjectSyncActionsFactory implements Factory<PushQueueProjectSyncActions> {
    private final Provider<ProjectContext> projectContextProvider;

    public ProjectModule_ProvidesPushQueueProjectSyncActionsFactory(
            Provider<ProjectContext> projectContextProvider) {
        this.projectContextProvider = projectContextProvider;
    }

    /**
     * Resolves the context provider on each call. Whether repeated calls share one object is
     * decided by the module method and the provider's scope, not here.
     */
    @Override
    public PushQueueProjectSyncActions get() {
        return providesPushQueueProjectSyncActions(projectContextProvider.get());
    }

    public static ProjectModule_ProvidesPushQueueProjectSyncActionsFactory create(
            Provider<ProjectContext> projectContextProvider) {
        return new ProjectModule_ProvidesPushQueueProjectSyncActionsFactory(projectContextProvider);
    }

    /**
     * Proxies {@link ProjectModule#providesPushQueueProjectSyncActions(ProjectContext)}.
     */
    public static PushQueueProjectSyncActions providesPushQueueProjectSyncActions(
        ProjectContext projectContext) {
        // A null from the module method raises NullPointerException, so get only ever returns a
        // non-null value.
        return Preconditions.checkNotNullFromProvides(
                ProjectModule.INSTANCE.providesPushQueueProjectSyncActions(projectContext));
    }
}
