package com.ixlebex.android.sheets

import com.ixlebex.android.annotations.mobius.AnnotationParentMobius
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.utility.time

/**
 * The returned string is the serialized scene group, or empty when the state has not changed.
 */
private object SerializeStateTimer : (AnnotationParentMobius.State) -> String {
    override fun invoke(state: AnnotationParentMobius.State): String {
        // The whole call is timed as "Serialize", including the unchanged-state path.
        return Logging.time("Serialize") { SerializeSceneGroup(state).invoke() }
    }
}
