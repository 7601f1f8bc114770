/*
 * Wraps five relationship values into a GetSharedReferencesBetweenAssets row, in the order they
 * are given. Its function type matches the mapper of SharedReferenceCursorMapper, so the two
 * together can turn cursor rows into this type.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain
import com.ixlebex.pgfoundation.domain.utility.DbEnum

internal object SharedReferenceFactory :
    Function5<
        RelationshipEntityUid,
        AbsoluteDateTime,
        String,
        DbEnum<RelationshipDomain>,
        Boolean,
        GetSharedReferencesBetweenAssets
    > {
    override fun invoke(
        uid: RelationshipEntityUid,
        createdOn: AbsoluteDateTime,
        type: String,
        domain_: DbEnum<RelationshipDomain>,
        active: Boolean
    ) = GetSharedReferencesBetweenAssets(
        uid,
        createdOn,
        type,
        domain_,
        active
    )
}
