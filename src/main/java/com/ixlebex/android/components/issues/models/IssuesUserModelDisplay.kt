/*
 * Wraps users, roles and companies in one display type so they can share a list, and decides which
 * entries may be shown for assignment; from keeps users first, then roles, then companies.
 */
package com.ixlebex.android.components.issues.models

import com.ixlebex.android.domain.model.UserModel.Build
import com.ixlebex.android.domain.model.UserModel.Build.Company
import com.ixlebex.android.domain.model.UserModel.Build.Role
import com.ixlebex.android.domain.model.UserModel.Build.User

data class IssuesUserModelDisplay(
    val userModel: Build? = null
) {
    companion object {
        fun from(users: List<Build.User>, roles: List<Build.Role>, companies: List<Build.Company>): List<IssuesUserModelDisplay> {
            return users.map { IssuesUserModelDisplay(it) } +
                roles.map { IssuesUserModelDisplay(it) } +
                companies.map { IssuesUserModelDisplay(it) }
        }
    }

    fun filter(
        it: IssuesUserModelDisplay,
        company: Company?,
        assignToAllCompanies: Boolean,
        currentUser: User? = null,
    ): Boolean {
        if (!assignToAllCompanies) {
            // When assignment is limited to one company, roles are hidden, users pass if they are
            // currentUser or belong to company, and companies pass if they are currentUser's
            // company or company itself.
            return when (it.userModel) {
                is Role -> false
                is Company, is User -> when (it.userModel) {
                    is User -> currentUser?.uid == it.userModel.uid || (company?.uid != null && it.userModel.company?.uid == company.uid)
                    is Role -> true
                    is Company -> currentUser?.company?.uid == it.userModel.uid || it.userModel.uid == company?.uid
                    null -> false
                }

                // An entry with no userModel passes.
                null -> true
            }
        }
        // With assignToAllCompanies set, every entry passes.
        return true
    }
}
