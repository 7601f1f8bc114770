/*
 * Each sort option stores a field name and a direction, asc or desc, joined by one space.
 */
package com.ixlebex.pgfoundation.models.shared

enum class Sort(val sort: String) {
    DISPLAY_ID_DESC("displayId desc"),
    DISPLAY_ID_ASC("displayId asc"),
    STATUS_DESC("status desc"),
    STATUS_ASC("status asc"),
    DUE_DATE_DESC("dueDate desc"),
    DUE_DATE_ASC("dueDate asc"),
    TITLE_DESC("title desc"),
    TITLE_ASC("title asc"),
}
