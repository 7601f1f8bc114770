package com.ixlebex.android.project.list.compose.presentation.mobius.acc

/**
 * Wraps the project-delete running flag in a ProjectDeleteRunStateChanged action, so both true and
 * false reach the action.
 */
internal object ProjectDeleteRunStateMapper :
    (Boolean) -> AccProjectListMobius.Action.Processor.ProjectDeleteRunStateChanged {
    override fun invoke(isRunning: Boolean) =
        AccProjectListMobius.Action.Processor.ProjectDeleteRunStateChanged(isRunning)
}
