/*
 * Pairs an issue being created with an annotation being created, so both can be pushed as one
 * creatable model keyed by both their uids.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.push.operations

import com.ixlebex.pgfoundation.feature.annotations_internal.models.AnnotationCreatable
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreatableModel

import kotlinx.serialization.Serializable

@Serializable
class IssueBoundAnnotationCreatable(
    val issue: GGIssueCreatable,
    val annotation: AnnotationCreatable
): CreatableModel<IssueBoundAnnotationCreatable, IssueBoundAnnotationUid> {

    override val modelIdentifier: IssueBoundAnnotationUid
        get() = IssueBoundAnnotationUid(annotation.uid, issue.uid)

    /**
     * The model is the object itself, so it has no separate payload.
     */
    override val model: IssueBoundAnnotationCreatable
        get() = this
}
