/*
 * Shows SnapshotDetailFragment on a toolbar screen, built from the intent extras that
 * startActivity writes. onCreate adds the fragment only on a fresh start, so a recreated activity
 * keeps the restored one. It also subscribes to a shared SnapshotDetailFragmentEvents object so
 * the screen finishes when the fragment reports Finished. onAttachFragment hands that same object
 * to the fragment, restored instances included, and onDestroy clears the subscription.
 */
package com.ixlebex.android.features.snapshots

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.R
import com.ixlebex.android.activities.BaseProjectScopedActivity
import com.ixlebex.android.core.extensions.getStringExtraNotNull
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlin.jvm.JvmStatic

class SnapshotDetailActivity : BaseProjectScopedActivity() {

    /**
     * Extras are read on first access: the two uids are required, the referrer and type uids are
     * null when startActivity left them out, and editing buttons default to shown when their extra
     * is absent.
     */
    private val projectUid by lazy { intent.getStringExtraNotNull(Args.PROJECT_UID) }
    private val snapshotUid by lazy { intent.getStringExtraNotNull(Args.SNAPSHOT_UID) }
    private val showsEditingButtons by lazy { intent.getBooleanExtra(Args.SHOWS_EDITING_BUTTONS, true) }
    private val referrerUid by lazy { intent.getStringExtra(Args.REFERRER_UID) }
    private val typeUid by lazy { intent.getStringExtra(Args.TYPE_UID) }

    private val snapshotDetailFragmentEvents = SnapshotDetailFragmentEvents()

    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * The base class takes the project scope from the PROJECT_UID extra, and each access wraps it
     * in a new ProjectUid.
     */
    override val projectUidArg: ProjectUid get() {
        return ProjectUid(projectUid)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_snapshot_detail)
        val toolbar: AlloyToolbar = findViewById(com.ixlebex.android.alloy.R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Stops with an exception when the activity was started without extras, before the lazy
        // properties read them for the fragment.
        if (intent.extras == null) {
            throw IllegalStateException("intent.extras may not be null")
        }

        // After recreation the fragment manager restores the existing fragment, and replacing it
        // here would throw away that instance's state.
        if (savedInstanceState == null) {
            val snapshotDetailFragment = SnapshotDetailFragment.newInstance(
                    projectUid,
                    snapshotUid,
                    showsEditingButtons,
                    referrerUid,
                    typeUid
            )
            supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, snapshotDetailFragment).commit()
        }

        // The subscription is kept in disposables so that onDestroy can clear it.
        snapshotDetailFragmentEvents
                .events
                .subscribe { event ->
                    when(event) {
                        SnapshotDetailFragmentEvents.Event.Finished -> {
                            finish()
                        }
                    }
                }
                .addTo(disposables)
    }

    /**
     * This also runs for fragments restored after recreation, so they get the new activity's
     * events object, and a Finished emitted through it closes this screen.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (fragment is SnapshotDetailFragment) {
            fragment.events = snapshotDetailFragmentEvents
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow acts the same as the back button.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    object Args {
        const val PROJECT_UID = "PROJECT_UID"
        const val SNAPSHOT_UID = "SNAPSHOT_UID"
        /**
         * The stored key is "BUTTONS" rather than the constant's name, so readers must use this
         * constant and not a literal.
         */
        const val SHOWS_EDITING_BUTTONS = "BUTTONS"
        const val REFERRER_UID = "REFERRER_UID"
        const val TYPE_UID = "TYPE_UID"
    }

    companion object {
        /**
         * JvmStatic lets Java callers call this on the class, and the optional uids are put only
         * when non-null, so reads see null for the ones left out.
         */
        @JvmStatic
        fun startActivity(activity: Activity, projectUid: String,
                          snapshotUid: String, showsEditingButtons: Boolean,
                          referrerUid: String? = null, typeUid: String? = null) {
            Intent(activity, SnapshotDetailActivity::class.java).apply {
                putExtra(Args.PROJECT_UID, projectUid)
                putExtra(Args.SNAPSHOT_UID, snapshotUid)
                putExtra(Args.SHOWS_EDITING_BUTTONS, showsEditingButtons)
                if(referrerUid != null) {
                    putExtra(Args.REFERRER_UID, referrerUid)
                }
                if(typeUid != null) {
                    putExtra(Args.TYPE_UID, typeUid)
                }
                activity.startActivity(this)
            }
        }
    }
}
