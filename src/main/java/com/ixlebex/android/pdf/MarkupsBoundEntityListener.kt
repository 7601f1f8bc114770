/*
 * Routes edit requests for an annotation's bound entity to the fragment.
 */
package com.ixlebex.android.pdf

import com.ixlebex.android.annotations.boundentity.EditBoundEntityListener
import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.PgbsAnnotation

class MarkupsBoundEntityListener(private val fragment: MarkupsPdfFragment) :
    EditBoundEntityListener {
    override fun editBoundEntityAnnotation(annotation: PgbsAnnotation) {
        // Only issue-bound annotations open the issue editor; every other bound entity type is
        // ignored.
        when (annotation.boundEntityType) {
            BoundEntityType.ISSUE -> fragment.showIssueEditActivity(annotation)
            else -> Unit
        }
    }
}
