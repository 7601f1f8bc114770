/*
 * Localizer that returns untranslated text: each id's name, and for failures the set's default
 * text, such as "[A, B]" or "[]".
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipEntityType

public object FakeLocalizer: Localizer {
    override fun get(id: LocalizedString): String {
        return id.name
    }

    override fun getRelationshipOperationFailedError(failedObjects: Set<RelationshipEntityType>): String {
        return failedObjects.toString()
    }
}
