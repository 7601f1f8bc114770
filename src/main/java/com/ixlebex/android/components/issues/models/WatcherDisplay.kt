/*
 * Row model for a watcher list. It has mutable watching and modifyible flags and a type that marks
 * either a user row or one of two header rows.
 */
package com.ixlebex.android.components.issues.models

import androidx.annotation.StringRes
import com.ixlebex.android.components.R
import com.ixlebex.android.domain.model.UserModel

class WatcherDisplay(
    var watching: Boolean = false,
    val userModel: UserModel.Build? = null,
    val type: Type = Type.USER,
    var modifyible: Boolean = true
) {

    enum class Type(@StringRes val resource: Int) {
        USER(R.string.issues_user_model_display_title_unused),
        MEMBER_HEADER(R.string.issues_watchers_display_member),
        SELECTED_HEADER(R.string.issues_watchers_display_currently_selected)
    }

    companion object {
        /**
         * One shared instance per header, so any change to its var fields shows wherever that
         * header is used.
         */
        val MEMBER_HEADER = WatcherDisplay(type = Type.MEMBER_HEADER)
        val SELECTED_HEADER = WatcherDisplay(type = Type.SELECTED_HEADER)
    }
}
