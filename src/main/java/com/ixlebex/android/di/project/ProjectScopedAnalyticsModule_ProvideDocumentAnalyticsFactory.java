/*
 * Supplies DocumentAnalytics derived from a ProjectAnalyticsFacade. The facade is resolved from
 * its provider and given to ProjectScopedAnalyticsModule.INSTANCE, and get() and the static method
 * share the same null-checked path.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.android.analytics.ProjectAnalyticsFacade;
import com.ixlebex.android.components.documents.DocumentAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectScopedAnalyticsModule_ProvideDocumentAnalyticsFactory implements Factory<DocumentAnalytics> {
    private final Provider<ProjectAnalyticsFacade> projectAnalyticsFacadeProvider;

    public ProjectScopedAnalyticsModule_ProvideDocumentAnalyticsFactory(Provider<ProjectAnalyticsFacade> provider) {
        this.projectAnalyticsFacadeProvider = provider;
    }

    /**
     * Resolving the facade here may in turn resolve the context, datasource and preferences behind
     * it, depending on how the facade provider is built.
     */
    public DocumentAnalytics get() {
        return provideDocumentAnalytics((ProjectAnalyticsFacade) this.projectAnalyticsFacadeProvider.get());
    }

    public static ProjectScopedAnalyticsModule_ProvideDocumentAnalyticsFactory create(Provider<ProjectAnalyticsFacade> provider) {
        return new ProjectScopedAnalyticsModule_ProvideDocumentAnalyticsFactory(provider);
    }

    /**
     * A null from the module becomes an exception via checkNotNullFromProvides.
     */
    public static DocumentAnalytics provideDocumentAnalytics(ProjectAnalyticsFacade projectAnalyticsFacade) {
        return (DocumentAnalytics) Preconditions.checkNotNullFromProvides(ProjectScopedAnalyticsModule.INSTANCE.provideDocumentAnalytics(projectAnalyticsFacade));
    }
}
