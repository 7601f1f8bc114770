/*
 * Shows a searchable, selectable drill-down list of users, with roles and companies also listed
 * when displayRolesAndCompanies is set. The UsersListMobius view model is built lazily from the
 * inherited fragment arguments. onViewCreated sets up the toolbar and then rebuilds every Epoxy
 * row on each render state. Search text goes from the SearchView into searchViewModel, and the
 * onStart subscription debounces it before calling viewModel.search. The selection leaves through
 * passResults, either from the done button in MULTI mode or as soon as the selection changes in
 * SINGLE mode.
 */
package com.ixlebex.android.components.drillDownLists

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.SearchView
import androidx.fragment.app.viewModels
import com.airbnb.epoxy.EpoxyController
import com.jakewharton.rxbinding3.widget.queryTextChangeEvents
import com.ixlebex.alloy.widget.AlloyButtonFlat
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.components.R
import com.ixlebex.android.components.databinding.FragmentDrillDownUsersListBinding
import com.ixlebex.android.components.extensions.toUsersRolesAndCompanies
import com.ixlebex.android.core.drillDownViews.BaseItemListFragment
import com.ixlebex.android.core.drillDownViews.BaseItemListFragment.Companion.ListSelectionType
import com.ixlebex.android.core.drillDownViews.BaseItemListFragment.Companion.Origin
import com.ixlebex.android.core.drillDownViews.DrillDownItemListFragmentEvents
import com.ixlebex.android.core.drillDownViews.UserListSource
import com.ixlebex.android.core.drillDownViews.UsersListMobius
import com.ixlebex.android.core.drillDownViews.epoxy.UserItemHeader_
import com.ixlebex.android.core.drillDownViews.epoxy.UserItem_
import com.ixlebex.android.core.extensions.plusAssign
import com.ixlebex.android.core.search.SearchViewModel
import com.ixlebex.android.core.util.FragmentIntArgument
import com.ixlebex.android.core.util.FragmentStringListArgument
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.extensions.hideKeyboard
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import java.util.concurrent.TimeUnit
import com.ixlebex.android.alloy.R as AlloyR

