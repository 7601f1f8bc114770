package com.evrinex.analyticslib

/**
 * Undo and redo action kinds for markups, each rawValue prefixed "markup_" and in snake_case,
 * covering create, edit, delete, duplicate, publish, unpublish, and link create or remove, plus
 * UNKNOWN.
 */
enum class UndoRedoAction(val rawValue: String)  {
    MARKUP_CREATE("markup_create"),
    MARKUP_EDIT("markup_edit"),
    MARKUP_DELETE("markup_delete"),
    MARKUP_DUPLICATE("markup_duplicate"),
    MARKUP_PUBLISH("markup_publish"),
    MARKUP_UNPUBLISH("markup_unpublish"),
    MARKUP_LINK_CREATE("markup_link_create"),
    MARKUP_LINK_REMOVE("markup_link_remove"),
    UNKNOWN("unknown")
}
