/*
 * Maps each status to its key, matching the transform signature joinToString expects.
 */
package com.ixlebex.android.issues

import com.ixlebex.android.components.issues.IssueStatus

object IssueStatusKeyTransform : Function1<IssueStatus, CharSequence> {
    override fun invoke(it: IssueStatus): CharSequence {
        return it.key
    }
}