abstract class BaseUsersListFragment(
    viewModelFactory: UsersListMobius.Factory,
    drillDownScreenEvents: DrillDownItemListFragmentEvents,
    private val searchViewModelFactory: SearchViewModel.Factory,
) : BaseItemListFragment(
    contentLayoutId = R.layout.fragment_drill_down_users_list,
    drillDownScreenEvents = drillDownScreenEvents
) {
    abstract val origin: Origin

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws through the !!.
     */
    private var _binding: FragmentDrillDownUsersListBinding? = null
    internal val binding get() = _binding!!

    /**
     * Read from the fragment arguments under MAX_ASSIGNEES. The render code treats any value above
     * 1 as a cap on how many users may be selected.
     */
    protected val maxAssignees by FragmentIntArgument(MAX_ASSIGNEES)

    private val searchViewModel: SearchViewModel by viewModels { searchViewModelFactory }
    /**
     * Holds the last title computed by the render subscription, for example "Assignees (2)". The
     * toolbar gets this title back when the search closes, because opening the search sets the
     * title to "".
     */
    var titleString: String = ""

    /**
     * The factory is configured inside the lazy initializer, so the inherited argument values are
     * copied in the first time viewModel is read. It must not be read before the fragment
     * arguments are available. The same factory object is mutated rather than copied.
     */
    protected val viewModel: UsersListMobius by viewModels {
        viewModelFactory.apply {
            this.projectUid = this@BaseUsersListFragment.projectUid
            userIds = itemIds.toSet()
            selectedUsers = selectedItemIds.toSet()
            this.selectionType = this@BaseUsersListFragment.selectionType
            this.origin = this@BaseUsersListFragment.origin
            this.displayRolesAndCompanies = this@BaseUsersListFragment.displayRolesAndCompanies
        }
    }

    /**
     * Compared against each user's autodeskId. A user in this list is marked as already assigned
     * and cannot be selected when maxAssignees is above 1.
     */
    protected val respondedItemIds by FragmentStringListArgument(RESPONDED_USERS)

    /**
     * Adds one company row to the given controller. A click forwards the company to
     * viewModel.itemClicked. Rows can be selected whenever the list is not in NONE mode.
     */
    fun setCompany(
        epoxy: EpoxyController,
        company: UserModel.Build.Company,
        memberCount: Int?,
        isSelected: Boolean,
        isLastElement: Boolean
    ) {
        // The sixth argument receives !isLastElement, so it is true for every row except the last
        // one in its group.
        UserItem_(
            company,
            false,
            false,
            selectionType != ListSelectionType.NONE,
            isSelected,
            !isLastElement,
            { company, _ -> viewModel.itemClicked(company) }
        ).apply {
            memberCount(memberCount)
            // The id combines the class name with the uid, so a company and a role that share a
            // uid still get distinct Epoxy ids.
            id(company::class.java.name, company.uid)
            epoxy.add(this)
        }
    }

    /**
     * Same as setCompany, but for a role row, with the role's member count.
     */
    fun setRole(
        epoxy: EpoxyController,
        role: UserModel.Build.Role,
        memberCount: Int?,
        isSelected: Boolean,
        isLastElement: Boolean,
    ) {
        UserItem_(
            role,
            false,
            false,
            selectionType != ListSelectionType.NONE,
            isSelected,
            !isLastElement,
            { role, _ -> viewModel.itemClicked(role) }
        ).apply {
            memberCount(memberCount)
            id(role::class.java.name, role.uid)
            epoxy.add(this)
        }
    }


    /**
     * Unlike the company and role rows, a user row takes its selectability from
     * userSelectionAllowed, which the caller works out from maxAssignees. Its click handler comes
     * from createClickHandler, which subclasses can override.
     */
    fun setUser(
        epoxy: EpoxyController,
        user: UserModel.Build.User,
        isCurrentUser: Boolean,
        isSelected: Boolean,
        isLastElement: Boolean,
        selectedUsersSize: Int,
        userSelectionAllowed: Boolean
    ) {
        UserItem_(
            user,
            isCurrentUser,
            false,
            userSelectionAllowed,
            isSelected,
            !isLastElement,
            createClickHandler(isSelected)
        ).apply {
            selectedUsersSize(selectedUsersSize)
            id(user::class.java.name, user.uid)
            epoxy.add(this)
        }
    }

    /**
     * Headers are only added in roles-and-companies mode. The header text doubles as its Epoxy id.
     */
    fun setHeader(epoxy: EpoxyController, title: String) {
        if (displayRolesAndCompanies) {
            UserItemHeader_(title).apply {
                id(title)
                epoxy.add(this)
            }
        }
    }

    /**
     * The base handler ignores isSelected and the Int argument and just forwards the clicked item.
     * Subclasses can use isSelected to react differently to selected and unselected rows.
     */
    open fun createClickHandler(isSelected: Boolean): (UserModel.Build, Int) -> Unit =
        { userUid, _ -> viewModel.itemClicked(userUid) }

    /**
     * Each read looks the view up again from the toolbar accessory. The result is null until
     * setToolbar has inflated the accessory layout. The !! throws if the toolbar cannot be found,
     * including after the view is gone.
     */
    protected val doneButton: AlloyButtonFlat?
        get() = view?.findViewById<AlloyToolbar>(AlloyR.id.toolbar)!!.getAccessory<View>()?.findViewById(R.id.doneButton)

    protected val searchButton: AlloyButtonFlat?
        get() = view?.findViewById<AlloyToolbar>(AlloyR.id.toolbar)!!.getAccessory<View>()?.findViewById(R.id.searchView)

    val searchView: SearchView?
        get() = view?.findViewById<AlloyToolbar>(AlloyR.id.toolbar)!!.getAccessory<View>()?.findViewById(R.id.searchView)

    /**
     * Selected entries are mapped to their oxygenId. Entries whose oxygenId is null are left out
     * of the returned set.
     */
    override fun getSelectedItems(): Set<String> =
        (viewModel.currentState).selectedUsers.mapNotNull { it.oxygenId }.toSet()

    override fun onStart() {
        super.onStart()
        // The first distinct query is skipped, so the query already held when the subscription
        // starts does not trigger a search. LATEST keeps only the newest pending query while the
        // 400 ms debounce waits, and the debounce then delivers it on the main thread.
        disposables += searchViewModel.searchQuery
            .map { it.toString() }
            .distinctUntilChanged()
            .skip(1)
            .toFlowable(BackpressureStrategy.LATEST)
            .debounce(400L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe(viewModel::search, Timber::e)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated with attachToRoot set to false, because the fragment manager
        // attaches the returned root itself.
        _binding = FragmentDrillDownUsersListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setToolbar() {
        val toolbar = view?.findViewById<AlloyToolbar>(AlloyR.id.toolbar)

        // The accessory is swapped for the button layout only while it is still a ViewStub.
        // doneButton, searchButton and searchView all read from that inflated layout, so this step
        // must come before any of them is used.
        if ((toolbar!!.getAccessory<View>() as ViewStub?) != null) toolbar.inflateAccesory(R.layout.user_drill_down_app_bar_with_buttons)

        // A showBackBooleanRes of 0 means no resource was given, and the back button is shown by
        // default.
        val showBackButton = if (showBackBooleanRes != 0) resources.getBoolean(showBackBooleanRes) else true

        // Returning false lets SearchView carry out its default close behaviour, which clears the
        // query and collapses the view, after the title is restored and the keyboard hidden.
        val closeListener = {
            view?.findViewById<AlloyToolbar>(AlloyR.id.toolbar)!!.setTitle(titleString)
            searchView?.hideKeyboard()
            false
        }

        // The custom navigation icon and its listener are installed only when the default back
        // button is hidden.
        if (!showBackButton) {
            view?.findViewById<AlloyToolbar>(AlloyR.id.toolbar)!!.setNavigationIcon(R.drawable.ic_arrow_left_white_100)
            view?.findViewById<AlloyToolbar>(AlloyR.id.toolbar)!!.setNavigationOnClickListener {
                // An empty title means the search is open: close it instead of leaving the screen
                if (view?.findViewById<AlloyToolbar>(AlloyR.id.toolbar)!!.title != null &&
                    view?.findViewById<AlloyToolbar>(AlloyR.id.toolbar)!!.title!!.isEmpty()) {
                    view?.findViewById<AlloyToolbar>(AlloyR.id.toolbar)!!.setTitle(titleString)
                    closeListener.invoke()
                } else {
                    activity?.onBackPressed()
                }
            }
        }

        // In NONE mode the search is hidden as well as the done button. Otherwise, opening the
        // search blanks the title, and the navigation listener reads that empty title as "search
        // open".
        if (selectionType != ListSelectionType.NONE) {
            doneButton?.visibility = View.GONE
            searchView?.setOnSearchClickListener {
                view?.findViewById<AlloyToolbar>(AlloyR.id.toolbar)!!.setTitle("")
            }
            searchView?.setOnCloseListener(closeListener)
        } else {
            searchView?.visibility = View.GONE
            doneButton?.visibility = View.GONE
        }

        // The raw SearchView events are debounced by 200 ms here and then by another 400 ms in
        // onStart. skip(1) drops the event that queryTextChangeEvents emits on subscription with
        // the current text. A submit also forwards the query, since it may replace the last text
        // change, and hides the keyboard.
        searchView
            ?.queryTextChangeEvents()
            ?.distinctUntilChanged()
            ?.skip(1)
            ?.debounce(200L, TimeUnit.MILLISECONDS)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe {
                if (it.isSubmitted) {
                    searchViewModel.setSearchQuery(it.queryText.toString())
                    searchView?.hideKeyboard()
                } else {
                    // Typing also blanks the title, so the navigation listener keeps treating the
                    // search as open.
                    view?.findViewById<AlloyToolbar>(AlloyR.id.toolbar)!!.setTitle("")
                    searchViewModel.setSearchQuery(it.queryText.toString())
                }
            }?.let { disposables.add(it) }

        // In MULTI mode the done button starts disabled. The render subscription enables it once
        // isSelectionChanged is true.
        if (selectionType == ListSelectionType.MULTI) {
            doneButton?.visibility = View.VISIBLE
            doneButton?.isEnabled = false
            doneButton?.setOnClickListener { passResults() }
        } else {
            doneButton?.visibility = View.GONE
        }
    }

    /**
     * In roles-and-companies mode the selected users, roles and companies are converted together
     * and sent with the inherited source. The screen closes afterwards unless the source is
     * TRANSITION_REFERENCE. In every other mode the inherited behaviour runs.
     */
    override fun passResults() {
        if (displayRolesAndCompanies) {
            drillDownScreenEvents.onEvent(
                DrillDownItemListFragmentEvents.SelectionEvent.OnSelectionWithRolesAndCompaniesDone(
                    viewModel.currentState.selectedUsers.toList().toUsersRolesAndCompanies(),
                    source
                )
            )

            if (source != UserListSource.TRANSITION_REFERENCE) activity?.onBackPressed()
        } else {
            super.passResults()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbar()

        // Every emission rebuilds all rows from scratch through withModels. The rows therefore
        // always mirror the latest state, and no earlier rows are reused.
        viewModel.renderDataStream.subscribe {
            binding.recyclerView.withModels {
                // The title counts the selection in SINGLE and MULTI modes and the whole container
                // in NONE mode. For example, a title of "Assignees" with 2 selected users becomes
                // "Assignees (2)".
                when (it.selectionType) {
                    ListSelectionType.SINGLE,
                    ListSelectionType.MULTI -> {
                        titleString = "$title (${it.selectedUsers.size})"
                    }
                    ListSelectionType.NONE -> {
                        titleString = "$title (${it.usersCompaniesAndRolesContainer.size()})"
                    }
                }

                this@BaseUsersListFragment.view?.findViewById<AlloyToolbar>(AlloyR.id.toolbar)!!.setTitle(titleString)

                doneButton?.isEnabled = it.isSelectionChanged

                // With an empty container, the empty-state view replaces the list.
                if (it.usersCompaniesAndRolesContainer.isEmpty()) {
                    binding.usersEmptystate.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                } else {
                    binding.usersEmptystate.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                }

                // Flat mode shows every user in container order, and each entry's value marks
                // whether it is selected.
                if (!displayRolesAndCompanies) {
                    it.usersCompaniesAndRolesContainer.users.entries.forEach { userEntry ->
                        val isCurrentUser = userEntry.key.autodeskId == it.currentAutodeskUserId
                        val alreadyAssignedToIssue =
                            respondedItemIds.contains(userEntry.key.autodeskId)
                        // With a cap above 1, a user who already responded can never be toggled.
                        // Other rows stay clickable if they are selected or if the cap has not
                        // been reached. Example: with maxAssignees 3 and 3 selected, the selected
                        // rows can still be unselected, but unselected rows are disabled.
                        val userSelectionAllowed = if (maxAssignees > 1) {
                            !respondedItemIds.contains(userEntry.key.autodeskId)
                                && (userEntry.value || it.selectedUsers.size != maxAssignees)
                        } else {
                            selectionType != ListSelectionType.NONE
                        }
                        UserItem_(
                            userEntry.key,
                            isCurrentUser,
                            alreadyAssignedToIssue,
                            userSelectionAllowed,
                            userEntry.value,
                            true,
                            createClickHandler(userEntry.value)
                        ).apply {
                            selectedUsersSize(it.selectedUsers.size)
                            usedInRFI(true)
                            // The id uses the entry's class name plus the user uid, which keeps it
                            // stable across rebuilds.
                            id(userEntry::class.java.name, userEntry.key.uid)
                            add(this)
                        }
                    }
                } else {
                    //selected items
                    if (it.selectedUsers.isNotEmpty()) {
                        setHeader(this, title)
                        val selectedLast = it.selectedUsers.last()
                        it.selectedUsers.forEach { selected ->
                            val isLastElement =
                                displayRolesAndCompanies &&
                                        selectionType == ListSelectionType.MULTI &&
                                        selected == selectedLast
                            // visitGoldenGateWith takes one lambda for each kind, and the matching
                            // row builder is called. A member count missing from the map becomes a
                            // null count.
                            selected.visitGoldenGateWith({ user ->
                                setUser(
                                    epoxy = this,
                                    user = user,
                                    isCurrentUser = user.autodeskId == it.currentAutodeskUserId,
                                    isSelected = true,
                                    isLastElement = isLastElement, selectedUsersSize = viewModel.currentState.selectedUsers.size,
                                    userSelectionAllowed = true
                                )
                            }, { company ->
                                setCompany(
                                    epoxy = this,
                                    company = company,
                                    memberCount = it.companyMemberCount[company.uid]?.toInt(),
                                    isSelected = true,
                                    isLastElement = isLastElement
                                )
                            }, { role ->
                                setRole(
                                    epoxy = this,
                                    role = role,
                                    memberCount = it.roleMemberCount[role.uid]?.toInt(),
                                    isSelected = true,
                                    isLastElement = isLastElement
                                )
                            })
                        }
                    }

                    //Members
                    it.usersCompaniesAndRolesContainer.users.filter { !it.value }
                        .let { members ->
                            if (members.isNotEmpty()) {

                                // The last key marks which row ends the group.
                                val lastElement = members.keys.last()

                                setHeader(
                                    epoxy = this,
                                    title = resources.getString(R.string.user_header_members)
                                )

                                members.entries.forEach { user ->
                                    setUser(
                                        epoxy = this,
                                        user = user.key,
                                        isCurrentUser = user.key.autodeskId == it.currentAutodeskUserId,
                                        isSelected = false,
                                        isLastElement = lastElement == user.key,
                                        selectedUsersSize = viewModel.currentState.selectedUsers.size,
                                        userSelectionAllowed = if (maxAssignees > 1) {
                                            // With a cap above 1, every unselected member is
                                            // disabled once the selection reaches maxAssignees.
                                            // With a cap of 1 or less, selection is allowed
                                            // whenever the list is not in NONE mode.
                                            !(it.selectedUsers.size == maxAssignees)
                                        } else {
                                            selectionType != ListSelectionType.NONE
                                        }
                                    )
                                }
                            }
                        }

                    //Roles
                    it.usersCompaniesAndRolesContainer.roles.filter { !it.value }
                        .let { roles ->
                            if (roles.isNotEmpty()) {
                                // Roles follow the same pattern: only unselected roles, under
                                // their own header, with the last role marked.
                                val lastRole = roles.keys.last()
                                setHeader(
                                    epoxy = this,
                                    title = resources.getString(R.string.user_header_roles)
                                )
                                roles.forEach { role ->
                                    setRole(
                                        epoxy = this,
                                        role = role.key,
                                        memberCount = it.roleMemberCount[role.key.uid]?.toInt(),
                                        isSelected = false,
                                        isLastElement = lastRole == role.key
                                    )
                                }
                            }
                        }

                    //Companies
                    it.usersCompaniesAndRolesContainer.companies.filter { !it.value }
                        .let { companies ->
                            if (companies.isNotEmpty()) {
                                // Companies follow the same pattern, and their counts come from
                                // companyMemberCount.
                                val lastCompany = companies.keys.last()
                                setHeader(
                                    epoxy = this,
                                    title = resources.getString(R.string.user_header_companies)
                                )
                                companies.forEach { company ->
                                    setCompany(
                                        epoxy = this,
                                        company = company.key,
                                        memberCount = it.companyMemberCount[company.key.uid]?.toInt(),
                                        isSelected = false,
                                        isLastElement = lastCompany == company.key
                                    )
                                }
                            }
                        }
                }
                // In SINGLE mode a changed selection is passed on at once from inside the model
                // build, so the user does not have to press the done button.
                if (it.isSelectionChanged && it.selectionType == ListSelectionType.SINGLE) {
                    passResults()
                }
            }
        }.addTo(disposables)
    }

    /**
     * These are the argument keys that maxAssignees and respondedItemIds are read from. Callers
     * building this fragment's arguments must use the same keys.
     */
    companion object {
        private const val MAX_ASSIGNEES = "max_assignees"
        private const val RESPONDED_USERS = "responded_users"
    }
}
