/*
 * Hosts the team screen for one project: a stack of TeamFragment screens, an invite button and a
 * filter drawer on the end side. onCreate injects dependencies and installs the fragment factory,
 * then subscribes to the TeamViewModel streams. Picking a group, or a group uid passed in the
 * launch intent, pushes a new TeamFragment onto the fragment back stack through
 * replaceTeamFragment. onBackPressed unwinds child stacks first, then the activity's stack. When
 * that stack is empty it returns to ProjectActivity. All Rx subscriptions share one
 * CompositeDisposable, which is cleared in onDestroy.
 */
package com.ixlebex.android.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider

import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.components.di.DaggerFragmentFactory
import com.ixlebex.android.components.team.TeamManagementAnalytics
import com.ixlebex.android.controllers.team.TeamFilterFragment
import com.ixlebex.android.controllers.team.TeamFragment
import com.ixlebex.android.controllers.team.TeamViewModel
import com.ixlebex.android.controllers.team.TeamViewModelFactory
import com.ixlebex.android.core.extensions.getStringExtraNotNull
import com.ixlebex.android.databinding.ActivityTeamBinding
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.android.fragments.InviteUserDialogFragment
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.android.navigation.NavigationHandler
import com.ixlebex.android.project.home.ProjectActivity
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.utility.Optional

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import javax.inject.Inject

import timber.log.Timber

class TeamActivity : BaseProjectScopedActivity() {

    /**
     * Intent extra keys. The project uid key is read on every access to projectUidArg; the group
     * uid key is only read by maybeDeepLinkToGroup.
     */
    object Extras {
        const val PROJECT_UID_KEY = "project_uid_key"
        const val DEEP_LINK_GROUP_UID = "deep_link_group_uid_key"
    }

    @Inject lateinit var daggerFragmentFactory: DaggerFragmentFactory
    @Inject lateinit var teamAnalytics: TeamManagementAnalytics
    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var userUid: UserUid
    @Inject lateinit var networkState: NetworkState

    /**
     * Unsynchronised lazy is enough because the binding is only touched on the main thread, first
     * by setContentView in onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityTeamBinding.inflate(layoutInflater)
    }

    /**
     * The ViewModel is stored under the factory's tag rather than the default class key, and is
     * built on first use. That first use is the selectedItem subscription, after injection.
     */
    private val teamViewModel: TeamViewModel by lazy {
        val viewModelFactory = TeamViewModelFactory(IxleBexApp.getApp(this), projectUidArg.uidString)
        ViewModelProvider(this, viewModelFactory)
                .get(viewModelFactory.tag(), TeamViewModel::class.java)
    }

    /**
     * Caches the drawer's filter fragment so ensureFilterFragment looks it up or creates it at
     * most once per activity instance.
     */
    private var filterFragment: TeamFilterFragment? = null

    private val disposables = CompositeDisposable()

    /**
     * Built anew from the launch intent on each access; getStringExtraNotNull is the only source
     * of the project uid used throughout.
     */
    override val projectUidArg: ProjectUid
        get() = ProjectUid(intent.getStringExtraNotNull(Extras.PROJECT_UID_KEY))

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields, including the fragment
        // factory, exist before the framework restores any saved fragments.
        IxleBexApp.getApp(this).getProjectComponent(projectUidArg).inject(this)

