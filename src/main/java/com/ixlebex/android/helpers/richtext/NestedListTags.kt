package com.ixlebex.android.helpers.richtext

/**
 * These tags are used to replace the list tags that are supported by Android's default HTML parser.
 * We use our own tags here so that it's easier to handle.
 */
object NestedListTags {
    /**
     * These names are not list tags Android handles itself, so they reach the TagHandler.
     */
    const val UL_TAG = "unordered"
    const val OL_TAG = "ordered"
    const val LI_TAG = "listitem"

    const val BODY_TAG = "body"
}
