/*
 * Screen showing one submittal package, with the project and package uids taken from the launching
 * intent. onCreate sets up the toolbar with an up arrow, adds the detail fragment only if the
 * frame is empty, and subscribes to an event relay owned by this activity. onAttachFragment gives
 * the fragment that same relay, so document selections it emits reach onSubmittalLogEvent, which
 * opens the document.
 */
package com.ixlebex.android.features.submittals.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.R
import com.ixlebex.android.activities.BaseProjectScopedActivity
import com.ixlebex.android.core.extensions.getStringExtraNotNull
import com.ixlebex.android.documents.DocumentOpener
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import com.ixlebex.android.alloy.R as AlloyR

class SubmittalDetailActivity : BaseProjectScopedActivity() {

    companion object {
        private const val ARG_PROJECT_UID = "ARG_PROJECT_UID"
        private const val ARG_SUBMITTAL_PACKAGE_UID = "ARG_SUBMITTAL_PACKAGE_UID"

        /**
         * Builds the launch intent; both extras are needed because the lazy properties below read
         * them with getStringExtraNotNull.
         */
        @JvmStatic
        fun intent(context: Context, projectUid: String, submittalPackageUid: String): Intent =
            Intent(context, SubmittalDetailActivity::class.java)
                .putExtra(ARG_PROJECT_UID, projectUid)
                .putExtra(ARG_SUBMITTAL_PACKAGE_UID, submittalPackageUid)
    }

    private val disposables = CompositeDisposable()

    /**
     * Read lazily on first access, so nothing is pulled from the intent during construction.
     */
    private val projectUid by lazy { intent.getStringExtraNotNull(ARG_PROJECT_UID) }
    private val submittalPackageUid by lazy { intent.getStringExtraNotNull(ARG_SUBMITTAL_PACKAGE_UID) }

    /**
     * One relay per activity instance, shared with the fragment so both use the same stream.
     */
    private val submittalDetailEvents by lazy { SubmittalDetailEvents() }

    override val projectUidArg: ProjectUid get() = ProjectUid(projectUid)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_submittal_detail)

        setSupportActionBar(findViewById<AlloyToolbar>(AlloyR.id.toolbar))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // After recreation the fragment manager restores the existing fragment, so adding
        // unconditionally would put a second copy in the frame.
        if (supportFragmentManager.findFragmentById(R.id.detailFrame) == null) {
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.detailFrame, SubmittalDetailFragment.newInstance(projectUid, submittalPackageUid))
                    .commit()
        }

        submittalDetailEvents.events.subscribe(::onSubmittalLogEvent, Timber::e)
                .addTo(disposables)
    }

    /**
     * Also runs for a fragment restored after recreation, which then gets this activity's new
     * relay.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (fragment is SubmittalDetailFragment) {
            fragment.submittalDetailEvents = submittalDetailEvents
        }
    }

    /**
     * The toolbar's up arrow acts like back.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    private fun onSubmittalLogEvent(submittalDetailEvent: SubmittalDetailEvent) {
        when (submittalDetailEvent) {
            is SubmittalDetailEvent.SelectDocument -> {
                DocumentOpener.openActivity(this, submittalDetailEvent.document)
            }
        }
    }
}
