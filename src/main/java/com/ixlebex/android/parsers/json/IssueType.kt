/*
 * Describes an issue type read from JSON, with its value, label and sort order taken from
 * "sort_order". The nested enum lists the known wire strings and turns a value into a localized
 * label.
 */
package com.ixlebex.android.parsers.json

import android.content.res.Resources
import com.fasterxml.jackson.annotation.JsonProperty
import com.ixlebex.android.R
import kotlin.jvm.JvmStatic

data class IssueType(
    @JsonProperty val value: String,
    @JsonProperty val label: String,
    @JsonProperty("sort_order") val sortOrder: Int
) {

    enum class Type(val value: String) {
        ISSUE("issue"),
        PLANNED_WORK("planned_work"),
        OTHER("other");

        companion object {
            @JvmStatic
            fun getTranslatedValueOrDefault(resources: Resources, value: String, default: String): String {
                return if (value == Type.ISSUE.value) {
                    resources.getString(R.string.issue_type_issue)
                } else if (value == Type.PLANNED_WORK.value) {
                    resources.getString(R.string.issue_type_planned_work)
                } else if (value == Type.OTHER.value) {
                    resources.getString(R.string.issue_type_other)
                } else {
                    default
                }
            }
        }
    }
}
