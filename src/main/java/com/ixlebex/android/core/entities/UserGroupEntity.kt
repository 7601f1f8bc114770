/*
 * Record of a named user group in a project, with the table and column names used to store it.
 */
package com.ixlebex.android.core.entities

import com.ixlebex.android.core.interfaces.IUserGroup

data class UserGroupEntity(
        val projectUid: String,
        override val uid: String,
        override val name: String,
        override val deleted: Boolean) : IUserGroup {

    object Columns {
        const val PROJECT_UID = "project_uid"
        const val UID = "uid"
        const val NAME = "name"
        const val DELETED = "deleted"
    }

    companion object {
        const val TABLE_NAME = "user_groups"
    }
}
