/*
 * Runs the team screen as a master/detail pair: a TeamMasterFragment list and a TeamDetailFragment
 * pane, both built from this fragment's arguments. A detail pane opens either from a selection
 * emitted by the shared TeamViewModel in onStart, or from a payload restored from saved state in
 * onViewCreated. Subscriptions are split into two groups: stopDisposables is cleared in onStop and
 * viewDisposables in onDestroyView. The visualization state stream sets the detail placeholder and
 * the lateinit currentVisualizationState, which the empty-message subscription in onStart reads,
 * so it must already be assigned or the read throws.
 */
package com.ixlebex.android.controllers.team

import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.components.team.TeamDetailFragment
import com.ixlebex.android.components.team.TeamManagementAnalytics
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.getStringNotNull
import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.extensions.isUser
import com.ixlebex.android.domain.model.TeamDetailPayload
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.fragments.MasterDetailFragment
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

@FragmentKey(clazz = TeamFragment::class)
@ContributesMultibinding(boundType = Fragment::class, scope = ProjectScope::class)
class TeamFragment @Inject constructor(val teamAnalytics: TeamManagementAnalytics) :
    MasterDetailFragment<TeamMasterFragment, TeamDetailFragment, TeamDetailPayload>() {

    /*
     * Lifecycle
     */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()

        // Read in saved instance state
        savedInstanceState?.let {
            // Both uids are written only when the detail pane was visible at save time, so this
            // check skips the restore otherwise. isAdmin falls back to false when missing, and
            // split mode comes from the current isSplitView() rather than the saved
            // PAYLOAD_IS_SPLIT flag.
            if (it.containsKey(PAYLOAD_ITEM_UID) && it.containsKey(PAYLOAD_ROLE_UID)) {
                val itemUid = it.getStringNotNull(PAYLOAD_ITEM_UID)
                val roleUid = it.getStringNotNull(PAYLOAD_ROLE_UID)
                val isAdmin = it.getBoolean(PAYLOAD_IS_ADMIN)
                payload = TeamDetailPayload(itemUid, roleUid, isAdmin, isSplitView())
                showDetailFragment(payload)
            }
        }
    }

    /**
     * These subscriptions are recreated on every start and dropped on every stop, so selections
     * are handled only while the fragment is started.
     */
    override fun onStart() {
        super.onStart()

        // Create detail payload for item and show detail fragment
        teamViewModel.selectedItem
            .filter { it.user.isUser() }
            .map {
                // The filter above passes only users. A user that is not a IxleBex user gets an
                // empty role uid instead of null.
                Triple(
                    it.user.uid,
                    when (val user = it.user) {
                        is UserModel.IxleBex.User -> user.roleUid
                        else -> null
                    } ?: "",
                    it.isCurrentUserAdmin
                )
            }
            .doOnNext { teamAnalytics.viewPerson(projectUid, it.first) }
            .subscribe { pair ->
                masterFragment.binding.appBarWithLargeToolbar.clearSearchInputText()
                // The triple is named pair but holds three values: user uid, role uid (empty for
                // non-IxleBex users) and the admin flag. The search text is cleared before the
                // detail pane is shown.
                payload = TeamDetailPayload(
                    itemUid = pair.first,
                    roleUid = pair.second,
                    isAdmin = pair.third,
                    isSplitScreen = isSplitView()
                )
                showDetailFragment(payload)
            }
            .addTo(stopDisposables)

        // Show/hide empty message
        teamViewModel.shouldShowEmptyMessage
            .subscribe { showEmptyText(it, currentVisualizationState) }
            .addTo(stopDisposables)
    }

    /**
     * clear() rather than dispose() keeps the composite usable, so the next onStart can add new
     * subscriptions to it.
     */
    override fun onStop() {
        stopDisposables.clear()
        super.onStop()
    }

    /**
     * Matches the visualization-state subscription added in initView, which runs from
     * onViewCreated.
     */
    override fun onDestroyView() {
        viewDisposables.clear()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        payload?.let {
            // This return leaves onSaveInstanceState itself, because let is inline, so a hidden
            // detail pane saves nothing and no restore happens later.
            if (isDetailFragmentVisible.not()) return
            outState.putString(PAYLOAD_ITEM_UID, it.itemUid)
            outState.putString(PAYLOAD_ROLE_UID, it.roleUid)
            outState.putBoolean(PAYLOAD_IS_ADMIN, it.isAdmin)
            outState.putBoolean(PAYLOAD_IS_SPLIT, it.isSplitScreen)
        }
    }

    /*
     * Configuration
     */

    private fun initView() {
        (activity as AppCompatActivity).supportActionBar?.title = getString(R.string.team)
        // Enables clicks on links inside the Html-built empty texts.
        emptyText.apply {
            linksClickable = true
            movementMethod = LinkMovementMethod.getInstance()
        }

        // Passes the split mode to the view model before the state stream is subscribed.
        teamViewModel.isSplitScreen(isSplitView())

        // This is added to viewDisposables, so it lives as long as the view and is disposed in
        // onDestroyView.
        teamViewModel.getCurrentVisualizationState(groupUid).subscribe { it ->
            currentVisualizationState = it
            // Only AcsUnifiedAllUserList changes visibility, hiding the detail text and showing
            // emptyStateView. The other two states only swap the detail placeholder string and
            // leave visibility as it is.
            when (it) {
                State.VisualizationState.AcsUnifiedAllUserList -> {
                    detailEmptyText?.visibility = View.GONE
                    emptyStateView?.visibility = View.VISIBLE
                }
                State.VisualizationState.IxlebexAllUserList -> detailEmptyText?.setText(R.string.team_detail_empty_main)
                State.VisualizationState.IxlebexGroupUsersList -> detailEmptyText?.setText(R.string.team_detail_empty_group)
            }
        }.addTo(viewDisposables)
    }

    /**
     * Builds the detail fragment through the child manager's FragmentFactory instead of a direct
     * constructor call, then attaches the project uid.
     */
    override fun getNewDetailFragment(): TeamDetailFragment {
        val fragment = childFragmentManager
            .fragmentFactory
            .instantiate(TeamDetailFragment::class.java.classLoader!!, TeamDetailFragment::class.java.name) as TeamDetailFragment
        return with(TeamDetailFragment) { fragment.attachArguments(projectUid) }
    }

    override fun getNewMasterFragment(): TeamMasterFragment {
        return TeamMasterFragment.newInstance(projectUid, groupUid, userUid, isTopLevel)
    }

    @Suppress("FoldInitializerAndIfToElvis")
    override fun getEmptyText(state: State.VisualizationState): CharSequence {
        // The group check wins over the state: with a groupUid of "g1" and AcsUnifiedAllUserList,
        // the group text is still returned.
        return if (isShowingAGroup()) {
            getForGroupEmptyText()
        } else {
            if (state == State.VisualizationState.AcsUnifiedAllUserList) {
                getAcsUnifiedEmptyText()
            } else {
                getDefaultEmptyText()
            }
        }
    }

    private fun getDefaultEmptyText(): Spanned {
        return Html.fromHtml(getString(R.string.empty_text_team_default))
    }

    private fun getAcsUnifiedEmptyText(): Spanned {
        return Html.fromHtml(getString(R.string.empty_text_team_acs_unified))
    }

    private fun getForGroupEmptyText(): Spanned {
        // The exact string "Admin" selects the admin text; any other stored value, including a
        // different case, gets the other text.
        return if (IxleBexApp.getApp(requireContext()).preferences.lastRole == "Admin") {
            Html.fromHtml(getString(R.string.empty_text_team_group_admin))
        } else {
            Html.fromHtml(getString(R.string.empty_text_team_group_pleb))
        }
    }

    /*
     * Member Variables
     */

    private val navArgs : TeamFragmentArgs by navArgs()
    /**
     * The arguments bundle is checked first and the nav args are the fallback. The !! throws if
     * both are null, and lazy caches the first result.
     */
    private val projectUid by lazy { (requireArguments().getString(Args.PROJECT_UID) ?: navArgs.projectUid)!! }
    /**
     * This key is not in Args and attachArguments never sets it, so the value is false unless
     * another caller puts it in the bundle.
     */
    private val isTopLevel by lazy { requireArguments().getBoolean("isTopLevel", false) }
    /**
     * These are getters, not cached values, so each access reads the current arguments bundle
     * again.
     */
    private val groupUid: String? get() = requireArguments().getString(Args.GROUP_UID)
    private val userUid: String? get() = requireArguments().getString(Args.USER_UID)
    private val stopDisposables = CompositeDisposable()
    private val viewDisposables = CompositeDisposable()
    private var payload: TeamDetailPayload? = null

    /**
     * Assigned only by the visualization-state subscription in initView.
     */
    private lateinit var currentVisualizationState: State.VisualizationState

    /*
     * View Model Configuration
     */

    private val teamViewModel: TeamViewModel by lazy {
        // The factory tag keys the instance in the activity's store, so it survives recreation of
        // this fragment. Fragments in the same activity that use the same tag share it.
        val viewModelFactory = TeamViewModelFactory(IxleBexApp.getApp(requireContext()), projectUid)
        ViewModelProvider(requireActivity().viewModelStore, viewModelFactory).get(
            viewModelFactory.tag(),
            TeamViewModel::class.java
        )
    }

    /*
     * States
     */

    private fun isShowingAGroup() = groupUid != null

    /**
     * These three states drive both the detail placeholder in initView and the choice made in
     * getEmptyText.
     */
    object State {
        sealed class VisualizationState {
            object AcsUnifiedAllUserList : VisualizationState()
            object IxlebexAllUserList : VisualizationState()
            object IxlebexGroupUsersList : VisualizationState()
        }
    }

    /*
     * Constants
     */

    object Args {
        const val PROJECT_UID = "projectUid"
        const val GROUP_UID = "groupUid"
        const val USER_UID = "userUid"
    }

    companion object {
        const val TAG = "TeamFragment"
        private const val PAYLOAD_ITEM_UID = "payload_item_uid"
        private const val PAYLOAD_ROLE_UID = "payload_role_uid"
        private const val PAYLOAD_IS_ADMIN = "payload_is_admin"
        private const val PAYLOAD_IS_SPLIT = "payload_is_split"

        /**
         * @param projectUid Uniquely identifies the project to perform all work over
         * @param groupUid Uniquely identifies the group the user chose
         * @param userUid Unique identifier of a user to show
         * @return The fragment for chaining.
         */
        fun TeamFragment.attachArguments(
            projectUid: String,
            groupUid: String? = null,
            userUid: String? = null
        ): TeamFragment {
            // Existing arguments are kept and merged. putAll overwrites matching keys, and null
            // group or user values are stored as null, so isShowingAGroup then returns false.
            if(arguments == null) {
                arguments = Bundle()
            }
            arguments?.let { bundle ->
                bundle.putAll(bundleOf(
                    Args.PROJECT_UID to projectUid,
                    Args.GROUP_UID to groupUid,
                    Args.USER_UID to userUid
                ))
            }
            // Returns the receiver so the call can be chained after instantiation.
            return this
        }
    }
}
