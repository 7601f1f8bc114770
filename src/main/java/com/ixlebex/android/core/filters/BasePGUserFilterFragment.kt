/*
 * Renders a user filter list into the recycler view as PGUserItem_ rows. The row whose uid matches
 * currentUserId gets true as its third argument; every other user follows in input order with
 * false. Each row's click goes through its PGUserFilterItem, which forwards only User instances to
 * that item's callback.
 */
package com.ixlebex.android.core.filters

import com.ixlebex.android.core.drillDownViews.epoxy.PGUserItem_
import com.ixlebex.android.domain.model.UserModel

abstract class BasePGUserFilterFragment : BaseSearchableFilterFragment() {

    data class PGUserFilterItem(val user: UserModel.IxleBex.User, val isSelected: Boolean, val onItemClicked: (userItem: UserModel.IxleBex) -> Unit) {
        /**
         * Only User instances reach onItemClicked; any other UserModel.IxleBex passed back by the
         * row is ignored.
         */
        internal fun onUserItemClicked(item: UserModel.IxleBex) {
            if (item is UserModel.IxleBex.User) {
                onItemClicked(item)
            }
        }
    }

    protected fun updateItems(users: List<PGUserFilterItem>, currentUserId: String?) {
        recyclerView?.withModels {
            // The current user is always listed first
            users.firstOrNull { item: PGUserFilterItem -> item.user.uid == currentUserId }?.let { item ->
                val model = PGUserItem_(item.user, item.isSelected, true, item::onUserItemClicked)
                // The uid doubles as the model id, so uids should be unique within the list.
                model.id(item.user.uid)
                add(model)
            }

            // This filter drops every item with the current uid, so a duplicate of the current
            // user that was not picked above is not listed at all.
            users.asSequence().filter { it.user.uid != currentUserId }.forEach { item ->
                val model = PGUserItem_(item.user, item.isSelected, false, item::onUserItemClicked)
                model.id(item.user.uid)
                add(model)
            }
        }
    }
}
