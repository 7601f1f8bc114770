/*
 * Routes edit requests for an annotation's bound entity to the viewer fragment; only issue-bound
 * annotations open an edit screen.
 */
package com.ixlebex.android.pdf

import com.ixlebex.android.annotations.boundentity.EditBoundEntityListener
import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.PgbsAnnotation

/**
 * Open the edit activity for this entity based on its type
 */
internal class BoundEntityEditListener(
    private val fragment: MarkupsFileViewerFragment
) : EditBoundEntityListener {
    override fun editBoundEntityAnnotation(annotation: PgbsAnnotation) {
        // Every type other than ISSUE falls through to Unit, so nothing opens for it.
        when (annotation.boundEntityType) {
            BoundEntityType.ISSUE -> fragment.showIssueEditActivity(annotation)
            else -> Unit
        }
    }
}
