/*
 * Supplies a new IssueRepository each time it is invoked.
 */
package com.ixlebex.android.features.issues.dmodel

import com.ixlebex.android.features.issues.repositories.IssueRepository

internal object IssueRepositoryProvider : () -> IssueRepository {

    override fun invoke() = IssueRepository()

}
