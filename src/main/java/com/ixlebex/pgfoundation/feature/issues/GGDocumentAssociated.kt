/*
 * Holds a document uid and name; the annotation uid and viewable GUID are optional and default to
 * null.
 */
package com.ixlebex.pgfoundation.feature.issues

import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.DocumentUid

data class GGDocumentAssociated(
    val uid: DocumentUid,
    val name: String,
    val annotationUid: AnnotationUid? = null,
    val viewableGuid: String? = null,
)
