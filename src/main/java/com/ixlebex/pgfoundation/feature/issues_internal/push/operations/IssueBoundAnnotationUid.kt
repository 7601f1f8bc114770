/*
 * Composite key of an annotation uid and its issue uid, compared by value.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.push.operations

import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.GGIssueUid

data class IssueBoundAnnotationUid(
    val annotationUid: AnnotationUid,
    val issueUid: GGIssueUid
)
