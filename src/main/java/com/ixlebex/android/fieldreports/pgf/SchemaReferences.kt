/*
 * Pairs a schema uid with the relationship entities referenced under it.
 */
package com.ixlebex.android.fieldreports.pgf

import com.ixlebex.pgfoundation.models.relationship.RelationshipEntityModel

data class SchemaReferences(val schemaUid: String,
                            val referenceList: List<RelationshipEntityModel>)
