/*
 * Builds the three-key sort order for user lists from a user id given at construction.
 */
package com.ixlebex.android.repository

import com.ixlebex.android.dmodel.mapper.query.BasicOrder
import com.ixlebex.android.dmodel.mapper.query.CompoundOrder
import com.ixlebex.android.dmodel.mapper.query.MatchingOrder

class UsersNameOrder(
    private val pinnedToTopUserId: String
) : () -> CompoundOrder {

    override fun invoke(): CompoundOrder {
        // Keys apply in turn: the uid match against pinnedToTopUserId, then group name, else first
        // name, else email, ignoring case, then last name with a space bound to the placeholder
        // when it is null.
        return CompoundOrder(
            MatchingOrder.matches("uid", pinnedToTopUserId),
            BasicOrder.ascCollateNocase("COALESCE(group_name, first_name, email)"),
            BasicOrder.ascCollateNocase("COALESCE(last_name, ?)", " ")
        )
    }
}
