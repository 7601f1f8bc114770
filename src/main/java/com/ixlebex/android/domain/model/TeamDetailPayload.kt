/*
 * Carries item and role identifiers plus admin and split-screen flags.
 */
package com.ixlebex.android.domain.model

data class TeamDetailPayload(
        val itemUid: String,
        val roleUid: String,
        val isAdmin: Boolean,
        val isSplitScreen: Boolean = false
)
