/*
 * A lambda that packs a source uid, a destination uid, a type string and an optional type uid into
 * GetQuestionReferencesByRelationshipEntityUids. Its signature matches
 * RelationshipEntityReferencesCursorMapper's mapper.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.RelationshipEntityUid

internal val RelationshipEntityReferencesQueryCreator:
    (sourceUid: RelationshipEntityUid, destinationUid: RelationshipEntityUid, type: String,
        typeUid: GGIssueTypeUid?) -> GetQuestionReferencesByRelationshipEntityUids =
    { sourceUid: RelationshipEntityUid, destinationUid: RelationshipEntityUid, type: String,
        typeUid: GGIssueTypeUid? ->
      GetQuestionReferencesByRelationshipEntityUids(sourceUid, destinationUid, type, typeUid)
    }