        // Must be set before super.onCreate, because that call recreates saved fragments through
        // the manager's factory.
        supportFragmentManager.fragmentFactory = daggerFragmentFactory

        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSupportActionBar(findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar))

        supportActionBar?.let {
            it.setDisplayShowHomeEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
            it.title = getString(R.string.team)
        }

        // Selecting a group shows that group's members in a new TeamFragment.
        teamViewModel.selectedItem
            .map { it.user }
            .ofType(UserModel.IxleBex.Group::class.java)
            .doOnNext { group ->
                teamAnalytics.viewGroup(projectUidArg.uidString, group.uid, group.name)
            }.subscribe { group ->
                replaceTeamFragment(
                    projectUid = projectUidArg.uidString,
                    groupUid = group.uid,
                    tag = "TeamFragment" + group.uid
                )
            }.addTo(disposables)

        binding.inviteFab.root.setOnClickListener {
            if (networkState.isConnected) {
                teamAnalytics.inviteNew(projectUidArg.uidString)
                // Going through the installed factory, rather than a constructor, lets the dialog
                // be built by the Dagger-backed factory like the restored fragments.
                val fragmentFactory = supportFragmentManager.fragmentFactory
                (fragmentFactory.instantiate(
                    InviteUserDialogFragment::class.java.classLoader!!,
                    InviteUserDialogFragment::class.java.name
                ) as InviteUserDialogFragment)
                    .show(supportFragmentManager, InviteUserDialogFragment.TAG)
            } else {
                Toast.makeText(
                    this,
                    R.string.network_connection_error,
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        // Maps the boolean stream to a visibility constant: true gives VISIBLE, false gives GONE,
        // so a hidden button takes no layout space.
        teamViewModel.isFabVisible
            .map {
                if (it) View.VISIBLE else View.GONE
            }
            .subscribe { visibility ->
                binding.inviteFab.root.visibility = visibility
            }
            .addTo(disposables)

        // Creates the filter fragment the first time the drawer is dragged, so a swipe-open shows
        // content without going through the menu item.
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                super.onDrawerSlide(drawerView, slideOffset)
                ensureFilterFragment()
            }
        })

        // Only on first creation; after recreation the fragment manager restores the back stack,
        // and repeating this would stack a second root fragment.
        if (savedInstanceState == null) {
            replaceTeamFragment(
                projectUid = projectUidArg.uidString,
                tag = "TeamFragment"
            )
            // Runs after the root fragment is queued, so a deep-linked group sits above the
            // project-wide list and back returns to it.
            maybeDeepLinkToGroup()
            teamAnalytics.viewTeam(projectUidArg.uidString)
        }
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Does nothing unless the intent carries a group uid. take(1) reacts to the first repository
     * emission only. observeOn moves the fragment transaction to the main thread.
     */
    private fun maybeDeepLinkToGroup() {
        intent.getStringExtra(Extras.DEEP_LINK_GROUP_UID)?.let { deepLinkGroupUid ->
            userRepository.getGroup(deepLinkGroupUid, projectUidArg.uidString)
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { group ->
                    when (group) {
                        // An unknown group is handed to NavigationHandler with this activity as
                        // the failed one, instead of showing an empty group screen.
                        Optional.None -> {
                            NavigationHandler.handleError(
                                IllegalStateException("Tried to open a Group that doesn't exist on the client. Sync the project."),
                                failedActivity = this,
                                projectUid = projectUidArg.uidString
                            )
                        }
                        is Optional.Some -> {
                            Timber.v("checkDeepLinking group.isPresent == true user uid: %s", userUid.toString())
                            replaceTeamFragment(
                                projectUid = projectUidArg.uidString,
                                groupUid = deepLinkGroupUid,
                                userUid = userUid.toString(),
                                tag = "TeamFragment"
                            )
                        }
                    }
                }
                .addTo(disposables)
        }
    }

    /**
     * The tag lookup finds a fragment the manager restored after recreation. A new one is only
     * created and committed when none exists. Assigning the field before the asynchronous commit
     * finishes keeps repeated calls from adding a second one.
     */
    private fun ensureFilterFragment() {
        if (filterFragment != null) {
            return
        }

        val fm = supportFragmentManager
        filterFragment =
            fm.findFragmentByTag(TeamFilterFragment.TAG) as TeamFilterFragment?
        if (filterFragment == null) {
            filterFragment = TeamFilterFragment.newInstance(projectUidArg.uidString)
            fm.beginTransaction()
                .replace(
                    R.id.filter_fragment_container,
                    filterFragment!!,
                    TeamFilterFragment.TAG
                )
                .commit()
        }
    }

    /**
     * The home arrow goes through the overridden onBackPressed, so it follows the same child-stack
     * and ProjectActivity rules as the system back key.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.menu_filters -> {
                ensureFilterFragment()
                toggleFilterDrawer()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The filter drawer is the END-gravity drawer; this opens it when closed and closes it
     * otherwise.
     */
    private fun toggleFilterDrawer() {
        if (!binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            binding.drawerLayout.openDrawer(GravityCompat.END)
        } else {
            binding.drawerLayout.closeDrawer(GravityCompat.END)
        }
    }

    /**
     * The first visible fragment with entries on its child back stack consumes the press and pops
     * one entry. Otherwise super pops the activity's own stack.
     */
    override fun onBackPressed() {
        for (fragment in supportFragmentManager.fragments) {
            if (fragment.isVisible && fragment.childFragmentManager.backStackEntryCount > 0) {
                fragment.childFragmentManager.popBackStack()
                return
            }
        }
        // default fragment behavior
        super.onBackPressed()
        // Every TeamFragment, including the root, is added to the back stack, so the count reaches
        // zero when the root is popped. Example: default launch gives 1, selecting a group gives
        // 2. Back drops to 1 and stays here. Back again drops to 0 and reopens ProjectActivity on
        // the MORE tab, clearing activities above it.
        if (supportFragmentManager.backStackEntryCount == 0) {
            val intent =
                ProjectActivity.getLaunchIntent(this, projectUidArg.uidString, ProjectActivity.Tab.MORE)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Each call replaces the container's fragment and adds a back stack entry. The tag only labels
     * the fragment: the root and a deep-linked group both use "TeamFragment", while groups chosen
     * from the list get the group uid appended.
     */
    private fun replaceTeamFragment(
        projectUid: String,
        groupUid: String? = null,
        userUid: String? = null,
        tag: String
    ) {
        val fragmentFactory = supportFragmentManager.fragmentFactory
        val fragment = fragmentFactory.instantiate(
            TeamFragment::class.java.classLoader!!,
            TeamFragment::class.java.name
        ) as TeamFragment
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.teamFragmentContainer,
                with(TeamFragment) {
                    // with(TeamFragment) makes the companion object the receiver so
                    // attachArguments can be called on the fragment. Its return value is what goes
                    // into the container.
                    fragment.attachArguments(
                        projectUid = projectUid,
                        groupUid = groupUid,
                        userUid = userUid
                    )
                },
                tag
            )
            .addToBackStack(null)
            .commit()
    }

    companion object {

        /**
         * Launches straight into a group: onCreate shows the project list first, then
         * maybeDeepLinkToGroup pushes the group on top.
         */
        @JvmStatic
        fun getDeepLinkIntent(
            context: Context,
            projectUid: String,
            groupUid: String
        ): Intent {
            return Intent(context, TeamActivity::class.java).apply {
                putExtra(Extras.PROJECT_UID_KEY, projectUid)
                putExtra(Extras.DEEP_LINK_GROUP_UID, groupUid)
            }
        }

        /**
         * Carries only the project uid, so the screen opens on the project-wide team list.
         */
        @JvmStatic
        fun getDefaultIntent(
            context: Context,
            projectUid: String
        ): Intent {
            return Intent(context, TeamActivity::class.java).apply {
                putExtra(Extras.PROJECT_UID_KEY, projectUid)
            }
        }
    }
}
