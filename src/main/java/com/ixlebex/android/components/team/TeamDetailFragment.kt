/*
 * Shows the details of one team user. It fills the contact, group, role and permission views from
 * the view model's userData stream, and turns phone and email taps into analytics calls plus
 * external actions. The payload that picks the user arrives through loadData, which holds it until
 * the fragment is visible. onViewCreated then hands it, or one rebuilt from saved state, to the
 * view model, and onSaveInstanceState writes it back out. Subscriptions are kept in
 * viewDisposables and cleared in onDestroyView, which also runs any title reset that the
 * subscription queued.
 */
package com.ixlebex.android.components.team

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.components.R
import com.ixlebex.android.components.databinding.FragmentTeamUserInfoBinding
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.getStringNotNull
import com.ixlebex.android.core.util.FragmentBooleanArgument
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.model.TeamDetailPayload
import com.ixlebex.android.domain.model.TeamUserDetailsModel
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.extensions.makeLinks
import com.ixlebex.android.io.preferences.Preferences
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

/**
 * Overview of a single team user.
 */
@FragmentKey(TeamDetailFragment::class)
@ContributesMultibinding(boundType = Fragment::class, scope = ProjectScope::class)
class TeamDetailFragment @Inject constructor(
    private val teamAnalytics: TeamManagementAnalytics,
    private val projectMode: ProjectMode,
    private val teamDetailsViewModelFactory: TeamDetailViewModel.FactoryFactory,
    preferences: Preferences,
    private val events: TeamDetailsEvents
) : DetailFragment<TeamDetailPayload>(R.layout.fragment_team_user_info) {
    /**
     * Set only in the non-BUILD branch of the userData subscription and run in onDestroyView to
     * put the team title back on the action bar. Once set, it is never cleared back to null.
     */
    private var callOnDestroy: (() -> Unit)? = null

    /**
     * Taken from the payload in onViewCreated. If no payload is found it stays false, so the
     * single-pane navigation bar is configured.
     */
    private var isSplitScreen: Boolean = false

    /**
     * Holds data that loadData received while the fragment was not visible. onViewCreated hands it
     * to the view model and then clears it.
     */
    private var payload: TeamDetailPayload? = null

    override fun loadData(data: TeamDetailPayload) {
        // While the fragment is not visible, the data is parked for onViewCreated. Otherwise it
        // goes straight to the view model and any parked payload is dropped, so only the newest
        // data is kept.
        if (!this.isVisible) {
            payload = data
            return
        }

        teamDetailViewModel.payload = data
        payload = null
    }

    // Defined via arguments
    private val projectUid by FragmentStringArgument(Args.PROJECT_UID)
    /**
     * Both flags are read from the arguments bundle that attachArguments fills.
     */
    private val overrideBackEvent by FragmentBooleanArgument(Args.OVERRIDE_BACK_EVENT)
    private val showToolbar by FragmentBooleanArgument(Args.SHOW_TOOLBAR)

    private val viewDisposables = CompositeDisposable()

    private val externalCommunication by lazy { ExternalCommunication() }
    /**
     * Lazy because it needs a context. It is first used from configureGroupsView, once the view
     * exists.
     */
    private val groupNamesAdapter by lazy {
        GroupNamesAdapter(
            requireContext()
        )
    }

    private val binding: FragmentTeamUserInfoBinding by viewBinding(FragmentTeamUserInfoBinding::bind)

    /**
     * Each read asks ViewModelProvider for the instance scoped to this fragment. The factory built
     * here is only used the first time, when no instance exists yet.
     */
    private val teamDetailViewModel: TeamDetailViewModel
        get() {
            return ViewModelProvider(
                this, teamDetailsViewModelFactory.create(currentUserId)
            ).get(TeamDetailViewModel::class.java)
        }
    /**
     * An empty string when the preference is null. It is passed to the view model factory.
     */
    private val currentUserId = preferences.oxygenUserId.orEmpty()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (overrideBackEvent) {
            // The callback is bound to this fragment's view lifecycle, so it is removed when the
            // view is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                events.onEvent(TeamDetailsEvent.OnBackPressed)
            }
        }

        // The let block ends with an assignment, so it yields Unit rather than null. The
        // saved-state branch after ?: therefore runs only when no payload is pending, and a
        // pending payload takes priority over the restored one.
        this.payload?.let {
            teamDetailViewModel.payload = it
            isSplitScreen = this.payload!!.isSplitScreen
            this.payload = null
        } ?: savedInstanceState?.takeIf { it.containsKey(State.PAYLOAD_ITEM_UID) }?.run {
            val payload = TeamDetailPayload(
                itemUid = getStringNotNull(State.PAYLOAD_ITEM_UID),
                roleUid = getStringNotNull(State.PAYLOAD_ROLE_UID),
                isAdmin = getBoolean(State.PAYLOAD_IS_ADMIN),
                isSplitScreen = getBoolean(State.PAYLOAD_IS_SPLIT)
            )
            teamDetailViewModel.payload = payload
            isSplitScreen = payload.isSplitScreen
        }

        if (!isSplitScreen) {
            configureSingleNavigationBar()
        } else {
            centerTopNavigationBar()
        }

        // This runs after configureSingleNavigationBar, so in the non-split case the listener that
        // sends the back event is the one installed last.
        if (overrideBackEvent) {
            binding.detailAppBarLayout.setNavigationOnClickListener {
                events.onEvent(TeamDetailsEvent.OnBackPressed)
            }
        }

        // The link is only ever shown here, never hidden, so for non-admins its visibility depends
        // on the layout.
        teamDetailViewModel.payload?.let { payload ->
            if (payload.isAdmin) {
                binding.visitToManagePermissions.isVisible = true
            }
        }

        // Every emission rebinds all the views, so both branches of each check below set or clear
        // the state that an earlier emission may have left behind.
        teamDetailViewModel.userData.subscribe { teamUser ->
            binding.scrollView.isVisible = true

            // The host must be an AppCompatActivity; the cast throws otherwise.
            with(activity as AppCompatActivity) {
                supportActionBar?.title = teamUser.displayName
            }

            binding.company.text = teamUser.company
            binding.jobTitle.text = teamUser.title
            binding.email.text = teamUser.email
            binding.phone.text = teamUser.phone

            binding.groupsLabel.text = teamUser.groupLabel
            configureGroupsView(teamUser)

            binding.pendingInvite.isVisible = teamUser.isInvited
            binding.yourBadge.isVisible = teamUser.isCurrentUser

            // A blank URL such as "  " becomes null before it reaches the avatar.
            val photoUrl =
                if (teamUser.photoUrl.isNullOrBlank()) null
                else teamUser.photoUrl
            binding.avatar.setAvatarDetails(teamUser.firstName, teamUser.lastName, photoUrl)

            // The phone number is styled and tappable only when the device can dial and the user
            // has a phone. A tap logs analytics before dialling.
            if (externalCommunication.canPhone(requireContext()) && teamUser.hasPhone) {
                binding.phone.setTextColor(
                    resources.getColor(
                        R.color.colorSecondaryVariant, null
                    )
                )
                teamUser.phone?.let { validPhone ->
                    binding.phone.setOnClickListener {
                        teamAnalytics.personCall(
                            projectUid,
                            teamUser.userId,
                            TeamManagementAnalytics.Source.team_list
                        )
                        externalCommunication.phone(
                            requireActivity(),
                            validPhone
                        )
                    }
                }
            } else {
                binding.phone.setTextColor(
                    resources.getColor(
                        R.color.text_color_secondary, null
                    )
                )
                // Removes a click listener left over from an earlier emission that did allow
                // dialling.
                binding.phone.setOnClickListener(null)
            }

            // Unlike the phone check, this depends only on whether the device can send email, not
            // on the user's data.
            if (externalCommunication.canEmail(requireContext())) {
                binding.email.setTextColor(
                    resources.getColor(
                        R.color.colorSecondaryVariant, null
                    )
                )
                binding.email.setOnClickListener {
                    teamAnalytics.personEmail(
                        projectUid,
                        teamUser.userId,
                        TeamManagementAnalytics.Source.team_list
                    )
                    externalCommunication.email(
                        requireActivity(),
                        teamUser.email
                    )
                }
            } else {
                binding.email.setTextColor(
                    resources.getColor(
                        R.color.text_color_secondary, null
                    )
                )
                binding.email.setOnClickListener(null)
            }

            // BUILD projects show roles and project-level admin status and hide the group views.
            // Other modes show the permission level and groups, hide the role views and queue a
            // title reset for when the view is destroyed.
            if (teamUser.projectMode == ProjectMode.BUILD) {
                hideUnifiedUserViews()
                configurePermissionsViewForAcsUnified(teamUser)
                configureRoleViews(teamUser)
                showTopNavigationBar(teamUser.displayName)
            } else {
                configurePermissionsViewForIxlebex(teamUser)
                hideRolesViwes()
                callOnDestroy = {
                    setTeamTitle()
                }
            }
        }.addTo(viewDisposables)
    }

    /**
     * The bar shows only when the screen is not split and showToolbar is true. For example, with
     * split false and showToolbar false, the first line makes it visible and the second hides it
     * again.
     */
    private fun showTopNavigationBar(displayName: String?) {
        binding.detailAppBarLayout.setTitle(displayName.orEmpty())
        binding.detailAppBarLayout.isVisible = isSplitScreen.not()

        if (!showToolbar) binding.detailAppBarLayout.isVisible = false
    }

    /**
     * Single-pane style: a back icon, start-aligned title, and a tap that goes through the
     * activity's back dispatcher.
     */
    private fun configureSingleNavigationBar() {
        binding.detailAppBarLayout.setNavigationIcon(
            ResourcesCompat.getDrawable(resources, R.drawable.ic_material_back_button, null)
        )
        binding.detailAppBarLayout.titleAlignment = AlloyToolbar.TitleAlignment.START
        binding.detailAppBarLayout.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun centerTopNavigationBar() {
        binding.detailAppBarLayout.titleAlignment = AlloyToolbar.TitleAlignment.CENTER
    }

    private fun hideUnifiedUserViews() {
        binding.groupsLabel.isVisible = false
        binding.groupNamesList.isVisible = false
        binding.noGroups.isVisible = false
        binding.visitIxleBexToManagePermissions.isVisible = false
    }

    private fun hideRolesViwes() {
        binding.roleDivider.isVisible = false
        binding.roleTitle.isVisible = false
        binding.labelRole.isVisible = false
    }

    private fun configureRoleViews(teamUser: TeamUserDetailsModel) {
        binding.roleTitle.text = teamUser.roles
        // A positive count uses the plural resource with the count as its argument, for example 3
        // gives the quantity string for 3. A zero or negative count falls back to the plain role
        // string.
        binding.labelRole.text = if (teamUser.rolesCount > 0) resources.getQuantityString(
            R.plurals.role_count,
            teamUser.rolesCount,
            teamUser.rolesCount
        ) else resources.getString(R.string.role)
    }

    override fun onDestroyView() {
        // Disposing first stops further emissions from touching views that are about to be
        // destroyed, before the queued title reset runs.
        viewDisposables.clear()
        callOnDestroy?.invoke()
        super.onDestroyView()
    }

    internal fun setTeamTitle() {
        (activity as AppCompatActivity).supportActionBar?.setTitle(R.string.team)
    }

    /**
     * Shows the user's permission level and, for admins, a link to manage permissions on the web.
     */
    private fun configurePermissionsViewForIxlebex(teamUser: TeamUserDetailsModel) {
        binding.permissionLevel.text = teamUser.permissionLevel
        // The text is compared with the literal "Admin". Any other value, including null, gets the
        // contact-an-admin text.
        val lastRole = Preferences.getInstance(requireContext()).lastRole
        if (lastRole == "Admin") {
            binding.visitIxleBexToManagePermissions.text = getString(
                R.string.visit_website_permissions, getWebsiteCopy()
            )
            // The website copy inside the formatted text becomes a link that opens
            // IXLEBEX_WEBSITE_URL.
            binding.visitIxleBexToManagePermissions.makeLinks(
                (getWebsiteCopy() to UrlClickableSpan(
                    requireActivity(),
                    IXLEBEX_WEBSITE_URL
                ))
            )
        } else {
            binding.visitIxleBexToManagePermissions.text =
                getString(R.string.contact_admin_to_manage_team_permissions)
        }
    }

    private fun configurePermissionsViewForAcsUnified(teamUser: TeamUserDetailsModel) {
        // When isProjectAdmin is null, the permission level text is left as it was.
        teamUser.isProjectAdmin?.let {
            if (it) {
                binding.permissionLevel.text = resources.getString(R.string.project_admin)
            } else if (!it) {
                binding.permissionLevel.text = resources.getString(R.string.project_member)
            }
        }
    }

    private fun configureGroupsView(teamUser: TeamUserDetailsModel) {
        // The adapter and list settings are applied again on each emission before the new group
        // names are set.
        if (teamUser.hasGroups) {
            binding.groupNamesList.apply {
                adapter = groupNamesAdapter
                setHasFixedSize(true)
                isNestedScrollingEnabled = false
            }
            groupNamesAdapter.setData(teamUser.groupNames)
            binding.groupNamesList.isVisible = true
            binding.noGroups.isVisible = false
        } else {
            binding.groupNamesList.isVisible = false
            binding.noGroups.isVisible = true

            // Same admin check as for permissions: admins get a link to the website, everyone else
            // is told to contact an admin.
            val lastRole = Preferences.getInstance(requireContext()).lastRole
            if (lastRole == "Admin") {
                binding.noGroups.text = getString(
                    R.string.to_do_something_visit_pg_website,
                    getString(R.string.person_not_in_any_group),
                    getWebsiteCopy()
                )

                binding.noGroups.makeLinks(
                    (getWebsiteCopy() to UrlClickableSpan(
                        requireActivity(),
                        IXLEBEX_WEBSITE_URL
                    ))
                )
            } else {
                binding.noGroups.text =
                    getString(R.string.contact_admin_group_editing)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Reads from the view model, so a payload that is still parked in the payload field and
        // not yet handed over is not saved.
        val payload = teamDetailViewModel.payload
        // Keys are written only when a payload exists. The restore path in onViewCreated reads
        // them only when they are present.
        if (payload != null) {
            outState.putString(State.PAYLOAD_ITEM_UID, payload.itemUid)
            outState.putString(State.PAYLOAD_ROLE_UID, payload.roleUid)
            outState.putBoolean(State.PAYLOAD_IS_ADMIN, payload.isAdmin)
            outState.putBoolean(State.PAYLOAD_IS_SPLIT, payload.isSplitScreen)
        }
    }

    /**
     * The when is used as an expression, so these two branches must cover every ProjectMode value.
     * The website copy is chosen by the injected project mode, not by the user's mode.
     */
    private fun getWebsiteCopy(): String =
        projectMode.run {
            getString(
                when (this) {
                    ProjectMode.IXLEBEX -> R.string.ixlebex_for_web
                    ProjectMode.BUILD -> R.string.autodesk_build_for_web
                }
            )
        }

    /**
     * Bundle keys for the saved payload, shared by onSaveInstanceState and the restore path in
     * onViewCreated.
     */
    object State {
        const val PAYLOAD_ITEM_UID = "payload_item_uid"
        const val PAYLOAD_ROLE_UID = "payload_role_uid"
        const val PAYLOAD_IS_ADMIN = "payload_is_admin"
        const val PAYLOAD_IS_SPLIT = "payload_is_split"
    }

    /**
     * Argument keys written by attachArguments and read through the property delegates.
     */
    object Args {
        const val PROJECT_UID = "project_uid"
        const val OVERRIDE_BACK_EVENT = "override_back_event"
        const val SHOW_TOOLBAR = "show_toolbar"
    }

    sealed class TeamDetailsEvent {
        object OnBackPressed : TeamDetailsEvent()
    }

    companion object {
        const val TAG = "TeamDetailFragment"
        const val IXLEBEX_WEBSITE_URL = "https://www.vendor.example"

        /**
         * Creates the arguments bundle if it is missing, then merges the three keys into it. Other
         * existing arguments are kept and these keys are overwritten. Returns the same fragment so
         * calls can be chained.
         */
        fun TeamDetailFragment.attachArguments(
            projectUid: String,
            overrideBackEvent: Boolean = false,
            showToolbar: Boolean = true
        ) = this.apply {
            if (arguments == null) {
                arguments = Bundle()
            }
            requireArguments().putAll(
                Bundle().apply {
                    putString(Args.PROJECT_UID, projectUid)
                    putBoolean(Args.OVERRIDE_BACK_EVENT, overrideBackEvent)
                    putBoolean(Args.SHOW_TOOLBAR, showToolbar)
                }
            )
        }
    }
}
