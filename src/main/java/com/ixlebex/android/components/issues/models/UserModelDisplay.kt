/*
 * Row model for a grouped picker of users, roles and companies. from flattens the three lists into
 * one list in which each group starts with a header row that has no userModel.
 */
package com.ixlebex.android.components.issues.models

import androidx.annotation.StringRes
import com.ixlebex.android.components.R
import com.ixlebex.android.domain.model.UserModel

data class UserModelDisplay(
    val type: Type,
    val userModel: UserModel.Build? = null,
    val selected: Boolean = false,
) {

    /**
     * Each header shares its string resource with its row type, so only Type tells a header apart
     * from an entry.
     */
    enum class Type(@StringRes val resource: Int) {
        USER_HEADER(R.string.issues_user_model_display_title_member),
        USER(R.string.issues_user_model_display_title_member),

        ROLE_HEADER(R.string.issues_user_model_display_title_role),
        ROLE(R.string.issues_user_model_display_title_role),

        COMPANY_HEADER(R.string.issues_user_model_display_title_company),
        COMPANY(R.string.issues_user_model_display_title_company)
    }

    companion object {

        /**
         * Headers are added even for empty groups. For example, 2 users, no roles and 1 company
         * give 6 rows, all with selected false.
         */
        fun from(
            users: List<UserModel.Build.User>,
            roles: List<UserModel.Build.Role>,
            companies: List<UserModel.Build.Company>
        ): List<UserModelDisplay> = mutableListOf<UserModelDisplay>().apply {
            add(UserModelDisplay(Type.USER_HEADER))
            addAll(users.map { UserModelDisplay(Type.USER, it) }.toList())

            add(UserModelDisplay(Type.ROLE_HEADER))
            addAll(roles.map { UserModelDisplay(Type.ROLE, it) }.toList())

            add(UserModelDisplay(Type.COMPANY_HEADER))
            addAll(companies.map { UserModelDisplay(Type.COMPANY, it) }.toList())
        }
    }
}
