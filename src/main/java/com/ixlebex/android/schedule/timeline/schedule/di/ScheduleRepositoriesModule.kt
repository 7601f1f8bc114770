/*
 * Supplies the project-scoped Dagger graph with schedule and workplan repositories and with filter
 * and timeline data holders. Anvil contributes this module to the ProjectScope component, and
 * every provider here is marked ProjectScope, so each binding is created at most once per project
 * component. Repository providers take only the ProjectContext and return a property of its
 * objectRepository. Data-holder providers take no inputs and construct a new holder.
 */
package com.ixlebex.android.schedule.timeline.schedule.di

import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.schedule.timeline.homepage.log.ScheduleTimelineDataHolder
import com.ixlebex.android.schedule.timeline.schedule.activity.filter.ScheduleActivityFilterDataHolder
import com.ixlebex.android.schedule.timeline.workplan.task.filter.ScheduleWorkplanTaskFilterDataHolder
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleActivityAssigneeRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleActivityCodesKeyValueRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleActivityCodesRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleActivityRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleDependenciesRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleSuggestionLogRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleWorkplanPlanRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleWorkplanTaskRepository
import com.squareup.anvil.annotations.ContributesTo
import dagger.Module
import dagger.Provides

@Module
@ContributesTo(ProjectScope::class)
class ScheduleRepositoriesModule {

    // region Schedule data Repositories
    @ProjectScope
    @Provides
    fun provideScheduleRepository(projectContext: ProjectContext): ScheduleRepository {
        // Reads the repository from the project context's object repository. ProjectScope caches
        // the first result, so later injections in the same project component reuse it without
        // reading the property again. The generated factory throws if this returns null.
        return projectContext.objectRepository.scheduleRepository
    }

    @ProjectScope
    @Provides
    fun provideScheduleActivityRepository(projectContext: ProjectContext): ScheduleActivityRepository {
        return projectContext.objectRepository.scheduleActivityRepository
    }

    @ProjectScope
    @Provides
    fun provideScheduleActivityAssigneeRepository(projectContext: ProjectContext): ScheduleActivityAssigneeRepository {
        return projectContext.objectRepository.scheduleActivityAssigneeRepository
    }

    @ProjectScope
    @Provides
    fun provideScheduleDependenciesRepository(projectContext: ProjectContext): ScheduleDependenciesRepository {
        return projectContext.objectRepository.scheduleDependenciesRepository
    }

    @ProjectScope
    @Provides
    fun provideScheduleActivityCodesRepository(projectContext: ProjectContext): ScheduleActivityCodesRepository {
        return projectContext.objectRepository.scheduleActivityCodesRepository
    }

    @ProjectScope
    @Provides
    fun provideScheduleActivityCodesKeyValueRepository(projectContext: ProjectContext): ScheduleActivityCodesKeyValueRepository {
        return projectContext.objectRepository.scheduleActivityCodesKeyValueRepository
    }

    @ProjectScope
    @Provides
    fun provideScheduleSuggestionLogRepository(projectContext: ProjectContext): ScheduleSuggestionLogRepository {
        return projectContext.objectRepository.scheduleSuggestionLogRepository
    }
    // endregion

    // region Filter data holders

    /**
     * A single filter data holder is kept for the whole project scope.
     */
    @ProjectScope
    @Provides
    fun provideScheduleActivityFilterDataHolder(): ScheduleActivityFilterDataHolder {
        // Built with no arguments, so a new project component starts with a fresh holder. Within
        // one project component, every injection point shares the same instance.
        return ScheduleActivityFilterDataHolder()
    }

    // endregion

    // region Workplan data Repositories
    @ProjectScope
    @Provides
    fun provideScheduleWorkplanPlanRepository(projectContext: ProjectContext): ScheduleWorkplanPlanRepository {
        // Workplan repositories are bound the same way as the schedule ones. They are read from
        // the same object repository and cached per project component.
        return projectContext.objectRepository.scheduleWorkplanPlanRepository
    }

    @ProjectScope
    @Provides
    fun provideScheduleWorkplanTaskRepository(projectContext: ProjectContext): ScheduleWorkplanTaskRepository {
        return projectContext.objectRepository.scheduleWorkplanTaskRepository
    }
    // endregion

    // region Filter data holders
    @ProjectScope
    @Provides
    fun provideScheduleWorkplanTaskFilterDataHolder(): ScheduleWorkplanTaskFilterDataHolder {
        // Separate from the activity filter holder, so workplan task filters and activity filters
        // keep independent state. Each is shared only within its own project component.
        return ScheduleWorkplanTaskFilterDataHolder()
    }
    // endregion

    // region Timeline data holders
    @ProjectScope
    @Provides
    fun provideScheduleTimelineDataHolder(): ScheduleTimelineDataHolder {
        // One timeline holder per project component. Consumers in the same project share whatever
        // state it holds, and that state does not carry over to another project component.
        return ScheduleTimelineDataHolder()
    }
    // endregion
}
