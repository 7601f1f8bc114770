/*
 * Produces ExifAnalytics from a ProjectAnalyticsFacade by passing the provider's value to
 * ProjectScopedAnalyticsModule.INSTANCE. The flow is the same as the document, photo gallery and
 * RFI analytics factories, which all take one facade provider.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.android.analytics.ExifAnalytics;
import com.ixlebex.android.analytics.ProjectAnalyticsFacade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectScopedAnalyticsModule_ProvideExifAnalyticsFactory implements Factory<ExifAnalytics> {
    private final Provider<ProjectAnalyticsFacade> projectAnalyticsFacadeProvider;

    public ProjectScopedAnalyticsModule_ProvideExifAnalyticsFactory(Provider<ProjectAnalyticsFacade> provider) {
        this.projectAnalyticsFacadeProvider = provider;
    }

    /**
     * Nothing is cached. Each call goes back to the facade provider and the module.
     */
    public ExifAnalytics get() {
        return provideExifAnalytics((ProjectAnalyticsFacade) this.projectAnalyticsFacadeProvider.get());
    }

    public static ProjectScopedAnalyticsModule_ProvideExifAnalyticsFactory create(Provider<ProjectAnalyticsFacade> provider) {
        return new ProjectScopedAnalyticsModule_ProvideExifAnalyticsFactory(provider);
    }

    /**
     * checkNotNullFromProvides throws on a null module result rather than returning it.
     */
    public static ExifAnalytics provideExifAnalytics(ProjectAnalyticsFacade projectAnalyticsFacade) {
        return (ExifAnalytics) Preconditions.checkNotNullFromProvides(ProjectScopedAnalyticsModule.INSTANCE.provideExifAnalytics(projectAnalyticsFacade));
    }
}
