/*
 * Draws the header above the selected section from the title and count flag in its
 * ListHeaderSettings.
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
internal class UserListSelectedHeader(
    private val selectedHeader: ListHeaderSettings
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The selected count passed here is always the literal zero, whatever is selected.
        ListHeader(
            listTitleString = selectedHeader.title,
            useNumber = selectedHeader.showCountNumber,
            numberSelected = 0
        )
    }
}
