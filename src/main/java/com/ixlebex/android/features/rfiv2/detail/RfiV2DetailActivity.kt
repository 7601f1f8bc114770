/*
 * Hosts the screen that shows one RFI. The companion's intent() puts the RFI uid and project uid
 * into extras, and onCreate reads them back to add a RfiV2DetailFragment into the root container.
 * The toolbar's home button acts as back. The project uid extra is read both by projectUidArg and
 * when the fragment is created.
 */
package com.ixlebex.android.features.rfiv2.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.R
import com.ixlebex.android.activities.BaseProjectScopedActivity
import com.ixlebex.pgfoundation.ProjectUid

class RfiV2DetailActivity : BaseProjectScopedActivity() {

    /**
     * Force-unwraps the extras and casts to String, so an intent not built by intent() throws
     * here; the value is re-read on every access rather than stored.
     */
    override val projectUidArg: ProjectUid get() = ProjectUid(intent.extras!![ARG_PROJECT_UID] as String)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rfi_v2_detail)
        val toolbar = findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        // After a configuration change the fragment manager restores the fragment added earlier,
        // so adding only when none is found keeps a second copy from stacking on top.
        val existingFragment = supportFragmentManager.findFragmentById(R.id.rfiV2ActivityRoot)
        if (existingFragment == null) {
            val rfiV2Uid = intent.extras!![ARG_RFIV2_UID] as String
            val projectUid = intent.extras!![ARG_PROJECT_UID] as String
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.rfiV2ActivityRoot, RfiV2DetailFragment.newInstance(rfiV2Uid, projectUid))
                    .commit()
        }
    }

    /**
     * Only the home (up) item is handled here; any other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    companion object {
        private const val ARG_PROJECT_UID = "ARG_PROJECT_UID"
        private const val ARG_RFIV2_UID = "ARG_RFIV2_UID"

        @JvmStatic
        fun intent(context: Context, rfiV2Uid: String, projectUid: String): Intent {
            return Intent(context, RfiV2DetailActivity::class.java).apply {
                putExtra(ARG_RFIV2_UID, rfiV2Uid)
                putExtra(ARG_PROJECT_UID, projectUid)
            }
        }
    }
}
