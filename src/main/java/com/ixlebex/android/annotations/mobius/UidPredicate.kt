package com.ixlebex.android.annotations.mobius

import com.ixlebex.av2foundation.annotations.PgbsAnnotation

/**
 * Mobius parent predicate for determining if an Annotation has the same uid
 */
internal class UidPredicate(private val uid: String)
    : Function1<PgbsAnnotation, Boolean>
{
    override fun invoke(annotation: PgbsAnnotation): Boolean
    {
        // A plain case-sensitive string equality, with no trimming or normalising of either uid.
        return annotation.uid == uid
    }
}
