/*
 * Lists the issue actions a permission can grant. Every constant except UNKNOWN is read from the
 * snake_case wire string given in its @SerialName.
 */
package com.ixlebex.pgfoundation.feature.issues.models.permissions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class GGIssueAction{
    UNKNOWN,

    @SerialName("add_comment")
    ADD_COMMENT,

    @SerialName("add_attachment")
    ADD_ATTACHMENT,

    @SerialName("assign_all")
    ASSIGN_ALL,

    @SerialName("assign_same_company")
    ASSIGN_SAME_COMPANY,

    @SerialName("clear_assignee")
    CLEAR_ASSIGNEE,

    @SerialName("remove_attachment")
    REMOVE_ATTACHMENT,

    @SerialName("delete")
    DELETE,
}
