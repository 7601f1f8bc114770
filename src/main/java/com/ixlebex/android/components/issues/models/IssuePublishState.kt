/*
 * Lists the publish-state filter choices, each tied to a string resource for its label.
 */
package com.ixlebex.android.components.issues.models

import com.ixlebex.android.components.R

enum class IssuePublishState(@androidx.annotation.StringRes val idRes: Int) {
    BOTH(R.string.issues_publish_state_both),
    PUBLISHED(R.string.issues_publish_state_published),
    UNPUBLISHED(R.string.issues_publish_state_unpublished);

    companion object {
        /**
         * Returns the entries in declaration order: BOTH, PUBLISHED, UNPUBLISHED.
         */
        fun toList() = values().toList()
    }
}
