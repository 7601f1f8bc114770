/*
 * Joins the user list and the RFI list into a Pair, the input type that RfiItemsMapper takes.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.android.domain.acsRfi.PGRfiListModel
import com.ixlebex.android.domain.model.UserModel
import kotlin.Pair

/**
 * Pairs [List]<[UserModel]> with [List]<[PGRfiListModel]>.
 */
internal object UsersAndRfisPairer : (List<UserModel>, List<PGRfiListModel>) -> Pair<List<UserModel>, List<PGRfiListModel>> {
    /**
     * Both lists are placed in the pair unchanged, without filtering or sorting.
     */
    override fun invoke(users: List<UserModel>, formModels: List<PGRfiListModel>) =
            Pair(users, formModels)
}
