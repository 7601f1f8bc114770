/*
 * Names comment destinations; each serialized name matches its value.
 */
package com.ixlebex.pgfoundation.models.comment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CommentType(val value: String, val analyticsValue: String) {
    @SerialName("project")
    PROJECT("project", "project"),

    @SerialName("punch")
    TASK("punch", "punch"),

    @SerialName("sheet")
    SHEET("sheet", "sheet"),

    @SerialName("rfi")
    RFI("rfi", "rfi"),

    @SerialName("unknown")
    UNKNOWN("unknown", "unknown"),

    @SerialName("gg_issue")
    GG_ISSUE("gg_issue", "issue"),

    @SerialName("schedule")
    SCHEDULE("schedule", "schedule"),

    @SerialName("gg_rfi")
    GG_RFI("gg_rfi", "rfi"),

    @SerialName("forms")
    FORMS("forms", "forms");
}
