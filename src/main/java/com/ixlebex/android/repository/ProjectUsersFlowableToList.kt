/*
 * Gathers every row a Flowable emits into one list, which is emitted only when that Flowable
 * completes; ValidUsersSwitch uses it for switchMapSingle.
 */
package com.ixlebex.android.repository

import com.ixlebex.android.dmodel.ProjectUserOrGroup
import io.reactivex.Flowable
import io.reactivex.SingleSource

object ProjectUsersFlowableToList : (Flowable<ProjectUserOrGroup>) -> SingleSource<out List<ProjectUserOrGroup>> {

    override fun invoke(users: Flowable<ProjectUserOrGroup>): SingleSource<out List<ProjectUserOrGroup>> {
        return users.toList()
    }
}
