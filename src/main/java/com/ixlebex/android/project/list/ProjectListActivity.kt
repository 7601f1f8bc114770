package com.ixlebex.android.project.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.navigation.findNavController
import androidx.navigation.ui.setupActionBarWithNavController
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.activities.BaseUserScopedActivity
import com.ixlebex.android.activities.HomeActivity
import com.ixlebex.android.components.di.DaggerFragmentFactory
import com.ixlebex.android.databinding.ActivityProjectListBinding
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.syncStatus.fragments.SyncTabbedFragment
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexUserFeatureFlag
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic

class ProjectListActivity : BaseUserScopedActivity() {

    /**
     * The graph is stored in [onSaveInstanceState] because there are two options for it, and at
     * runtime the result of [initGraph] may be different than that in a previous launch.
     */
    private var graphResId: Int? = null

    @Inject lateinit var daggerFragmentFactory: DaggerFragmentFactory
    @Inject lateinit var localFlags: LocalFlags
    @Inject lateinit var userFlags: UserFlags

    private val binding: ActivityProjectListBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityProjectListBinding.inflate(layoutInflater)
    }

    private val navController get() = findNavController(R.id.navHostFragment)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read from the launch intent before anything else, so SyncTabbedFragment knows whether
        // this launch came from a notification deep link.
        val isNotificationLaunch = findDeepLinkDestinationExist(
                this.intent, R.id.syncTabbedFragment)
        SyncTabbedFragment.isNotificationLogin = isNotificationLaunch

        // Injection happens before super.onCreate so the injected fields exist when the fragment
        // factory is assigned. Signed-out users still get super.onCreate, because Activity
        // requires it even when finishing at once.
        if (IxleBexApp.getApp(this).appComponent.preferences.isSignedIn) {
            IxleBexApp.getApp(this).userComponent.projectListComponentFactory().create(this).inject(this)
        } else {
            super.onCreate(savedInstanceState)
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
            return
        }

        // Must be set before super.onCreate, because that call restores saved fragments through
        // the fragment manager's factory.
        supportFragmentManager.fragmentFactory = daggerFragmentFactory

        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // hide the app bar on the compose project list, show it everywhere else
        navController.addOnDestinationChangedListener { _, destination, _ ->
            val shouldShowToolbar = destination.id != R.id.projectListFragmentCompose
            binding.appBarLayout.visibility = if (shouldShowToolbar) View.VISIBLE else View.GONE
        }

        // A saved graph id wins over recomputing it, so restored navigation state matches the
        // graph it was saved against even if the flag has changed.
        initGraph(savedInstanceState?.getInt(GRAPH_KEY))

        setSupportActionBar(findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar))
        setupActionBarWithNavController(navController)
    }

    /**
     * Tries to load the graph from a previous launch if possible. This can occur when process death
     * occurs, or the orientation changes. It is possible that at runtime the result of this function
     * may be different than that in a previous launch. Therefore, we store it in
     * [onSaveInstanceState].
     */
    private fun initGraph(previousGraphResId: Int?) {
        // Test run mode or the PROJECT_AQUA_DISABLED flag selects the classic graph. Otherwise the
        // compose graph is used.
        graphResId = previousGraphResId ?: when {
            IxleBexApp.getApp(this).appComponent.appRunMode.isTest() ||
                    userFlags.isEnabled(IxleBexUserFeatureFlag.PROJECT_AQUA_DISABLED)
            -> R.navigation.navigation_project_list
            else -> R.navigation.navigation_project_list_compose
        }

        // Intent extras become the start destination arguments, including any deep link data.
        navController.setGraph(
            navController.navInflater.inflate(graphResId!!),
            intent.extras
        )
    }

    override fun onSupportNavigateUp(): Boolean {
        return findNavController(R.id.navHostFragment).navigateUp() || super.onSupportNavigateUp()
    }

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        // Replaces the stored intent so later reads of intent see the new one, not the original
        // launch intent.
        intent = newIntent
        findNavController(R.id.navHostFragment).handleDeepLink(newIntent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Null only when initGraph never ran, as on the signed-out path that finishes early, so
        // nothing is saved then.
        graphResId?.let {
            outState.putInt(GRAPH_KEY, it)
        }
    }

    companion object {

        private const val GRAPH_KEY = "graph"

        /**
         * Creates an Intent that will properly launch this activity. This is the recommended way to do so for anything
         * outside of this activity and this activity's menu.
         *
         * @param context Context that will be launching this Activity
         */
        @JvmStatic
        @JvmOverloads
        fun getLaunchIntent(context: Context, bundle: Bundle? = null): Intent {
            val intent = Intent(context, ProjectListActivity::class.java)
            bundle?.let {
                intent.putExtras(bundle)
            }
            return intent
        }

        @JvmStatic
        fun getLaunchIntentLogin(context: Context): Intent {
            val intent = getLaunchIntent(context)

            // Clearing the task makes the project list the root after login, so Back cannot return
            // to the sign-in screens.
            val flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.addFlags(flags)
            return intent
        }

        /* Returns true if the destination was present in the deep link target.
         * In case of manifest defined deep links, we cannot distinguish between
         * explcit notification deep links and implicit deep links. */
        fun findDeepLinkDestinationExist(
                intent: Intent,
                @IdRes destinationId: Int): Boolean {
            // This is the extra under which the Navigation library stores deep link destination
            // ids. With no extras or no array, the result is false.
            val deepLinkIds = intent.extras?.getIntArray("android-support-nav:controller:deepLinkIds")
            var containsDestination = false;
            if (deepLinkIds != null) {
                for (id in deepLinkIds) {
                    if (id == destinationId) {
                        containsDestination = true
                        break;
                    }
                }
            }
            return containsDestination
        }
    }

}
