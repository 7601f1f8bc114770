/*
 * Base for project-scoped activities that host one child graph of the shared project navigation
 * graph in a NavHostFragment, with a toolbar and a touch hook. onCreate injects project-scoped
 * dependencies and installs the Dagger fragment factory before super.onCreate, because fragments
 * restored there are built by that factory. It then inflates the project graph, replaces its start
 * destination with the subclass's child graph id and sets the graph with the subclass's arguments.
 * Touch events go to the injected dispatcher first and reach normal dispatch only when it does not
 * consume them.
 */
package com.ixlebex.android.activities

import android.os.Bundle
import android.view.MotionEvent
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.components.di.DaggerFragmentFactory
import com.ixlebex.android.core.util.TouchEventDispatcher
import com.ixlebex.android.navigation.ProjectActivityToolbarPresenter
import javax.inject.Inject

abstract class BaseNavHostActivity : BaseProjectScopedActivity() {

    @Inject
    lateinit var fragmentFactory: DaggerFragmentFactory
    @Inject
    lateinit var touchEventDispatcher: TouchEventDispatcher
    private val appBarConfiguration = AppBarConfiguration.Builder()
            .setFallbackOnNavigateUpListener {
                // Nothing left to navigate up to, so close the activity
                finish()
                true
            }.build()
    private val toolbarPresenter = ProjectActivityToolbarPresenter(appBarConfiguration = appBarConfiguration)

    abstract fun childNavGraphId(): Int
    abstract fun startDestinationArgs(): Bundle

    private fun injectDependencies() {
        // Depends on projectUidArg, so subclasses must be able to supply it before super.onCreate
        // has run.
        IxleBexApp.getApp(this)
                .getProjectComponent(projectUidArg)
                .projectActivityComponentFactory
                .create(this)
                .inject(this)
    }

    /**
     * Looked up on each access; it resolves only after setContentView has inflated the layout
     * holding the fragment.
     */
    private val navHost: NavHostFragment
        get() = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        injectDependencies()
        supportFragmentManager.fragmentFactory = fragmentFactory

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nav_host)

        val navController = navHost.findNavController()
        val navGraph = navController.navInflater.inflate(R.navigation.navigation_project)
        // The graph then opens directly on the subclass's child graph instead of the project
        // graph's own start.
        navGraph.setStartDestination(childNavGraphId())
        navController.setGraph(navGraph, startDestinationArgs())

        toolbarPresenter.bindView(
                lifecycleOwner = this,
                view = ProjectActivityToolbarPresenter.BoundViews(
                        activity = this,
                        navHostFragment = navHost,
                        appbar = findViewById(R.id.appBarLayout)
                ),
                savedInstanceState = savedInstanceState
        )
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        return if (touchEventDispatcher.dispatchTouchEvent(event)) {
            true
        } else {
            super.dispatchTouchEvent(event)
        }
    }
}
