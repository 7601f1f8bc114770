/*
 * Builds the user-filter list shown for form filters by combining two view models scoped to the
 * activity: one supplies the list data and the other supplies the filter state. Whenever either
 * emits, the whole list is rebuilt. Each row is marked selected if it is in the group for the
 * current user type, either assignee or creator. Company and role rows appear only for creators.
 * Every click and the clear action are sent back to FormFiltersMobius, which then emits a new
 * state that drives the next rebuild.
 */
package com.ixlebex.android.fieldreports.home.filter.destinations.users

import androidx.fragment.app.viewModels
import com.ixlebex.android.R
import com.ixlebex.android.core.filters.BaseUserFilterFragment
import com.ixlebex.android.core.filters.BaseUserFilterFragment.CompanyFilterItem
import com.ixlebex.android.core.filters.BaseUserFilterFragment.RoleFilterItem
import com.ixlebex.android.core.filters.BaseUserFilterFragment.UserFilterItem
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.fieldreports.home.filter.FormFilters
import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius
import com.ixlebex.android.fieldreports.home.filter.UserType
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject

class FormUserFilterFragment @Inject constructor(
    mobiusFactory: FormUserFilterMobius.Factory,
    filterFactory: FormFiltersMobius.Factory
) : BaseUserFilterFragment() {

    /**
     * The requireActivity owner shares these instances with other fragments in the same activity,
     * so filter state outlives this fragment; the factories are used only when no instance exists
     * yet.
     */
    override val filtersNavigationViewModel: FiltersNavigationViewModel by viewModels({ requireActivity() })
    private val userFilterMobius by viewModels<FormUserFilterMobius>({ requireActivity() }) { mobiusFactory }
    internal val formFiltersViewModel by viewModels<FormFiltersMobius>({ requireActivity() }) { filterFactory }

    override val title: String
        get() {
        // Reads currentState each time the title is requested, so the text follows the user type
        // at that moment.
        return when(formFiltersViewModel.currentState.userType) {
            UserType.ASSIGNEE -> resources.getString(R.string.assigned_to)
            UserType.CREATOR -> resources.getString(R.string.created_by)
        }
    }

    override fun onSearchQueryChanged(newSearchQuery: CharSequence) {
        //no - op
    }

    /**
     * With the search hidden and no hint, onSearchQueryChanged above is never meaningful and stays
     * a no-op.
     */
    override val searchHint: String? = null

    override val isShowSearch: Boolean = false

    override fun onClearFilter() {
        formFiltersViewModel.dispatch(FormFiltersMobius.Action.ClearUser)
    }

    override fun listenToFilterChanges(): Disposable {
        // combineLatest emits nothing until both streams have emitted once, then pairs the latest
        // value of each on every later emission.
        return Observables.combineLatest(
            userFilterMobius.renderDataStream,
            formFiltersViewModel.renderDataStream
        ).subscribe { renderData ->
            val listData = renderData.first
            val formFilters = renderData.second

            // Select the correct filter build group for the User Filter selection:
            val selectedFilterBuildGroup = when(formFilters.userType) {
                UserType.ASSIGNEE -> formFilters.selectedAssigneeBuildGroup
                UserType.CREATOR -> formFilters.selectedCreatorBuildGroup
            }

            // Company, role and user rows all dispatch this same action with their Build, so
            // FormFiltersMobius decides how a click changes the selection.
            val onItemClicked = { build: UserModel.Build ->
                formFiltersViewModel.dispatch(FormFiltersMobius.Action.GoldenGateSelected(build))
            }

            val (companyList, roleList) = getCompaniesAndRolesList(
                formFilters,
                listData,
                selectedFilterBuildGroup,
                onItemClicked
            )

            // Rows are ordered companies, then roles, then users, and currentUserUid is passed
            // along with them.
            updateItems(
                companyList + roleList + listData.userList.map { user ->
                    UserFilterItem(
                        entity = user,
                        isSelected = selectedFilterBuildGroup.contains(user),
                        onUserItemClicked = onItemClicked
                    )
                },
                listData.currentUserUid
            )
        }
    }

    private fun getCompaniesAndRolesList(
        formFilters: FormFilters,
        listData: FormUserFilterMobius.ListData,
        selectedSet: Set<UserModel.Build>,
        onItemClicked: (UserModel.Build) -> Unit
    ): Pair<List<CompanyFilterItem>, List<RoleFilterItem>> {
        // For ASSIGNEE both lists are empty, so only user rows are shown.
        return if (formFilters.userType == UserType.CREATOR) {
            val companyList = listData.companyList.map { company ->
                CompanyFilterItem(
                    entity = company,
                    isSelected = selectedSet.contains(company),
                    onCompanyItemClicked = onItemClicked
                )
            }
            val roleList = listData.roleList.map { role ->
                RoleFilterItem(
                    entity = role,
                    isSelected = selectedSet.contains(role),
                    onRoleItemClicked = onItemClicked
                )
            }
            companyList to roleList
        } else {
            emptyList<CompanyFilterItem>() to emptyList()
        }
    }
}
