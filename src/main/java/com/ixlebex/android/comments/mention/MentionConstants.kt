/*
 * Holds the markup delimiters, type keys and display prefixes shared by Mention and the span
 * factories.
 */
package com.ixlebex.android.comments.mention

import java.util.regex.Pattern

object MentionConstants {
    const val MENTION_START = "<@"

    const val MENTION_END = ">"

    const val USER_KEY = "user"

    const val DOC_KEY = "doc"

    const val HISTORY_SET_KEY = "history_set"

    // Start characters of the mention text shown to the user
    object StartCharacters {
        const val USER = "@"

        const val DOCUMENT_SHEET = "+"
    }

    @JvmField
    val MENTION_PATTERN: Pattern = Pattern.compile("<@(user|doc|history_set):(.*?)\\|(.*?)>")
}
