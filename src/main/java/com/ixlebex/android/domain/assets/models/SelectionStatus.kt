/*
 * Three singleton selection states: selected, already selected, or not selected.
 */
package com.ixlebex.android.domain.assets.models

sealed class SelectionStatus {
    object Selected : SelectionStatus()
    object AlreadySelected : SelectionStatus()
    object NotSelected : SelectionStatus()
}
