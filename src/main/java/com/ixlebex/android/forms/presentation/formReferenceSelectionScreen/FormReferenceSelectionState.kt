/*
 * Three selection states of a form reference; isSelected counts both SELECTED_TO_ADD and
 * ALREADY_ADDED as selected.
 */
package com.ixlebex.android.forms.presentation.formReferenceSelectionScreen

enum class FormReferenceSelectionState {
    NOT_SELECTED, SELECTED_TO_ADD, ALREADY_ADDED;

    fun isSelected(): Boolean {
        return this == SELECTED_TO_ADD || this == ALREADY_ADDED
    }

    fun isAlreadyAdded(): Boolean {
        return this == ALREADY_ADDED
    }
}
