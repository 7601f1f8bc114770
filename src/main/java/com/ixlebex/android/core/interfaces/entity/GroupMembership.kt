/*
 * Links a user id to a group uid.
 */
package com.ixlebex.android.core.interfaces.entity

interface GroupMembership {
    val groupUid: String
    val userId: String
}
