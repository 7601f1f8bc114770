/*
 * Hosts the RFI log screen for one project. The companion's intent() stores the project UUID as a
 * string extra, and onCreate reads it back to inject from that project's component and to create
 * the log fragment. Injection and the fragment factory are set before super.onCreate, because
 * super.onCreate restores any saved fragments and needs the factory to rebuild them.
 */
package com.ixlebex.android.features.rfiv2.log

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.activities.BaseProjectScopedActivity
import com.ixlebex.android.components.di.DaggerFragmentFactory
import com.ixlebex.pgfoundation.ProjectUid
import java.util.UUID
import javax.inject.Inject

class RfiV2LogActivity : BaseProjectScopedActivity() {
    /**
     * Parsed only on first use. UUID.fromString throws if the extra is missing or is not UUID
     * text, so the activity must be started with an Intent built by intent().
     */
    private val projectUid by lazy { UUID.fromString(intent.getStringExtra(projectUidKey)) }

    @Inject lateinit var daggerFragmentFactory: DaggerFragmentFactory

    override val projectUidArg: ProjectUid get() {
        return ProjectUid(projectUid.toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        IxleBexApp.getApp(this).getProjectComponent(projectUidArg).inject(this)
        // This must come before super.onCreate, or fragments restored from saved state would be
        // built without the injected factory.
        supportFragmentManager.fragmentFactory = daggerFragmentFactory
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rfi_v2_log)

        val toolbar = findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // After a configuration change the fragment is restored into the frame, so adding another
        // here would stack a duplicate log.
        if (supportFragmentManager.findFragmentById(R.id.rfiLogFrame) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.rfiLogFrame, RfiV2LogFragment.newInstance(projectUid))
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar Up arrow acts the same as the system back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        private const val projectUidKey = "projectUid"

        @JvmStatic fun intent(context: Context, projectUid: UUID): Intent {
            val intent = Intent(context, RfiV2LogActivity::class.java)
            intent.putExtra(projectUidKey, projectUid.toString())
            return intent
        }
    }
}
