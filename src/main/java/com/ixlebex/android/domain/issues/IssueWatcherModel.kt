/*
 * Pairs a user with a watcher type; both default to null.
 */
package com.ixlebex.android.domain.issues

import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.pgfoundation.domain.models.issues.GGIssueWatcherTypeEnum

data class IssueWatcherModel(
    val user: UserModel.Build? = null,
    val type: GGIssueWatcherTypeEnum? = null,
)
