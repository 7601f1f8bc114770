/*
 * Yields a ScheduleWorkplanSettingsRepository built by ProjectObjectRepositoryModule.INSTANCE from
 * a ProjectObjectRepository taken from a provider. The instance path through get() and the static
 * path share one module call and one null check, so any change to the module signature affects
 * both.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleWorkplanSettingsRepository;
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectObjectRepositoryModule_ProvidesScheduleWorkplanSettingsRepositoryFactory implements Factory<ScheduleWorkplanSettingsRepository> {
    /**
     * This is held as a Provider rather than a resolved value, which defers creating the
     * ProjectObjectRepository until get() runs.
     */
    private final Provider<ProjectObjectRepository> projectObjectRepositoryProvider;

    public ProjectObjectRepositoryModule_ProvidesScheduleWorkplanSettingsRepositoryFactory(Provider<ProjectObjectRepository> provider) {
        this.projectObjectRepositoryProvider = provider;
    }

    /**
     * The provider is resolved on each call, so this factory does not decide whether settings
     * repositories are shared.
     */
    public ScheduleWorkplanSettingsRepository get() {
        return providesScheduleWorkplanSettingsRepository((ProjectObjectRepository) this.projectObjectRepositoryProvider.get());
    }

    public static ProjectObjectRepositoryModule_ProvidesScheduleWorkplanSettingsRepositoryFactory create(Provider<ProjectObjectRepository> provider) {
        return new ProjectObjectRepositoryModule_ProvidesScheduleWorkplanSettingsRepositoryFactory(provider);
    }

    /**
     * checkNotNullFromProvides throws if the module returns null.
     */
    public static ScheduleWorkplanSettingsRepository providesScheduleWorkplanSettingsRepository(ProjectObjectRepository projectObjectRepository) {
        return (ScheduleWorkplanSettingsRepository) Preconditions.checkNotNullFromProvides(ProjectObjectRepositoryModule.INSTANCE.providesScheduleWorkplanSettingsRepository(projectObjectRepository));
    }
}
