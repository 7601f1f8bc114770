package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipEntityType

/**
 * Localizer is the common definition for services to get localized strings.
 */
interface Localizer {

    fun get(id: LocalizedString): String

    /**
     * Takes a Set, so each failed entity type is named at most once.
     */
    fun getRelationshipOperationFailedError(failedObjects: Set<RelationshipEntityType>): String
}
