/*
 * Turns the no-location issue analytics effect into a SendIssueCreationWithLocationAnalytics
 * action with both flags false, ignoring the effect's contents.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.android.annotations.mobius.AnnotationParentMobius.Action

internal object AnnotationParentProcessorSendIssueCreation : (AnnotationParentMobius.Effect.SendIssueAnnotationWithoutLocationAnalytics) -> Action.SendIssueCreationWithLocationAnalytics {
    override fun invoke(effect: AnnotationParentMobius.Effect.SendIssueAnnotationWithoutLocationAnalytics) =
        Action.SendIssueCreationWithLocationAnalytics(
            false,
            false
        )
}
