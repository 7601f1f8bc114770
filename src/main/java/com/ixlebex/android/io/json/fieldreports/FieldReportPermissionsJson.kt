/*
 * Sealed base through which the permission JSON types share an id and a permission list.
 */
package com.ixlebex.android.io.json.fieldreports

sealed class FieldReportPermissionsJson(
       val id: String,
       val permissionList: List<String>
)
