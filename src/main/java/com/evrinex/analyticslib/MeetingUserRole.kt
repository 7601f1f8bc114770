/*
 * Three constants whose rawValue is the lowercased name, PROJECT_ADMIN giving "project_admin".
 */
package com.evrinex.analyticslib

enum class MeetingUserRole(val rawValue: String) {
    ORGANIZER("organizer"),
    INVITEE("invitee"),
    PROJECT_ADMIN("project_admin");

}
