/*
 * Shows a searchable list of users, companies or roles to pick as task filters for one workplan
 * plan, choosing which kind from the fragment arguments. It reads two view models owned by an
 * ancestor log-details fragment: one supplies the candidate list and the current user, the other
 * holds the selected filter. Their streams are combined, so any relevant change rebuilds the list
 * with selection marks and an unassigned header row. Clicks and search edits go back to those view
 * models as actions. Arguments must be attached through attachArguments before the lazy properties
 * are first read.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.filter

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.getStringNotNull
import com.ixlebex.android.core.filters.BaseUserFilterFragment
import com.ixlebex.android.core.filters.FiltersItem
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.schedule.ScheduleUserType
import com.ixlebex.android.schedule.R
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.Serializable
import javax.inject.Inject

/**
 * Registered in the activity-scoped fragment multibinding under its own class, so it can be built
 * with its injected constructor rather than a no-argument one.
 */
@FragmentKey(ScheduleWorkplanTaskUserFilterFragment::class)
@ContributesMultibinding(ActivityScope::class, Fragment::class)
class ScheduleWorkplanTaskUserFilterFragment @Inject constructor(
    private val mobiusFactoryFactory: ScheduleWorkplanTaskFilterMobius.FactoryFactory,
    private val userMobiusFactoryFactory: ScheduleWorkplanTaskUserFilterMobius.FactoryFactory
) : BaseUserFilterFragment() {

    /**
     * Read on first use; requireArguments throws if no arguments bundle was attached.
     */
    private val planUid by lazy { ScheduleWorkplanPlanUid(requireArguments().getStringNotNull(ARG_PLAN_UID)) }

    /**
     * Because the owner is the ancestor fragment, other fragments under that ancestor share this
     * instance, and the factory runs only when no instance exists yet.
     */
    internal val filterMobius: ScheduleWorkplanTaskFilterMobius by viewModels(
        ownerProducer = {
            BaseLogDetailsFragment.Companion.getAsAncestorFrom(this)
        },
        factoryProducer = {
            mobiusFactoryFactory.create(planUid)
        }
    )
    /**
     * A separate view model under the same owner, holding the searchable candidates and current
     * user rather than the selection.
     */
    private val userFilterMobius: ScheduleWorkplanTaskUserFilterMobius by viewModels(
        ownerProducer = {
            BaseLogDetailsFragment.Companion.getAsAncestorFrom(this)
        },
        factoryProducer = {
            userMobiusFactoryFactory.create(planUid)
        }
    )

    /**
     * Throws if the argument is missing or of another type, since the final cast does not accept
     * null.
     */
    internal val userType: ScheduleUserType by lazy {
        val bundle = requireArguments()
        // The typed getSerializable overload is only available from API 33.
        val serializable: Serializable? = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getSerializable(ARG_USER_TYPE, ScheduleUserType::class.java)
        } else {
            bundle.getSerializable(ARG_USER_TYPE) as? ScheduleUserType
        }
        serializable as ScheduleUserType
    }

    override val isShowSearch: Boolean
        get() = true

    /**
     * With no else branch, a new ScheduleUserType value will not compile until it gets a title
     * here.
     */
    override val title: String
        get() = when (userType) {
            ScheduleUserType.USER -> getString(R.string.schedule_workplan_task_filters_assignee_title)
            ScheduleUserType.COMPANY -> getString(R.string.schedule_workplan_task_filters_company_title)
            ScheduleUserType.ROLE -> getString(R.string.schedule_workplan_task_filters_role_title)
        }

    override val searchHint: String
        get() = when (userType) {
            ScheduleUserType.USER -> getString(R.string.schedule_workplan_task_filters_assignee_search_hint)
            ScheduleUserType.COMPANY -> getString(R.string.schedule_workplan_task_filters_company_search_hint)
            ScheduleUserType.ROLE -> getString(R.string.schedule_workplan_task_filters_role_search_hint)
        }

    /**
     * Clears only the selection for this fragment's user type, leaving the other types' filters
     * alone.
     */
    override fun onClearFilter() {
        filterMobius.action(ScheduleWorkplanTaskFilterMobius.Action.ClearFilterUser(userType))
    }

    override fun onSearchQueryChanged(newSearchQuery: CharSequence) {
        userFilterMobius.action(ScheduleWorkplanTaskUserFilterMobius.Action.SearchUsers(newSearchQuery.toString()))
    }

    override fun listenToFilterChanges(): Disposable {
        // Each stream uses distinctUntilChanged, so a change to another type's data, such as a
        // company selection while this fragment shows roles, does not rebuild the list.
        val users = userFilterMobius.renderDataStream
            .map { modelState ->
                modelState[userType]
            }
            .distinctUntilChanged()
        // A missing current user becomes an empty string because the stream cannot carry null; it
        // is turned back into null when passed to updateItems.
        val currentUserUidString = userFilterMobius.renderDataStream
            .map { modelState ->
                modelState.currentUser?.autodeskId?.uidString ?: ""
            }
            .distinctUntilChanged()
        val filter = filterMobius.renderDataStream
            .map { modelState ->
                modelState.filterData.filter.user(userType)
            }
            .distinctUntilChanged()
        val unassigned = filterMobius.renderDataStream
            .map { modelState ->
                modelState.filterData.filter.unassignedUsers.contains(userType)
            }
            .distinctUntilChanged()
        // Emits nothing until all four streams have produced a value, then re-renders on every
        // later change of any one of them.
        return Observable.combineLatest(
            users,
            currentUserUidString,
            filter,
            unassigned
        ) { usersToRender: List<UserModel.Build>,
            currentUserId: String,
            userFilter: Set<UserModel.Build>,
            unassignedFilter: Boolean ->
            val onItemClick: (UserModel.Build) -> Unit = { user ->
                filterMobius.action(ScheduleWorkplanTaskFilterMobius.Action.ToggleFilterUser(user))
            }
            // Header row whose click toggles the unassigned filter for this type; its selected
            // state comes from the unassigned stream.
            val unassignedFiltersItem = FiltersItem.SingleSelectionFiltersItem(
                {
                    filterMobius.action(
                        ScheduleWorkplanTaskFilterMobius.Action.ToggleFilterUnassigned(
                            userType
                        )
                    )
                },
                0,
                getString(R.string.unassigned),
                unassignedFilter
            )
            // Each candidate becomes the item class for its subtype, marked selected when the
            // current filter set contains it, and every item shares the same toggle handler.
            updateItems(
                usersToRender.map { user ->
                    when (user) {
                        is UserModel.Build.Company -> CompanyFilterItem(
                            isSelected = userFilter.contains(user),
                            entity = user,
                            onCompanyItemClicked = onItemClick
                        )

                        is UserModel.Build.Role -> RoleFilterItem(
                            isSelected = userFilter.contains(user),
                            entity = user,
                            onRoleItemClicked = onItemClick
                        )

                        is UserModel.Build.User -> UserFilterItem(
                            isSelected = userFilter.contains(user),
                            entity = user,
                            onUserItemClicked = onItemClick
                        )
                    }
                }, currentUserId.ifEmpty { null }, headerEntities = listOf(unassignedFiltersItem)
            )
        }
            .subscribe()
    }

    companion object {

        private const val ARG_PLAN_UID = "ARG_PLAN_UID"
        private const val ARG_USER_TYPE = "ARG_USER_TYPE"

        /**
         * Merges into any existing bundle instead of replacing it, so unrelated arguments survive
         * and a repeated call only overwrites these two keys.
         */
        fun ScheduleWorkplanTaskUserFilterFragment.attachArguments(
            planUid: ScheduleWorkplanPlanUid,
            userType: ScheduleUserType
        ): ScheduleWorkplanTaskUserFilterFragment {
            if (arguments == null) {
                arguments = Bundle()
            }
            requireArguments().putAll(
                Bundle().apply {
                    putString(ARG_PLAN_UID, planUid.uidString)
                    // Stored as Serializable and read back by userType with the typed or untyped
                    // getter depending on API level.
                    putSerializable(ARG_USER_TYPE, userType)
                }
            )
            return this
        }
    }
}
