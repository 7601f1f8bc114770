/*
 * Six constants, each with rawValue equal to its lowercased name, e.g. "due_date".
 */
package com.evrinex.analyticslib

enum class MeetingItemEditAttribute(val rawValue: String) {
    STATUS("status"),
    FLAG("flag"),
    DUE_DATE("due_date"),
    ASSIGNEES("assignees"),
    REFERENCES("references"),
    ATTACHMENTS("attachments");

}
