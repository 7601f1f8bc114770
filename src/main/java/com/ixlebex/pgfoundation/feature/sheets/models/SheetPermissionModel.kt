/*
 * Pairs an entity id string with a permission string; neither is nullable.
 */
package com.ixlebex.pgfoundation.feature.sheets.models

data class SheetPermissionModel(
    val entityId: String,
    val permission: String
)
