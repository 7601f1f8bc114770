/*
 * Hosts the fragment that creates or edits an RFI and returns the new RFI's uid to the caller. The
 * companion's intent() packs the project uid, RFI uid and Mode into extras, which the lazy
 * properties read back. onCreate runs injection before super.onCreate, adds the fragment only when
 * none exists, and subscribes to an activity-scoped RfiV2CreateEvents. onAttachFragment hands that
 * same events object to the fragment. A Finished event sets RESULT_OK and closes the activity,
 * while Back and Up are passed to the fragment.
 */
package com.ixlebex.android.features.rfiv2.create

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.activities.BaseProjectScopedActivity
import com.ixlebex.android.components.di.DaggerFragmentFactory
import com.ixlebex.android.core.extensions.getStringExtraNotNull
import com.ixlebex.android.extensions.ViewModelSettings
import com.ixlebex.android.interfaces.BackPressable
import com.ixlebex.android.viewmodel.BaseViewModelFactory
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import timber.log.Timber

class RfiV2CreateActivity : BaseProjectScopedActivity() {
    private val disposables = CompositeDisposable()

    @Inject
    lateinit var daggerFragmentFactory: DaggerFragmentFactory

    private val projectUid: String by lazy {
        intent.getStringExtraNotNull(ARG_PROJECT_UID)
    }

    private val rfiUid: String by lazy {
        intent.getStringExtraNotNull(ARG_RFI_UID)
    }

    /**
     * The intent must carry ARG_MODE; without it the cast of null to the non-null Mode type
     * throws.
     */
    private val mode: Mode by lazy {
        intent.getSerializableExtra(ARG_MODE) as Mode
    }

    /**
     * The events object is scoped to this activity, so the activity and its fragment share one
     * instance and it survives recreation. A non-empty tag from ViewModelSettings selects a keyed
     * instance instead of the default one.
     */
    private val rfiV2CreateEvents: RfiV2CreateEvents by lazy {
        val settings = ViewModelSettings()
        val factory = BaseViewModelFactory(RfiV2CreateEvents())
        val provider = ViewModelProviders.of(this, factory)

        if (settings.tag.isNullOrEmpty()) {
            provider.get(RfiV2CreateEvents::class.java)

        } else {
            provider.get(
                settings.tag!!,
                RfiV2CreateEvents::class.java
            )
        }
    }

    override val projectUidArg: ProjectUid get() {
        return ProjectUid(projectUid)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection and the fragment factory must be in place before super.onCreate, because that
        // call can restore fragments through the factory.
        val projectComponent =
            IxleBexApp.getApp(this).getProjectComponent(projectUidArg)
        projectComponent.projectActivityComponentFactory.create(this)
            .inject(this)
        supportFragmentManager.fragmentFactory = daggerFragmentFactory

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_rfiv2_create)

        val toolbar = findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate in the frame.
        if (supportFragmentManager.findFragmentById(R.id.rfiCreateFrame) == null) {
            supportFragmentManager.beginTransaction().add(
                R.id.rfiCreateFrame,
                with(RfiV2CreateFragment) {
                    (supportFragmentManager.fragmentFactory.instantiate(
                        RfiV2CreateFragment::class.java.classLoader!!,
                        RfiV2CreateFragment::class.java.name
                    ) as RfiV2CreateFragment).attachArguments(projectUid, rfiUid, mode)
                },
                TAG_CREATE_FRAGMENT
            ).commit()
        }

        // Errors from the event stream are only logged. The subscription is cleared in onDestroy.
        rfiV2CreateEvents.events
            .subscribe(this::onRfiV2CreateEvent) { Timber.e(it) }
            .addTo(disposables)
    }

    /**
     * This runs for newly added and restored fragments alike, so the fragment always receives the
     * shared events object.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (fragment is RfiV2CreateFragment) {
            fragment.rfiV2CreateEvents = rfiV2CreateEvents
        }
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up is consumed (returns true) even when no BackPressable fragment is found.
        return if (item.itemId == android.R.id.home) {
            (findFragmentAsBackPressable())?.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * super is not called, so the system back action does not finish the activity on its own. Only
     * the fragment's handling or a Finished event closes it.
     */
    override fun onBackPressed() {
        (findFragmentAsBackPressable())?.onBackPressed()
    }

    /**
     * The result carries the created RFI's uid under the extra key "RFI_V2_UID" for the caller's
     * onActivityResult.
     */
    private fun onRfiV2CreateEvent(event: RfiV2CreateEvent) {
        when (event) {
            is RfiV2CreateEvent.Finished -> {
                val i = Intent()
                i.putExtra("RFI_V2_UID", event.rfiV2Uid)
                setResult(Activity.RESULT_OK, i)
                finish()
            }
        }
    }

    private fun findFragmentAsBackPressable(): BackPressable? =
        supportFragmentManager.findFragmentByTag(
            TAG_CREATE_FRAGMENT
        ) as? BackPressable

    enum class Mode {
        CREATE_FROM_SHEET,
        CREATE_FROM_LOG,
        EDIT
    }

    companion object {
        private const val ARG_PROJECT_UID = "ARG_PROJECT_UID"
        private const val ARG_RFI_UID = "ARG_RFI_UID"
        private const val ARG_MODE = "ARG_MODE"
        private const val TAG_CREATE_FRAGMENT = "TAG_CREATE_FRAGMENT"

        /**
         * This is the builder whose extras the lazy properties expect. The enum Mode is stored as
         * a Serializable extra.
         */
        @JvmStatic
        fun intent(
            context: Context,
            projectUid: String,
            rfiUid: String,
            mode: Mode
        ): Intent =
            Intent(context, RfiV2CreateActivity::class.java)
                .putExtra(ARG_PROJECT_UID, projectUid)
                .putExtra(ARG_RFI_UID, rfiUid)
                .putExtra(ARG_MODE, mode)
    }
}
