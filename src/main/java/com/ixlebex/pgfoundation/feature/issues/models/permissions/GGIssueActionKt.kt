/*
 * Turns a raw action string into a GGIssueAction, and returns UNKNOWN if decoding throws.
 */
package com.ixlebex.pgfoundation.feature.issues.models.permissions

import com.ixlebex.pgfoundation.util_internal.PG_JSON

internal fun String.toGGIssueAction(): GGIssueAction {
    return runCatching {
        // The quotes turn the text into a JSON string literal, so add_comment becomes
        // "add_comment" and decodes to ADD_COMMENT.
        PG_JSON.decodeFromString<GGIssueAction>("\"$this\"")
    }.getOrDefault(GGIssueAction.UNKNOWN)
}
