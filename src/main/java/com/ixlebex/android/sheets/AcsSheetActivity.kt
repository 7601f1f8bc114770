/*
 * Shows one project's sheet screen, where the project comes from the "project_uid" intent extra.
 * onCreate builds a per-project component, injects the fragment factory, installs it before
 * super.onCreate, then wires the toolbar to the navigation controller and starts the project graph
 * at the sheet destination. If the extra is missing, the activity finishes at once and logs an
 * error. Callers through NFCScannerProvider get one lazily created NFC scanner.
 */
package com.ixlebex.android.sheets

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.R
import com.ixlebex.android.components.di.DaggerFragmentFactory
import com.ixlebex.android.core.nfc.NFCScanner
import com.ixlebex.android.core.nfc.NFCScannerProvider
import com.ixlebex.android.di.annotations.SheetActivityComponent
import com.ixlebex.android.extensions.ixleBexApp
import com.ixlebex.pgfoundation.ProjectUid
import javax.inject.Inject
import timber.log.Timber

class AcsSheetActivity: AppCompatActivity(), NFCScannerProvider {

    private var projectUid: ProjectUid? = null
    private lateinit var sheetActivityComponent: SheetActivityComponent

    /**
     * When the navigation controller has no destination to go up to, such as at the start
     * destination, the activity closes itself; returning true marks the event as handled.
     */
    private val appBarConfiguration: AppBarConfiguration = AppBarConfiguration.Builder()
        .setFallbackOnNavigateUpListener {
            finish()
            true
        }
        .build()

    private val navHost: NavHostFragment
        get() = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment

    private val nfcScanner: NFCScanner by lazy { NFCScanner.getInstance(this) }

    /**
     * This is set only by inject in onCreate, so it stays uninitialised when the project extra is
     * missing.
     */
    @Inject
    lateinit var daggerFragmentFactory: DaggerFragmentFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        val projectUidString = intent.getStringExtra("project_uid")

        if (projectUidString != null) {
            projectUid = ProjectUid(projectUidString)
            sheetActivityComponent = ixleBexApp.getProjectComponent(ProjectUid(projectUidString))
                .sheetActivityComponentFactory
                .create(activity = this)
                .also { it.inject(this) }

            // This must come before super.onCreate, because fragments restored from saved state
            // are created there through this factory.
            supportFragmentManager.fragmentFactory = daggerFragmentFactory

            super.onCreate(savedInstanceState)

            setContentView(R.layout.activity_nav_host)

            findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar).setupWithNavController(navHost.navController,
                appBarConfiguration)
            setSupportActionBar(findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar))

            findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar).setNavigationOnClickListener {
                onBackPressed()
            }

            // The start destination is set in code, and the intent extras become that
            // destination's arguments.
            val graph = navHost.navController.navInflater.inflate(R.navigation.navigation_project)
            graph.setStartDestination(R.id.navigation_sheet)
            navHost.navController.setGraph(graph, intent.extras)

        } else {

            // super.onCreate must still run before finish, because an activity that skips it fails
            // its lifecycle check.
            super.onCreate(savedInstanceState)

            finish()

            Timber.e("ProjectUid cannot be null: %s", projectUidString)
        }
    }

    override fun provideScanner(): NFCScanner {
        return nfcScanner
    }

}
