/*
 * Draws the header for the users section from the title and count flag in ListHeaderSettings.
 */
package com.ixlebex.android.components.users

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ixlebex.android.components.compose.ListHeader

/**
 *
 * Creates a new lambda to pass into [item] scope
 *
 */
internal class UserListUsersHeader(
    private val usersHeader: ListHeaderSettings
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Zero is passed as the selected number whatever the state of the list.
        ListHeader(
            listTitleString = usersHeader.title,
            useNumber = usersHeader.showCountNumber,
            numberSelected = 0
        )
    }
}
