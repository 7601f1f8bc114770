/*
 * Loads the records that a list of asset references points to. It queries the given mapper for
 * rows whose uid is among the references' asset uids, optionally ordered by sortBy, and runs the
 * work on the IO scheduler.
 */
package com.ixlebex.android.extensions

import com.ixlebex.android.dmodel.AssetReference
import com.ixlebex.android.dmodel.PGDB
import com.ixlebex.android.dmodel.mapper.CrudMapper
import com.ixlebex.android.dmodel.mapper.query.BasicOrder
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.mapper.query.SqlQuery

import hu.akarnokd.rxjava.interop.RxJavaInterop

import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

fun <T : PGDB.Data<T>> List<AssetReference>.toAsset(
    mapper: CrudMapper<T>,
    sortBy: BasicOrder? = null,
): Flowable<List<T>> {
    val assetUidList = map { it.assetUid }
    val query = SqlQuery
        .withWhere(BasicSelection.isOneOf("uid", assetUidList))
        .order(sortBy)
    // RxJavaInterop turns the RxJava 1 stream into an RxJava 2 Flowable, and toList makes it emit
    // one list once the cursor completes.
    return RxJavaInterop.toV2Flowable(
        mapper.observableCursor(mapper.query(query))
            .toList(),
    )
        .subscribeOn(Schedulers.io())
}
