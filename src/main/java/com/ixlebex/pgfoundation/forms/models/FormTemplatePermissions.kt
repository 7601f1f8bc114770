/*
 * Holds a set of template permission flags and converts it to a bitmask or a list of levels, with
 * plus merging two sets.
 */
package com.ixlebex.pgfoundation.forms.models

data class FormTemplatePermissions(
    val isEditor: Boolean = false,
    val isViewer: Boolean = false,
    val isReviewer: Boolean = false,
    val isManager: Boolean = false
) {
    /**
     * ORs each set flag's bit into zero: viewer plus manager gives 2 or 8 = 10, and no flags give
     * 0.
     */
    fun toBitmask(): Long {
        var bitmask = 0L
        if (isEditor) bitmask = bitmask or FormTemplatePermissionLevel.EDITOR.toBitmask()
        if (isViewer) bitmask = bitmask or FormTemplatePermissionLevel.VIEWER.toBitmask()
        if (isReviewer) bitmask = bitmask or FormTemplatePermissionLevel.REVIEWER.toBitmask()
        if (isManager) bitmask = bitmask or FormTemplatePermissionLevel.MANAGER.toBitmask()
        return bitmask
    }

    /**
     * Levels come out in fixed order (editor, viewer, reviewer, manager) and never include NONE;
     * no flags give an empty list.
     */
    fun toPermissionLevels(): List<FormTemplatePermissionLevel> {
        val permissions = mutableListOf<FormTemplatePermissionLevel>()
        if (isEditor) permissions.add(FormTemplatePermissionLevel.EDITOR)
        if (isViewer) permissions.add(FormTemplatePermissionLevel.VIEWER)
        if (isReviewer) permissions.add(FormTemplatePermissionLevel.REVIEWER)
        if (isManager) permissions.add(FormTemplatePermissionLevel.MANAGER)
        return permissions
    }

    /**
     * Union of the two sets: a flag is true if either side has it, so order doesn't matter and
     * adding the all-false default changes nothing.
     */
    operator fun plus(other: FormTemplatePermissions) =
        FormTemplatePermissions(
            isEditor = isEditor || other.isEditor,
            isViewer = isViewer || other.isViewer,
            isReviewer = isReviewer || other.isReviewer,
            isManager = isManager || other.isManager
        )
}
