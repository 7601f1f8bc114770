/*
 * One mention suggestion; the controller groups rows by type and uses oxygenUid as each row's
 * Epoxy id.
 */
package com.ixlebex.android.components.mentions

data class AcsMentionSuggestionModel(
        val oxygenUid: String,
        val type: AcsMentionSuggestionType,
        val userImageUrl: String? = null,
        val primary: String,
        val secondary: String,
        val userFirstName: String? = null,
        val userLastName: String? = null
)
