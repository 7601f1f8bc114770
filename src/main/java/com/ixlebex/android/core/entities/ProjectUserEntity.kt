/*
 * Record of a user's role in one project, with three nullable fields.
 */
package com.ixlebex.android.core.entities

data class ProjectUserEntity(
        val projectUid: String,
        val uid: String,
        val roleUid: String,
        val status: String?,
        val autodeskId: String?,
        val _id: Int?
)
