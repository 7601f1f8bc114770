/*
 * Draws the back arrow shown while the search bar is open. A tap does two things in order: it
 * posts false to mobius.isSearchBarOpen and then clears the query on the same mobius. This closes
 * the search and empties the typed text in one action.
 */
package com.ixlebex.android.components.users

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

import com.ixlebex.android.components.compose.SearchViewMobius

@Composable
internal fun usersTopBarSearchNavIcon(
    mobius: SearchViewMobius
) {
    run {
        // The icon has a null contentDescription, so it gives no accessibility text of its own.
        IconButton(
            onClick = {
                // Close the search bar and reset the query
                mobius.isSearchBarOpen.postValue(false)
                mobius.clearQuery()
            },
            content = {
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }
        )
    }
}
