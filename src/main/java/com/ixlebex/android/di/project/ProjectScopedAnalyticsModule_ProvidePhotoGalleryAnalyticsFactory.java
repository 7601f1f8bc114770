/*
 * Yields PhotoGalleryAnalytics built by ProjectScopedAnalyticsModule.INSTANCE from a
 * ProjectAnalyticsFacade. The facade is taken lazily from its provider, and the result passes the
 * same null check whether reached through get() or the static method.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.android.analytics.PhotoGalleryAnalytics;
import com.ixlebex.android.analytics.ProjectAnalyticsFacade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectScopedAnalyticsModule_ProvidePhotoGalleryAnalyticsFactory implements Factory<PhotoGalleryAnalytics> {
    /**
     * This holds a provider rather than a facade, so building this factory does not force the
     * facade and its datasource into existence.
     */
    private final Provider<ProjectAnalyticsFacade> projectAnalyticsFacadeProvider;

    public ProjectScopedAnalyticsModule_ProvidePhotoGalleryAnalyticsFactory(Provider<ProjectAnalyticsFacade> provider) {
        this.projectAnalyticsFacadeProvider = provider;
    }

    /**
     * Resolves the facade on each call, so gallery analytics follow whatever facade the provider
     * returns at that time.
     */
    public PhotoGalleryAnalytics get() {
        return providePhotoGalleryAnalytics((ProjectAnalyticsFacade) this.projectAnalyticsFacadeProvider.get());
    }

    public static ProjectScopedAnalyticsModule_ProvidePhotoGalleryAnalyticsFactory create(Provider<ProjectAnalyticsFacade> provider) {
        return new ProjectScopedAnalyticsModule_ProvidePhotoGalleryAnalyticsFactory(provider);
    }

    /**
     * A null from the module triggers an exception from checkNotNullFromProvides.
     */
    public static PhotoGalleryAnalytics providePhotoGalleryAnalytics(ProjectAnalyticsFacade projectAnalyticsFacade) {
        return (PhotoGalleryAnalytics) Preconditions.checkNotNullFromProvides(ProjectScopedAnalyticsModule.INSTANCE.providePhotoGalleryAnalytics(projectAnalyticsFacade));
    }
}
