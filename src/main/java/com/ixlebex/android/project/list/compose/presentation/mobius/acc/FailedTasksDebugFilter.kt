package com.ixlebex.android.project.list.compose.presentation.mobius.acc

/**
 * Returns the debug flag itself, so as a predicate it accepts only true.
 */
internal object FailedTasksDebugFilter : (Boolean) -> Boolean {
    override fun invoke(isDebug: Boolean) = isDebug
}
