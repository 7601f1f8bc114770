/*
 * Hosts a single FieldReportsPgfRowDetailsFragment for one PGF table row, passing it the project,
 * row, instance, layout JSON and version from the launching intent. Callers build that intent with
 * getLaunchIntent, and onCreate reads the same keys back. Both the toolbar up button and back go
 * through onBackPressed, so the fragment is told before the activity goes back.
 */
package com.ixlebex.android.fieldreports.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.R
import com.ixlebex.android.activities.BaseProjectScopedActivity
import com.ixlebex.android.core.extensions.getStringExtraNotNull
import com.ixlebex.android.fieldreports.fragments.FieldReportsPgfRowDetailsFragment
import com.ixlebex.pgfoundation.ProjectUid

/**
 * Activity for displaying PGF row details.
 */
class FieldReportPgfRowDetailsActivity : BaseProjectScopedActivity() {

    /**
     * Intent extra keys written by getLaunchIntent and read in onCreate and projectUidArg; intents
     * built elsewhere must use these same strings.
     */
    object Args {
        const val PROJECT_UID = "project_uid"
        const val ROW_UID = "row_uid"
        const val INSTANCE_UID = "instance_uid"
        const val LAYOUT_ELEMENT_JSON = "layout_element_json"
        const val VERSION = "version"
    }

    companion object {
        /**
         * Masking with 0xFFFF keeps only the low 16 bits of the class-name hash, so the code lies
         * between 0 and 65535 and stays the same as long as the class name does.
         */
        @JvmField
        val RESULT_CODE_ERROR =
            FieldReportPgfRowDetailsActivity::class.java.name.hashCode() and 0xFFFF
        /**
         * Used by onCreate only when the intent has no VERSION extra; getLaunchIntent always
         * writes one.
         */
        val VERSION_DEFAULT = 2.0f
        /**
         * Returns an [Intent] that will launch an instance of the same class as this component
         *
         * @param context caller's context
         * @param tableElementJson String to be used to render the FormElement's view
         */
        @JvmStatic
        fun getLaunchIntent(
            context: Context,
            projectUid: String,
            rowUid: String,
            instanceUid: String,
            tableElementJson: String,
            version: Float
        ): Intent {
            return Intent(context, FieldReportPgfRowDetailsActivity::class.java).apply {
                putExtra(Args.PROJECT_UID, projectUid)
                putExtra(Args.ROW_UID, rowUid)
                putExtra(Args.INSTANCE_UID, instanceUid)
                putExtra(Args.LAYOUT_ELEMENT_JSON, tableElementJson)
                putExtra(Args.VERSION, version)
            }
        }
    }

    /**
     * Computed from the intent on each read rather than cached.
     */
    override val projectUidArg: ProjectUid
        get() = ProjectUid(intent.getStringExtraNotNull(Args.PROJECT_UID))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)

        val toolbar = findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = ""

        // After recreation the fragment manager has already restored the fragment into the
        // container, so replacing it again would throw away the restored fragment and its state; a
        // new one is added only on first creation.
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        if (currentFragment == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.fragment_container,
                    with(FieldReportsPgfRowDetailsFragment) {
                        FieldReportsPgfRowDetailsFragment.newInstance(
                            projectUid = intent.getStringExtraNotNull(Args.PROJECT_UID),
                            rowUid = intent.getStringExtraNotNull(Args.ROW_UID),
                            instanceUid = intent.getStringExtraNotNull(Args.INSTANCE_UID),
                            tableElementJson = intent.getStringExtraNotNull(Args.LAYOUT_ELEMENT_JSON),
                            version = intent.getFloatExtra(Args.VERSION, VERSION_DEFAULT)
                        )
                    }
                )
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Treats the toolbar up arrow like back so the same fragment hook runs; other items are
        // reported as unhandled.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }

    override fun onBackPressed() {
        // Notifies the fragment before super handles back; when the container is empty, the ?.
        // call skips the notification.
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        (currentFragment as FieldReportsPgfRowDetailsFragment?)?.onBackPressed()
        super.onBackPressed()
    }

}
