/*
 * A lambda that packs a source uid, a destination uid, a type string and an optional type uid into
 * GetQuestionReferencesByFormInstanceUid. Its signature matches
 * FormInstanceReferencesCursorMapper's mapper.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.RelationshipEntityUid

internal val FormInstanceReferencesQueryCreator:
    (sourceUid: RelationshipEntityUid, destinationUid: RelationshipEntityUid, type: String,
        typeUid: GGIssueTypeUid?) -> GetQuestionReferencesByFormInstanceUid =
    { sourceUid: RelationshipEntityUid, destinationUid: RelationshipEntityUid, type: String,
        typeUid: GGIssueTypeUid? ->
      GetQuestionReferencesByFormInstanceUid(sourceUid, destinationUid, type, typeUid)
    }
