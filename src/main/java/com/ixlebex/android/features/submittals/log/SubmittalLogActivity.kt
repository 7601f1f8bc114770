/*
 * Hosts the submittal log fragment and opens the detail screen when the fragment reports a package
 * selection. onCreate injects from the project component and installs the fragment factory before
 * calling super.onCreate, adds the fragment only when the frame is empty, then subscribes to the
 * shared events object. onAttachFragment hands that same events object to the fragment, and each
 * SelectSubmittalPackage event starts SubmittalDetailActivity with the project and package uids.
 */
package com.ixlebex.android.features.submittals.log

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.activities.BaseProjectScopedActivity
import com.ixlebex.android.components.di.DaggerFragmentFactory
import com.ixlebex.android.core.extensions.getStringExtraNotNull
import com.ixlebex.android.features.submittals.detail.SubmittalDetailActivity
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import timber.log.Timber

/**
 * Submittal Log screen where users can view submittal packages.
 */
class SubmittalLogActivity : BaseProjectScopedActivity() {

  @Inject
  lateinit var daggerFragmentFactory: DaggerFragmentFactory
  private val disposables = CompositeDisposable()
  override val projectUidArg: ProjectUid get() = ProjectUid(projectUid)
  /**
   * Read lazily from the launch intent, so the value is available at the top of onCreate when the
   * project component is looked up.
   */
  private val projectUid by lazy { intent.getStringExtraNotNull(ARG_PROJECT_UID) }
  private val submittalLogEvents by lazy { SubmittalLogEvents() }

  override fun onCreate(savedInstanceState: Bundle?) {
    val component = IxleBexApp.getApp(this).getProjectComponent(projectUidArg)
    component.inject(this)
    // This must precede super.onCreate, because super.onCreate recreates saved fragments and they
    // have to be built through the injected factory.
    supportFragmentManager.fragmentFactory = daggerFragmentFactory
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_submittal_log)
    val toolbar: AlloyToolbar = findViewById(com.ixlebex.android.alloy.R.id.toolbar)
    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    // After a configuration change the restored fragment already sits in logFrame, so adding again
    // would stack a duplicate.
    if (supportFragmentManager.findFragmentById(R.id.logFrame) == null) {
      supportFragmentManager.beginTransaction()
        .add(R.id.logFrame, SubmittalLogFragment.newInstance(projectUid))
        .commit()
    }

    // subscribe to events emitted by the log fragment
    // results are handled in onSubmittalLogEvent
    submittalLogEvents.events.subscribe(
      { onSubmittalLogEvent(it) },
      { Timber.e(it) }
    ).addTo(disposables)
  }

  /**
   * This also runs for fragments restored by the system, so a recreated log fragment gets the
   * events object without being added in onCreate.
   */
  override fun onAttachFragment(fragment: Fragment) {
    super.onAttachFragment(fragment)

    // provide the fragment with the events subject
    when (fragment) {
      is SubmittalLogFragment -> fragment.submittalLogEvents = submittalLogEvents
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      // The Up arrow behaves like Back, returning to whatever screen launched this one.
      android.R.id.home -> {
        onBackPressed()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  private fun onSubmittalLogEvent(event: SubmittalLogEvent) {
    when (event) {
      is SubmittalLogEvent.SelectSubmittalPackage -> {
        startActivity(
          SubmittalDetailActivity.intent(
            context = this,
            projectUid = projectUid,
            submittalPackageUid = event.submittalPackageUid
          )
        )
      }
    }
  }

  companion object {

    private const val ARG_PROJECT_UID = "ARG_PROJECT_UID"

    /**
     * JvmStatic lets Java callers write SubmittalLogActivity.intent(...) without going through
     * Companion.
     */
    @JvmStatic
    fun intent(context: Context, projectUid: String): Intent =
      Intent(context, SubmittalLogActivity::class.java)
        .putExtra(ARG_PROJECT_UID, projectUid)
  }
}
