/*
 * Lists the kinds of undoable markup actions and maps each kind to the event name sent to
 * analytics.
 */
package com.ixlebex.av2foundation.state.managers.undoredo

enum class UndoRedoActionType {
    CREATE,
    EDIT,
    DELETE,
    PUBLISH,
    UNPUBLISH,
    DUPLICATE,
    DELETE_DUPLICATE,
    PASTE,
    DELETE_PASTE;

    /**
     * Only DELETE and DELETE_DUPLICATE report as markup_delete. PASTE and DELETE_PASTE both report
     * as unknown.
     */
    val analyticsType: String
        get() = when (this) {
            CREATE -> "markup_create"
            DELETE, DELETE_DUPLICATE -> "markup_delete"
            DUPLICATE -> "markup_duplicate"
            EDIT -> "markup_edit"
            PUBLISH -> "markup_publish"
            UNPUBLISH -> "markup_unpublish"
            PASTE, DELETE_PASTE -> "unknown"
        }
}
