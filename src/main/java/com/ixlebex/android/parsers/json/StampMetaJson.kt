/*
 * Holds the issue types listed under "issue_types" in stamp metadata, ignoring any other keys.
 */
package com.ixlebex.android.parsers.json

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class StampMetaJson(
    @JsonProperty("issue_types") val issueTypes: List<IssueType>
)
