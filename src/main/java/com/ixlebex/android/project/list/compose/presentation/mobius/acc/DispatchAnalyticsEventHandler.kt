/*
 * Forwards an analytics effect to the processor's analytics dispatcher and returns no follow-up
 * action.
 */
package com.ixlebex.android.project.list.compose.presentation.mobius.acc

internal class DispatchAnalyticsEventHandler(private val processor: AccProjectListProcessor) :
    (AccProjectListMobius.Effect.DispatchAnalyticsEvent) -> AccProjectListMobius.Action {
    override fun invoke(effect: AccProjectListMobius.Effect.DispatchAnalyticsEvent): AccProjectListMobius.Action {
        // The whole effect object is passed, so the dispatcher decides which of its fields to use.
        processor.analyticsDispatcher.dispatch(effect)
        return AccProjectListMobius.Action.None
    }
}
