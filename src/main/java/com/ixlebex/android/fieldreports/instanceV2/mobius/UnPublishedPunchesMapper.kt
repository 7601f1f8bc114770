/*
 * Wraps the list of publishable annotations in a SetUnPublishedPunches action, keeping the list as
 * given, even when it is empty.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.annotations.Annotation
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius.Action

object UnPublishedPunchesMapper : (List<Annotation>) -> Action {
    override fun invoke(annotations: List<Annotation>): Action = Action.SetUnPublishedPunches(annotations)
}
