/*
 * A contract for turning one parsed JSON value into a non-null database type.
 */
package com.ixlebex.pgfoundation.feature.correspondence.models.models

interface JsonToDbTypeMapper<Json, DbType : Any> {
    fun map(json: Json): DbType
}
