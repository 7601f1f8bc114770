/*
 * Builds a short follower summary: one name plus a count of the others, as a plural string
 * resource.
 */
package com.ixlebex.android.extensions

import android.content.Context
import com.ixlebex.android.R
import com.ixlebex.android.core.entities.visitors.usermodel.pg.ShortNameVisitor
import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.io.preferences.Preferences

fun List<ProjectUserOrGroup>.getDisplayName(context: Context): String {
    return when {
        isEmpty() -> {
            context.resources.getString(R.string.em_dash)
        }
        else -> {
            // The current user's id comes from `Preferences`. If that user is anywhere in the
            // list, "you" is shown in place of the first entry's short name.
            val preferences: Preferences = Preferences.getInstance(context)
            val currentUserFollowing: ProjectUserOrGroup? = firstOrNull {
                it.uid == preferences.currentUserId
            }

            val firstFollowerName: String = if (currentUserFollowing != null) {
                context.getString(R.string.you)
            } else {
                first().toDomain().accept(ShortNameVisitor(context.resources))
            }

            // `size` picks the plural form and `size - 1` counts the others. For example, 3
            // followers give the name plus 2.
            context.resources.getQuantityString(
                R.plurals.follower_plus_number_of_others,
                size,
                firstFollowerName,
                size - 1
            )
        }
    }
}
