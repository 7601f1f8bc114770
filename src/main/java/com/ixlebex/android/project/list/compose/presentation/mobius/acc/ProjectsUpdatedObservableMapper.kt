/*
 * Turns a trigger into the processor's projects stream, with each emitted list mapped to a
 * ProjectsUpdated action.
 */
package com.ixlebex.android.project.list.compose.presentation.mobius.acc

import io.reactivex.ObservableSource

internal class ProjectsUpdatedObservableMapper(private val processor: AccProjectListProcessor) :
    (Boolean) -> ObservableSource<out AccProjectListMobius.Action.Processor.ProjectsUpdated> {
    /**
     * The trigger value is ignored; each call asks projectsObservableProvider again for its
     * stream.
     */
    override fun invoke(trigger: Boolean) =
        processor.projectsObservableProvider()
            .map(ProjectsUpdatedMapper)
}
