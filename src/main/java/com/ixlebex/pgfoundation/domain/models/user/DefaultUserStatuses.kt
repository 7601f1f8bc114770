/*
 * Precomputed status lists built from UserStatus.entries: default equals allNoRemoved, which drops
 * DISABLED and DELETED, while allNoDeleted drops only DELETED and so still includes DISABLED.
 */
package com.ixlebex.pgfoundation.domain.models.user

public object DefaultUserStatuses {
    public val allStatuses: List<UserStatus> = UserStatus.entries.toList()

    public val removedUserStatuses: List<UserStatus> = listOf(UserStatus.DISABLED, UserStatus.DELETED)

    public val allNoRemoved: List<UserStatus> = UserStatus.entries.toList().filterNot { it in removedUserStatuses }

    public val allNoDeleted: List<UserStatus> = UserStatus.entries.toList().filterNot { it == UserStatus.DELETED }

    public val default: List<UserStatus> = allNoRemoved
}
