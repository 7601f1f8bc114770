/*
 * Declares an RxJava Flowable lookup of PGRfiListModel lists for given uids.
 */
package com.ixlebex.android.domain.repository

import com.ixlebex.android.domain.acsRfi.PGRfiListModel
import io.reactivex.Flowable

interface AcsRfiRepositoryContract {

    fun getListForIds(uids: List<String>): Flowable<List<PGRfiListModel>>

}
