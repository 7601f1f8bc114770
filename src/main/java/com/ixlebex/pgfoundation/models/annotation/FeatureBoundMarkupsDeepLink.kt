/*
 * Wraps feature-bound ids, grouped by bound type, into a deep-link payload that round-trips as
 * JSON. serialized encodes it with PG_JSON, and deserialize decodes a string with the same
 * instance. The vararg constructor puts all the given ids into one issue group.
 */
package com.ixlebex.pgfoundation.models.annotation

import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.decodeFromString

@Serializable
data class FeatureBoundMarkupsDeepLink(
    val selection: FeatureBoundMarkupsList
) {
    /**
     * Only handles deep-linking features with ISSUE bound type. Any input of a different type will result in
     * malformed output.
     */
    constructor(vararg issueUids: String) : this(
        selection = FeatureBoundMarkupsList(
            featureBoundMarkups = listOf(
                FeatureBoundMarkups(
                    featureBoundType = BoundEntityType.ISSUE.value,
                    featureBoundIds = issueUids.asList()
                )
            )
        )
    )

    fun serialized(): String {
        return PG_JSON.encodeToString(
            value = this
        )
    }

    fun selectedIssueIds(): List<String> {
        // Matches the literal "issue" and joins the ids of every matching group in order. For
        // example, groups [a] and [b, c] give [a, b, c], and no match gives an empty list.
        return selection.featureBoundMarkups.filter { it.featureBoundType == "issue" }.flatMap {
            it.featureBoundIds
        }
    }

    companion object {
        fun deserialize(
            jsonStr: String
        ): FeatureBoundMarkupsDeepLink {
            return PG_JSON.decodeFromString(
                string = jsonStr
            )
        }
    }
}
