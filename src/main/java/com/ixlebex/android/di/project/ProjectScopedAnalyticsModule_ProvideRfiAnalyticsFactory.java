/*
 * Supplies AcsRfiAnalytics from a ProjectAnalyticsFacade by resolving the facade provider and
 * delegating to ProjectScopedAnalyticsModule.INSTANCE. It follows the same single-dependency
 * pattern as the other facade-based analytics factories.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.android.analytics.ProjectAnalyticsFacade;
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectScopedAnalyticsModule_ProvideRfiAnalyticsFactory implements Factory<AcsRfiAnalytics> {
    private final Provider<ProjectAnalyticsFacade> projectAnalyticsFacadeProvider;

    public ProjectScopedAnalyticsModule_ProvideRfiAnalyticsFactory(Provider<ProjectAnalyticsFacade> provider) {
        this.projectAnalyticsFacadeProvider = provider;
    }

    /**
     * The facade is fetched on every call, so this factory does not decide whether RFI analytics
     * instances are shared.
     */
    public AcsRfiAnalytics get() {
        return provideRfiAnalytics((ProjectAnalyticsFacade) this.projectAnalyticsFacadeProvider.get());
    }

    public static ProjectScopedAnalyticsModule_ProvideRfiAnalyticsFactory create(Provider<ProjectAnalyticsFacade> provider) {
        return new ProjectScopedAnalyticsModule_ProvideRfiAnalyticsFactory(provider);
    }

    /**
     * If the module returns null, checkNotNullFromProvides throws instead of passing it on.
     */
    public static AcsRfiAnalytics provideRfiAnalytics(ProjectAnalyticsFacade projectAnalyticsFacade) {
        return (AcsRfiAnalytics) Preconditions.checkNotNullFromProvides(ProjectScopedAnalyticsModule.INSTANCE.provideRfiAnalytics(projectAnalyticsFacade));
    }
}
