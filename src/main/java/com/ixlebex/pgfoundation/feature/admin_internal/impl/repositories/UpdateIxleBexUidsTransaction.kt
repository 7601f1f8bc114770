package com.ixlebex.pgfoundation.feature.admin_internal.impl.repositories

import app.cash.sqldelight.TransactionWithoutReturn

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.IxleBexUid

internal class UpdateIxleBexUidsTransaction(
    private val map: Map<OxygenUid, IxleBexUid>,
    private val repository: UserRepositoryImpl,
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        with(repository) {
            // Key is the Oxygen uid and value the IxleBex uid, but the query takes value first.
            // An empty map writes nothing.
            map.forEach { (key, value) ->
                userQueries.updateUserWithIxleBexUid(value, key)
            }
        }
    }
}
