/*
 * Declares project-scoped issue type operations on top of PGDao: a stream of IssueTypeEntity lists
 * and a delete keyed by projectUid.
 */
package com.ixlebex.android.features.issues.dao

import com.ixlebex.android.features.issues.entities.IssueTypeEntity
import com.ixlebex.android.room.PGDao
import io.reactivex.Flowable

interface IssueTypeDao : PGDao<IssueTypeEntity> {
    fun fetchIssueTypes(projectUid: String): Flowable<List<IssueTypeEntity>>

    fun deleteByProjectUid(projectUid: String)
}
