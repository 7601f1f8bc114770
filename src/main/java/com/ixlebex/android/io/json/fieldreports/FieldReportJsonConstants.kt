/*
 * Holds the JSON key names used by the permission classes' field annotations, so each key string
 * is written once.
 */
package com.ixlebex.android.io.json.fieldreports

object FieldReportJsonConstants {
    const val UID = "uid"
    const val COMPANY_ID = "company_id"
    const val USER_ID = "user_id"
    const val ROLE_ID = "role_id"
    const val ROLE_UID = "role_uid"
    const val PERMISSIONS = "permissions"
    const val GROUPS = "groups"
    const val COMPANIES = "companies"
    const val USERS = "users"
    const val ROLES = "roles"
}
