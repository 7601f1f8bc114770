/*
 * Records that a user or group holds a role, such as assignee or reviewer, on an ISSUE, RFI_V2 or
 * PROJECT reference within one project.
 */
package com.ixlebex.android.room.entities

import androidx.annotation.NonNull
import androidx.room.Entity
import java.util.UUID

/**
 * All six columns form the primary key, so one associator can hold several roles on the same
 * reference, but each role only once.
 */
@Entity(tableName = "user_or_group_association",
    primaryKeys = [
        "projectUid",
        "associatorType",
        "associatorUid",
        "referenceType",
        "referenceUid",
        "associationType"
    ])
data class UserOrGroupAssociationEntity(
    @NonNull val projectUid: UUID,
    @NonNull val associatorType: AssociatorType,
    @NonNull val associatorUid: String,
    @NonNull val referenceType: ReferenceType,
    @NonNull val referenceUid: UUID,
    @NonNull val associationType: AssociationType
) {
    enum class AssociatorType {
        USER,
        GROUP
    }

    enum class ReferenceType {
        ISSUE,
        RFI_V2,
        PROJECT
    }

    enum class AssociationType {
        ASSIGNEE,
        FOLLOWER,
        WATCHER,
        MANAGER,
        REVIEWER,
        BALL_IN_COURT,
        DEFAULT_RFI_V2_MANAGER,
        DEFAULT_RFI_V2_REVIEWER
    }
}
