/*
 * Turns a raw attribute key into a GGIssueAttribute, and returns UNKNOWN if decoding throws.
 */
package com.ixlebex.pgfoundation.feature.issues.models.permissions

import com.ixlebex.pgfoundation.util_internal.PG_JSON

internal fun String.toGGIssueAttribute(): GGIssueAttribute {
    return runCatching {
        // For example, issueTypeId is wrapped as "issueTypeId" and decodes to ISSUE_CATEGORY.
        PG_JSON.decodeFromString<GGIssueAttribute>("\"$this\"")
    }.getOrDefault(GGIssueAttribute.UNKNOWN)
}
