/*
 * Supplies the data an issue filter screen needs: user, role and company pickers with section
 * headers, the current user matched within that list, permission lookups, issue categories and
 * types, and due-date options. Most data is read from the issues repository and reshaped into
 * display models inside Flowable chains. getCurrentACSUser searches the list that
 * getUsersRolesCompanies emits, so that list must be produced first. Instances are built through
 * the nested Factory, which passes its injected dependencies straight into the constructor.
 */
package com.ixlebex.android.features.annotations

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.components.issues.models.IssueTypeDisplay
import com.ixlebex.android.components.issues.models.UserModelDisplay
import com.ixlebex.android.domain.issues.IssuesRepository
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.issues.R
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.flowableOptional
import com.ixlebex.pgfoundation.feature.admin.repositories.CurrentUserRepository
import com.ixlebex.pgfoundation.feature.issues.models.permissions.GGIssuePermissionModel
import com.ixlebex.pgfoundation.utility.Optional
import com.ixlebex.pgfoundation.utility.toPgfOptional
import io.reactivex.Flowable
import kotlinx.coroutines.runBlocking
import javax.inject.Inject

class AnnotationFilterViewModel
constructor(
    private val issuesRepository: IssuesRepository,
    private val currentUserRepository: CurrentUserRepository,
    private val projectMode: ProjectMode
) : ViewModel() {
    companion object {
        /**
         * Keys follow the enum's declaration order, from "OVERDUE" first to "CUSTOM" last, so each
         * key maps back to its entry through DueDate.valueOf.
         */
        fun arrayOfKeys() = DueDate.entries.map { it.name }.toTypedArray()
    }

    class Factory @Inject constructor(
        private val issuesRepository: IssuesRepository,
        private val currentUserRepository: CurrentUserRepository,
        private val projectMode: ProjectMode
    ): ViewModelProvider.Factory {
        /**
         * The cast is unchecked because create ignores modelClass and always builds this view
         * model, whatever class is requested.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return AnnotationFilterViewModel(
                issuesRepository,
                currentUserRepository,
                projectMode
            ) as T
        }
    }

    /**
     * Return a [Flowable] of [UserModelDisplay] that is a list of all users, roles and companies
     * broken up with headers
     */
    fun getUsersRolesCompanies(): Flowable<List<UserModelDisplay>> {
        val users = issuesRepository.users
        val roles = issuesRepository.roles
        val companies = issuesRepository.companies

        // zip pairs the nth emission of each source and emits only once all three have emitted.
        // Headers are added even for empty sections: 2 users, 0 roles and 1 company give 6 items
        // (user header, 2 users, role header, company header, 1 company).
        return Flowable.zip(
            users,
            roles,
            companies,
            // Append the header that will label each section
            { userModels, roleModels, companyModels ->
                listOf(UserModelDisplay(UserModelDisplay.Type.USER_HEADER))
                    .plus(userModels.map {
                        UserModelDisplay(UserModelDisplay.Type.USER, it)
                    })
                    .plus(UserModelDisplay(UserModelDisplay.Type.ROLE_HEADER))
                    .plus(roleModels.map {
                        UserModelDisplay(UserModelDisplay.Type.ROLE, it)
                    })
                    .plus(UserModelDisplay(UserModelDisplay.Type.COMPANY_HEADER))
                    .plus(companyModels.map {
                        UserModelDisplay(UserModelDisplay.Type.COMPANY, it)
                    })
            }
        )
    }

    /**
     * Returns the current ACS user represented by the passed params
     */
    fun getCurrentACSUser(
        userModels: List<UserModelDisplay>
    ): Flowable<Optional<UserModelDisplay>> {
        // IXLEBEX projects never query the current user and always emit None.
        if (projectMode == ProjectMode.IXLEBEX) {
            return Flowable.just(Optional.None)
        }

        return currentUserRepository.currentUser()
            .flowableOptional()
            .map {
                // An absent current user stays None. Otherwise the first entry in list order whose
                // user model's oxygenId equals the user's id is returned, and None is returned if
                // no entry matches.
                it.flatMap { acsUser ->
                    userModels.find { userModelDisplay ->
                        userModelDisplay.userModel?.oxygenId == acsUser.userOxygenId
                    }.toPgfOptional()
                }
            }
    }

    /**
     * Get the "current user" ACS permissions
     */
    suspend fun getUserPermissions(autodeskId: String?): GGIssuePermissionModel? {
        // A null id returns null without calling the repository.
        return autodeskId?.let {
            issuesRepository.getPermissions(OxygenUid(it))
        }
    }

    /**
     * Get the "current user" ACS permissions
     */
    @Throws(InterruptedException::class)
    fun blockingGetUserPermissions(autodeskId: String?): GGIssuePermissionModel? {
        return autodeskId?.let {
            // This inner return leaves the function with the runBlocking result. runBlocking holds
            // the calling thread until getPermissions completes.
            return runBlocking {
                issuesRepository.getPermissions(OxygenUid(it))
            }
        }
    }

    /**
     * Returns a [Flowable] with a list of [IssueTypeDisplay]
     */
    fun getIssueCategories(): Flowable<List<IssueTypeDisplay>> {
        return issuesRepository.getIssueCategories().map { cats ->
            cats.map {
                // Each category becomes one entry built from its uid string and name, with the
                // flag set to false. The category's types are not included.
                IssueTypeDisplay(it.uid.uidString, it.name, false)
            }
        }
    }

    /**
     * Returns a [Flowable] with a list of [IssueTypeDisplay]
     */
    fun getIssueTypes(): Flowable<List<IssueTypeDisplay>> {
        // Each category is followed directly by its own types. Categories A (types a1, a2) and B
        // (no types) give A, a1, a2, B.
        return issuesRepository.getIssueCategories().map { cats ->
            cats.flatMap { category ->
                mutableListOf<IssueTypeDisplay>()
                    .apply {
                        add(IssueTypeDisplay.from(category))
                        category.types.forEach {
                            add(IssueTypeDisplay.from(it, category))
                        }
                    }
            }
        }
    }

    // Each option holds the string resource for its label. arrayOfKeys lists the options in this
    // declaration order.
    enum class DueDate(@StringRes val resource: Int) {
        OVERDUE(R.string.issues_filter_overdue),
        TODAY(R.string.issues_filter_today),
        DAYS7(R.string.issues_filter_days_7_next),
        DAYS14(R.string.issues_filter_days_14_next),
        DAYS30(R.string.issues_filter_days_30_next),
        CUSTOM(R.string.issues_filter_custom_range);
    }
}
