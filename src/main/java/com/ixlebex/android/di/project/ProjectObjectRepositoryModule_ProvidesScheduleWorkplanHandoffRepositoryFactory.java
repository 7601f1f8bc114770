/*
 * Supplies a ScheduleWorkplanHandoffsRepository by resolving a ProjectObjectRepository and passing
 * it to ProjectObjectRepositoryModule.INSTANCE. The returned type is
 * ScheduleWorkplanHandoffsRepository (plural) even though the method names use the singular
 * Handoff. Renaming either side means keeping the module method and this call in step.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleWorkplanHandoffsRepository;
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectObjectRepositoryModule_ProvidesScheduleWorkplanHandoffRepositoryFactory implements Factory<ScheduleWorkplanHandoffsRepository> {
    private final Provider<ProjectObjectRepository> projectObjectRepositoryProvider;

    public ProjectObjectRepositoryModule_ProvidesScheduleWorkplanHandoffRepositoryFactory(Provider<ProjectObjectRepository> provider) {
        this.projectObjectRepositoryProvider = provider;
    }

    /**
     * Nothing is cached between calls. Repeated calls each reach the module with whatever the
     * provider returns at that moment.
     */
    public ScheduleWorkplanHandoffsRepository get() {
        return providesScheduleWorkplanHandoffRepository((ProjectObjectRepository) this.projectObjectRepositoryProvider.get());
    }

    public static ProjectObjectRepositoryModule_ProvidesScheduleWorkplanHandoffRepositoryFactory create(Provider<ProjectObjectRepository> provider) {
        return new ProjectObjectRepositoryModule_ProvidesScheduleWorkplanHandoffRepositoryFactory(provider);
    }

    /**
     * A null from the module is turned into a thrown exception by checkNotNullFromProvides, not
     * returned.
     */
    public static ScheduleWorkplanHandoffsRepository providesScheduleWorkplanHandoffRepository(ProjectObjectRepository projectObjectRepository) {
        return (ScheduleWorkplanHandoffsRepository) Preconditions.checkNotNullFromProvides(ProjectObjectRepositoryModule.INSTANCE.providesScheduleWorkplanHandoffRepository(projectObjectRepository));
    }
}
