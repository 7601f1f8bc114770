package com.ixlebex.android.annotations.boundentity

import com.ixlebex.av2foundation.annotations.PgbsAnnotation

/**
 * Listen for events that require editing a bound entity annotation
 */
fun interface EditBoundEntityListener {
    /**
     * Called on edit press for issue-bound annotations, instead of dispatching to mobius.
     */
    fun editBoundEntityAnnotation(annotation: PgbsAnnotation)
}
