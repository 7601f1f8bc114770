/*
 * Resolves the issue list an issue belongs to. When the issue has no list uid, it emits an empty
 * Optional at once. Otherwise it queries the issue list DAO with that uid and keeps only the first
 * match, using FirstIssueListMapper.
 */
package com.ixlebex.android.features.issues.detail

import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.features.issues.dmodel.Issue
import com.ixlebex.android.features.issues.dmodel.IssueList

import io.reactivex.Observable
import io.reactivex.ObservableSource

class IssueListLookup(
    private val dataModel: IssueDataModel
) : (Issue) -> ObservableSource<out Optional<IssueList>> {
    override fun invoke(pgIssue: Issue): ObservableSource<out Optional<IssueList>> {
        return when (pgIssue.issueListUid) {
            null -> Observable.just(Optional.empty())
            else -> dataModel.daoFactory
                .issueListDao
                .fetchListByUids(pgIssue.issueListUid!!)
                .map(FirstIssueListMapper)
                .toObservable()
        }
    }
}
