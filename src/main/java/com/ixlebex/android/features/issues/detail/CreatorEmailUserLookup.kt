/*
 * Looks up the user whose email matches an issue creator's email through the data model's user
 * DAO, and adapts the DAO result into an observable stream.
 */
package com.ixlebex.android.features.issues.detail

import com.ixlebex.android.dmodel.User

import io.reactivex.ObservableSource

class CreatorEmailUserLookup(
    private val dataModel: IssueDataModel
) : (String) -> ObservableSource<out User> {
    override fun invoke(creatorEmail: String): ObservableSource<out User> {
        return dataModel.daoFactory
            .userDao
            .fetchByEmail(creatorEmail)
            .toObservable()
    }
}
