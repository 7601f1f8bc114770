/*
 * Pairs an entity identifier with a permission value, both plain strings.
 */
package com.ixlebex.pgfoundation.feature.sheets.project

data class SheetPermission(val entityId: String, val permission: String)
