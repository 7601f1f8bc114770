/*
 * Builds a ProjectAnalyticsFacade from an Android Context, a ProjectScopedAnalyticsDatasource and
 * Preferences by delegating to ProjectScopedAnalyticsModule.INSTANCE. The facade it yields is the
 * input for the document, EXIF, photo gallery and RFI analytics factories in this package. The
 * datasource it consumes comes from the remote analytics datasource factory.
 */
package com.ixlebex.android.di.project;

import android.content.Context;

import com.ixlebex.android.analytics.ProjectAnalyticsFacade;
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource;
import com.ixlebex.android.io.preferences.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectScopedAnalyticsModule_ProvideAnalyticsFacadeFactory implements Factory<ProjectAnalyticsFacade> {
    /**
     * The fields are declared in a different order from the constructor parameters. The
     * constructor and get() keep their own order: context, datasource, preferences.
     */
    private final Provider<Context> contextProvider;
    private final Provider<Preferences> preferencesProvider;
    private final Provider<ProjectScopedAnalyticsDatasource> projectScopedAnalyticsDatasourceProvider;

    /**
     * The parameter order is context, then datasource, then preferences. create() and the module
     * call use the same order, so adding a dependency means updating all three in step.
     */
    public ProjectScopedAnalyticsModule_ProvideAnalyticsFacadeFactory(Provider<Context> contextProvider, Provider<ProjectScopedAnalyticsDatasource> datasourceProvider, Provider<Preferences> preferencesProvider) {
        this.contextProvider = contextProvider;
        this.projectScopedAnalyticsDatasourceProvider = datasourceProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * All three providers are resolved on every call, and nothing is cached here. A new facade may
     * be built each time unless the providers or the consumer's scope share one.
     */
    public ProjectAnalyticsFacade get() {
        return provideAnalyticsFacade((Context) this.contextProvider.get(), (ProjectScopedAnalyticsDatasource) this.projectScopedAnalyticsDatasourceProvider.get(), (Preferences) this.preferencesProvider.get());
    }

    public static ProjectScopedAnalyticsModule_ProvideAnalyticsFacadeFactory create(Provider<Context> contextProvider, Provider<ProjectScopedAnalyticsDatasource> datasourceProvider, Provider<Preferences> preferencesProvider) {
        return new ProjectScopedAnalyticsModule_ProvideAnalyticsFacadeFactory(contextProvider, datasourceProvider, preferencesProvider);
    }

    /**
     * checkNotNullFromProvides throws if the module returns a null facade, so downstream analytics
     * factories always receive a non-null one.
     */
    public static ProjectAnalyticsFacade provideAnalyticsFacade(Context context, ProjectScopedAnalyticsDatasource projectScopedAnalyticsDatasource, Preferences preferences) {
        return (ProjectAnalyticsFacade) Preconditions.checkNotNullFromProvides(ProjectScopedAnalyticsModule.INSTANCE.provideAnalyticsFacade(context, projectScopedAnalyticsDatasource, preferences));
    }
}
