package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.RelationshipEntityUid

/**
 * Default row mapper for [FormFieldValueQueries.getQuestionReferencesByRelationshipEntityUid]
 */
internal val QuestionReferencesQueryFactory: (RelationshipEntityUid, RelationshipEntityUid, String, GGIssueTypeUid?) -> GetQuestionReferencesByRelationshipEntityUid =
    ::GetQuestionReferencesByRelationshipEntityUid
