/*
 * Shows a screen for one failed push item passed in the launch intent and lets the user discard or
 * retry the queued operation. onCreate injects dependencies and installs the Dagger fragment
 * factory before super.onCreate, then builds an error description from the item's project as
 * observed in the repository. The first description is shown with a support link that opens a
 * feedback dialog prefilled with the project uid and support details. Both buttons pass the
 * project and operation uids to PushQueueUtils and then close the activity, and the description
 * subscription is cleared in onDestroy.
 */
package com.ixlebex.android.push

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Spanned
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.FeedbackSource
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.analytics.AnalyticsFacade
import com.ixlebex.android.components.di.DaggerFragmentFactory
import com.ixlebex.android.databinding.ActivitySyncErrorBinding
import com.ixlebex.android.dmodel.Project
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.extensions.toApp
import com.ixlebex.android.fragments.SendFeedbackDialogFragment
import com.ixlebex.android.helpers.Utils
import com.ixlebex.android.io.json.feedback.FeedbackWire
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import timber.log.Timber

class SyncErrorActivity : AppCompatActivity() {

    /**
     * Read from the intent on first use; the cast throws if the extra is absent or of another
     * type.
     */
    private val pushErrorItem: PushErrorItem by lazy {
        intent.getParcelableExtra<Parcelable>(ARG_PUSH_ERROR_ITEM) as PushErrorItem
    }

    @Inject
    lateinit var projectRepository: ProjectRepository

    @Inject
    lateinit var daggerFragmentFactory: DaggerFragmentFactory

    @Inject
    lateinit var analytics: AnalyticsFacade

    /**
     * Holds the description subscription so onDestroy can clear it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Read only from onCreate and from main-thread callbacks, so the lazy value uses no locking.
     */
    val binding: ActivitySyncErrorBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySyncErrorBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run first, because the lateinit fields, including daggerFragmentFactory on the next
        // line, are empty until injection.
        IxleBexApp.getApp(this).userComponent.inject(this)
        // Set before super.onCreate so any fragments restored from saved state are also created by
        // this factory.
        supportFragmentManager.fragmentFactory = daggerFragmentFactory
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        binding.titleText.visibility = View.GONE
        binding.buttonNegative.setText(R.string.sync_error_discard)
        binding.buttonNegative.setOnClickListener { onDiscardPressed() }
        binding.buttonPositive.setText(R.string.sync_error_retry)
        binding.buttonPositive.setOnClickListener { onRetryPressed() }

        // Only the first emitted description is shown, so later changes to the project do not
        // update the text.
        getDescriptionObservable(pushErrorItem)
                .firstOrError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { description ->
                    binding.body.text = description
                    Utils.enableSupportLink(this@SyncErrorActivity, binding.body) {
                        analytics.logAnalyticsEvent(AnalyticsEvents.FeedbackFormView(FeedbackSource.FEEDBACK_FORM))
                        // The dialog is created through the activity's fragment factory, the
                        // Dagger factory set in onCreate, instead of a constructor call.
                        val fragment = supportFragmentManager.fragmentFactory.instantiate(
                            SendFeedbackDialogFragment::class.java.classLoader!!,
                            SendFeedbackDialogFragment::class.java.name
                        ) as SendFeedbackDialogFragment
                        // Makes sure a bundle exists so requireArguments below cannot throw.
                        if (fragment.arguments == null) {
                            fragment.arguments = Bundle()
                        }
                        // putAll merges these keys into any arguments the factory already set and
                        // overwrites entries with the same keys.
                        fragment.requireArguments().putAll(
                            bundleOf(
                                "projectUid" to pushErrorItem.projectUid,
                                "feedbackType" to FeedbackWire.FeedbackType.PROBLEM,
                                "addendum" to Utils.getSupportString(this@SyncErrorActivity)
                            )
                        )
                        fragment.show(this@SyncErrorActivity.supportFragmentManager, SendFeedbackDialogFragment.TAG)
                    }
                }
                .addTo(disposables)
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    fun getDescriptionObservable(pushErrorItem: PushErrorItem): Observable<Spanned> {
        // Lowercased once, before any project emission, and then reused for each formatted string.
        val description = pushErrorItem.description.lowercase()
        // Each project emission is converted with toApp, then formatted with the project name, the
        // localized error and the stored response.
        return projectRepository.observeProjectWithUid(ProjectUid(pushErrorItem.projectUid))
                .map { it.toApp() }
                .toObservable()
                .map { proj: Project ->
                    Utils.getSyncErrorString(
                        resources,
                        description,
                        proj.name,
                        null,
                        pushErrorItem.localizedError,
                        pushErrorItem.response
                    )
                }
    }

    fun onDiscardPressed() {
        Timber.v("Pressed delete on sync error")
        // The activity closes right after the call, whether or not the discard has finished.
        PushQueueUtils.discard(
                IxleBexApp.getApp(this), pushErrorItem.projectUid, pushErrorItem.operationUid
        )
        finish()
    }

    fun onRetryPressed() {
        Timber.v("Pressed retry on sync error")
        PushQueueUtils.retry(
                IxleBexApp.getApp(this), pushErrorItem.projectUid, pushErrorItem.operationUid
        )
        finish()
    }

    companion object {

        const val ARG_PUSH_ERROR_ITEM = "ARG_PUSH_ERROR_ITEM"

        /**
         * Note that [PushErrorItem] must be parcelable
         */
        @JvmStatic
        fun getLaunchIntent(context: Context, item: PushErrorItem): Intent {
            val intent = Intent(context, SyncErrorActivity::class.java)
            intent.putExtra(ARG_PUSH_ERROR_ITEM, item)
            // Starting an activity from a context that is not an activity requires a new task, and
            // this assignment replaces any flags set earlier.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            return intent
        }
    }
}
