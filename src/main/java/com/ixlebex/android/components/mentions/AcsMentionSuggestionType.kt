/*
 * Declaration order sets the order of sections built by AcsMentionsController; each type carries
 * its header string resource and a size value.
 */
package com.ixlebex.android.components.mentions

import androidx.annotation.StringRes
import com.ixlebex.android.components.R

enum class AcsMentionSuggestionType(
        @StringRes val resId: Int,
        val maxSuggestionsSize: Int
) {
    USER(R.string.user_header_members, 6),
    COMPANY(R.string.user_header_companies, 2),
    ROLE(R.string.user_header_roles, 2)
}
