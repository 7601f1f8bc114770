/*
 * Pairs an event's text with the avatar URL of its user.
 */
package com.ixlebex.android.project.list.compose.domain.ixlebex.model

data class ProjectListUserEvent(
    val userAvatarUrl: String,
    val event: String,
)
