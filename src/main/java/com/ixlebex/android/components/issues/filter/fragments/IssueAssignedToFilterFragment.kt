/*
 * Lets the user pick a single assignee (user, role or company) for the issue filter. It shares an
 * activity-scoped IssueFilterMobius and FiltersNavigationViewModel with any other fragment in the
 * same activity. Search, clear and item taps are sent to that model as actions. Each state on its
 * render stream is turned into type-grouped sections and handed to the base class for display.
 */
package com.ixlebex.android.components.issues.filter.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ixlebex.android.components.R
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius.Action
import com.ixlebex.android.components.issues.models.UserModelDisplay
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.filters.BaseUserFilterFragment
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.model.UserModel
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

@ContributesMultibinding(boundType = Fragment::class, scope = ActivityScope::class)
@FragmentKey(IssueAssignedToFilterFragment::class)
class IssueAssignedToFilterFragment @Inject constructor(
    private val issueFilterMobiusFactory: IssueFilterMobius.Factory
) : BaseUserFilterFragment() {

    /**
     * Stays false until the first search query, so the empty-state view is never toggled before
     * the user has searched.
     */
    private var shouldDisplayEmptyState = false

    /**
     * Scoped to the activity rather than this fragment, so filter selections persist across
     * fragments that obtain it from the same activity.
     */
    private val issueFilterMobius: IssueFilterMobius by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { issueFilterMobiusFactory }
    )
    override val title: String
        get() = getString(R.string.issues_filter_assigned_to)

    override val searchHint: String
        get() = getString(R.string.search_users)

    override fun onClearFilter() = issueFilterMobius.dispatch(Action.ClearAssigned)

    override val isShowSearch: Boolean get() = true

    override fun onSearchQueryChanged(newSearchQuery: CharSequence) {
        // Set once and never reset, so after any query, even one later cleared, every later render
        // updates the empty state.
        if (!shouldDisplayEmptyState) {
            shouldDisplayEmptyState = true
        }
        issueFilterMobius.dispatch(Action.SearchAssignees(newSearchQuery.toString()))
    }

    override val filtersNavigationViewModel: FiltersNavigationViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )
    /**
     * Every emission rebuilds all sections from scratch. The subscription is added to
     * viewDisposables, which ties its disposal to that collection.
     */
    override fun listenToFilterChanges(): Disposable =
        issueFilterMobius.renderDataStream.subscribe { state ->
            showEntities(
                allEntities = state.filter.assignees,
                searchableEntities = state.filterSearchable.assignees,
                entitySelected = state.filterSelected.assigned,
                currentUserUid = state.currentUserUid
            )
        }.addTo(viewDisposables)

    override fun setTitleNonMatchingSearch() = getString(R.string.users_empty_state_title)

    override fun setDescriptionNonMatchingSearch() =
        getString(R.string.users_empty_state_description)

    override fun setImageNonMatchingSearch() = R.drawable.illustration_people_heads_grey

    // Groups the searchable entities by type into sections; types not present in allEntities are skipped.
    private fun showEntities(
        allEntities: List<UserModelDisplay>,
        searchableEntities: List<UserModelDisplay>,
        entitySelected: UserModelDisplay?,
        currentUserUid: String
    ) {
        val sections: MutableList<SimpleSection> = mutableListOf()
        // groupBy keeps first-appearance order, so [User A, Role R, User B] yields a user section
        // with A and B followed by a role section with R.
        searchableEntities.groupBy { it.type }
            .forEach { (type, entities) ->
                val indexInAll = allEntities.find { it.type == type } ?: return@forEach
                // The header text comes from the type's string resource. The selected mark uses
                // equality with the selected entity, so at most one equal item per section is
                // highlighted.
                val section = SimpleSection(
                    requireContext().getString(indexInAll.type.resource),
                    entities.mapNotNull { getFilterItem(it, it == entitySelected) },
                    currentUserUid
                )
                sections.add(section)
            }
        // Section lists that end up empty after filtering count as empty here only if no section
        // was added.
        if (shouldDisplayEmptyState) {
            emptyStateVisibility(sections.isEmpty())
        }
        updateSections(sections, currentUserUid)
    }

    /**
     * Returns null for any UserModel subtype other than User, Role or Company, and mapNotNull
     * drops those entities from the section. Each click applies this entity as the assigned-to
     * filter.
     */
    private fun getFilterItem(entity: UserModelDisplay, isSelected: Boolean) =
        when (entity.userModel) {
            is UserModel.Build.User -> UserFilterItem(
                entity.userModel,
                isSelected,
                onUserItemClicked = { issueFilterMobius.dispatch(Action.ApplyAssignedToFilter(entity)) }
            )
            is UserModel.Build.Role -> RoleFilterItem(
                entity.userModel,
                isSelected,
                onRoleItemClicked = { issueFilterMobius.dispatch(Action.ApplyAssignedToFilter(entity)) }
            )
            is UserModel.Build.Company -> CompanyFilterItem(
                entity.userModel,
                isSelected,
                onCompanyItemClicked = { issueFilterMobius.dispatch(Action.ApplyAssignedToFilter(entity)) }
            )
            else -> null
        }
}
