/*
 * Provides the submittals version of the shared users drill-down list. attachArguments writes the
 * argument bundle the base list fragment works from, and the origin override marks the list as
 * coming from submittals. The project uid comes from injection rather than from the caller.
 */
package com.ixlebex.android.acc.submittals.details

import android.os.Bundle
import com.ixlebex.android.components.drillDownLists.BaseUsersListFragment
import com.ixlebex.android.core.drillDownViews.BaseItemListFragment
import com.ixlebex.android.core.drillDownViews.DrillDownItemListFragmentEvents
import com.ixlebex.android.core.drillDownViews.UserListSource
import com.ixlebex.android.core.drillDownViews.UsersListMobius
import com.ixlebex.android.core.search.SearchViewModel
import com.ixlebex.pgfoundation.ProjectUid
import java.util.ArrayList
import javax.inject.Inject

/**
 * Users list shown for submittals, configured through [attachArguments].
 */
class GGSubmittalUsersListFragment @Inject constructor(
	private val currentProjectUid: ProjectUid,
	viewModelFactory: UsersListMobius.Factory,
	drillDownScreenEvents: DrillDownItemListFragmentEvents,
	searchViewModelFactory: SearchViewModel.Factory
) : BaseUsersListFragment(
	viewModelFactory,
	drillDownScreenEvents,
	searchViewModelFactory
) {

	// merges the list arguments into this fragment's existing arguments, creating them if missing
	fun attachArguments(userIds: ArrayList<String>, title: String, showBackBooleanRes: Int) : BaseUsersListFragment {
		// A fragment's arguments start out null, so a bundle is created first, or requireArguments
		// below would throw.
		if(arguments == null){
			arguments = Bundle()
		}
		requireArguments().apply {
			val bundle = Bundle().apply {
				putString("ARG_PROJECT_UID", currentProjectUid.uidString)
				putStringArrayList("ARG_ITEMS", userIds)
				putString("ARG_TITLE", title)
				putSerializable("ARG_SELECTION_TYPE", BaseItemListFragment.Companion.ListSelectionType.NONE)
				putInt("ARG_SHOW_BACK_BOOLEAN_RES", showBackBooleanRes)
				putBoolean("FROM_REFERENCE", false)
				putSerializable("SOURCE", UserListSource.UNSPECIFIED)
				putBoolean("DISPLAY_ROLES_AND_COMPANIES", true)
			}
			// putAll overwrites any entries that already use these keys and keeps unrelated ones,
			// so calling attachArguments again replaces the items, title and flags.
			putAll(bundle)
		}

		// Returning the same instance lets the call be chained wherever a BaseUsersListFragment is
		// expected.
		return this
	}

	override val origin: BaseItemListFragment.Companion.Origin
		get() = BaseItemListFragment.Companion.Origin.SUBMITTALS

	/**
	 * No extra component setup is done for this subclass.
	 */
	override fun initializeComponent() {}
}
