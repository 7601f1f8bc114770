/*
 * Input to AcsMentionsController; componentId is passed into every suggestion row.
 */
package com.ixlebex.android.components.mentions

data class AcsMentionSuggestionComponentModel(
        val componentId: Int,
        val mentions: List<AcsMentionSuggestionModel>,
        val currentUserId: String
)
