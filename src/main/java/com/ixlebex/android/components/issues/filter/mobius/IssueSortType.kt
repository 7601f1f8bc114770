/*
 * Lists issue sort orders; isApplyingFilters treats any value except NUMBER as an active filter.
 */
package com.ixlebex.android.components.issues.filter.mobius

enum class IssueSortType {
    NUMBER,
    TITLE,
    STATUS,
    DUE_DATE
}
