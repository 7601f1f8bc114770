/*
 * Immutable row pairing a document's uid and name with an annotation uid and an optional viewable
 * GUID.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.DocumentUid

data class DocumentAssociatedWithSurface(
    val uid: DocumentUid,
    val name: String,
    val annotationUid: AnnotationUid,
    val viewableGuid: String?,
)
