/*
 * Keeps only relationships of the configured entity type and returns their uid strings in input
 * order; empty input or no match gives an empty list.
 */
package com.ixlebex.android.domain.references

import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipEntityType
import com.ixlebex.pgfoundation.models.relationship.RelationshipEntityModel

internal class FormItemReferenceMapper(
    private val type: RelationshipEntityType
) : (List<RelationshipEntityModel>) -> List<String> {
    override fun invoke(it: List<RelationshipEntityModel>): List<String> {
        return it.mapNotNull { relationship ->
            if (relationship.type == type) relationship.uid.uidString else null
        }
    }
}
