/*
 * Hosts a project's issue screens in one activity whose content is a navigation graph. onCreate
 * injects dependencies from the project component picked by the "projectUid" extra and installs
 * the fragment factory. It then starts the graph with the launch extras and uses "launchFlow" and
 * "issueUid" to choose the first screen. A result from the issue-types picker opens the new
 * issue's detail and sets the activity result to its uid. Comment-added events feed analytics
 * until onDestroy disposes the subscription.
 */
package com.ixlebex.android.issues

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.R
import com.ixlebex.android.alloy.R as AlloyR
import com.ixlebex.android.components.comments.AcsCommentsFragment
import com.ixlebex.android.components.di.DaggerFragmentFactory
import com.ixlebex.android.components.extensions.handleNavigationResult
import com.ixlebex.android.components.issues.IssuesFeatureFlag
import com.ixlebex.android.components.issues.analytics.IssueAnalytics
import com.ixlebex.android.components.issues.models.IssueMentionResult
import com.ixlebex.android.core.extensions.getStringNotNull
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.extensions.ixleBexApp
import com.ixlebex.android.issues.type.IssueTypesResult
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import javax.inject.Inject

class IssuesActivity : AppCompatActivity() {
    private val navHostFragment: NavHostFragment
        get() =
            supportFragmentManager.findFragmentById(R.id.fragment_container_view) as NavHostFragment
    private val navController: NavController
        get() = navHostFragment.navController

    /**
     * Resolved on first use, which is the component lookup at the top of onCreate, so an intent
     * without extras fails before anything is shown.
     */
    private val projectUid: ProjectUid by lazy { ProjectUid(intent.extras!!.getStringNotNull("projectUid")) }
    private val issueUidArg: String? by lazy { intent?.getStringExtra("issueUid") }
    private val launchFlow: String? by lazy { intent?.getStringExtra("launchFlow") }
    private val requestedLocationUid: String? by lazy { intent?.getStringExtra("locationUid") }
    private val typeUid: String? by lazy { intent?.getStringExtra("typeUid") }
    private val isIssueAnnotation: Boolean by lazy { intent?.getBooleanExtra("openedFromPlacement", false) ?: false }
    /**
     * Destinations that show no toolbar, checked by setTopNavVisibility on every destination
     * change.
     */
    private val topNavigationHideVisibilityFragments: Set<Int> by lazy {
        setOf(R.id.assetsReferencePickerFacade, R.id.fragment_acs_comments)
    }
    @Inject
    lateinit var daggerFragmentFactory: DaggerFragmentFactory
    @Inject
    lateinit var analytics: IssueAnalytics
    @Inject
    lateinit var commentEvents: AcsCommentsFragment.AnalyticsExternalEvents
    @Inject
    lateinit var featureFlag: IssuesFeatureFlag
    private val eventDisposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        ixleBexApp.getProjectComponent(projectUid)
            .projectActivityComponentFactory.create(this).inject(this)

        // Must come before super.onCreate, because the superclass recreates saved fragments there
        // and needs the factory to build them.
        supportFragmentManager.fragmentFactory = daggerFragmentFactory
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_issues)

        val inflater = navController.navInflater
        val navGraph = inflater.inflate(R.navigation.navigation_project)
        navGraph.setStartDestination(R.id.issues_navigation)
        // The start arguments copy every launch extra and add the contained flag, so the start
        // destination sees the same keys as the later navigations below.
        navController.setGraph(
            navGraph,
            Bundle(intent.extras).apply { putBoolean("isIssueActivityContained", true) }
        )

        setSupportActionBar(findViewById<AlloyToolbar>(AlloyR.id.toolbar))
        findViewById<AlloyToolbar>(AlloyR.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }

        if (!isIssueAnnotation) {
            listenCommentEvents()
        }

        // Waits for an IssueTypesResult under "issueTypesResult" on the master-detail back stack
        // entry, then opens that issue's detail in create mode.
        navController.getBackStackEntry(R.id.fragment_issues_master_detail)?.handleNavigationResult<IssueTypesResult>(this, "issueTypesResult", false) {
            when (launchFlow) {
                "issueCreation" ->
                    navController.navigate(
                        R.id.action_issue_log_to_issue_detail,
                        Bundle(intent.extras).apply {
                            putBoolean("isIssueActivityContained", true)
                            putBoolean("isCreate", true)
                            putString("issueUid", it.issueUid)
                            putString("typeUid", typeUid)
                        },
                        navOptions {
                            popUpTo(R.id.issues_navigation) {
                                inclusive = true
                            }
                        }
                    )
                else ->
                    navController.navigate(
                        R.id.action_issue_log_to_issue_detail,
                        Bundle(intent.extras).apply {
                            putBoolean("isIssueActivityContained", true)
                            putBoolean("isCreate", true)
                            putString("issueUid", it.issueUid)
                        }
                    )
            }

            // Set after either branch, so the caller receives the created issue's uid whichever
            // flow produced it.
            setResultCode(it.issueUid)
        }

        // Only on a fresh start: after recreation the nav controller restores its own back stack,
        // and navigating again would push a second copy of the screen.
        if (savedInstanceState == null) {
            when (launchFlow) {
                "issueCreation" -> navController.navigate(
                    R.id.action_issue_log_to_issue_types,
                    Bundle(intent.extras).apply {
                        putBoolean("isIssueActivityContained", true)
                        putString("launchFlow", "issueCreation")
                        putString("locationUid", requestedLocationUid)
                    }
                )
                else -> {
                    // With no issueUid and no creation flow, nothing is pushed and the start
                    // destination of the issues graph stays shown.
                    issueUidArg?.let { uid ->
                        navController.navigate(
                            R.id.action_issue_log_to_issue_detail,
                            Bundle(intent.extras).apply {
                                putBoolean("isIssueActivityContained", true)
                                putString("issueUid", uid)
                                putString("typeUid", typeUid)
                            }
                        )
                    }

                    // In the issueTypeCreation flow the result is the uid passed in at launch; if
                    // that extra is missing, setResultCode only logs a warning and no result is
                    // set.
                    if (launchFlow == "issueTypeCreation") {
                        setResultCode(issueUidArg)
                    }
                }
            }
        }

        // AndroidX also calls a new listener at once for the current destination, so the toolbar
        // state is correct right after setup and after recreation.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            setTopNavVisibility(destination.id)
        }
    }

    private fun listenCommentEvents() {
        commentEvents
            .events
            .ofType(AcsCommentsFragment.Event.CommentAdded::class.java)
            .subscribe {
                // Comment text may be null; such comments are only logged.
                val text = it.comment.text
                if (text != null) {
                    // Mention counts parsed from the comment text are reported together with the
                    // uid the comment was posted to.
                    IssueMentionResult.fromCommentText(text).let { commentMentions ->
                        analytics.addIssueComment(
                            it.comment.destinationUid,
                            commentMentions.membersMentioned,
                            commentMentions.rolesMentioned,
                            commentMentions.companiesMentioned,
                            commentMentions.sumOfMentioned
                        )
                    }
                } else {
                    Timber.w("An empty comment was posted")
                }
            }
            .addTo(eventDisposables)
    }

    override fun onDestroy() {
        // Disposes the comment subscription so the injected event stream stops calling into this
        // destroyed activity.
        eventDisposables.clear()
        super.onDestroy()
    }

    /**
     * Back on the types picker, and on details when required fields are disabled, closes the whole
     * activity rather than popping one screen; every other destination uses the normal back
     * handling.
     */
    override fun onBackPressed() {
        when (navController.currentBackStackEntry?.destination?.id) {
            R.id.fragment_issue_types -> {
                // Logged before finish, so an abandoned creation is recorded even though no
                // fragment is popped.
                analytics.createCancel()
                finish()
            }
            R.id.fragment_issue_details ->
                if (!featureFlag.isRequiredFieldsEnabled) {
                    finish()
                } else {
                    super.onBackPressed()
                }
            else -> super.onBackPressed()
        }
    }

    /**
     * The uid is sent as the data Uri of the result intent. For a null uid the result is left
     * unchanged and a warning is logged.
     */
    private fun setResultCode(issueUid: String?) {
        if (issueUid != null) {
            val intent = Intent().apply {
                data = Uri.parse(issueUid)
            }
            setResult(9321, intent)
        } else {
            Timber.w("Reference with no IssueUid")
        }
    }

    /**
     * A destination found in the hide set gets GONE, so the toolbar takes no space; every other
     * destination restores it to VISIBLE.
     */
    private fun setTopNavVisibility(id: Int) {
        if (topNavigationHideVisibilityFragments.contains(id)) {
            findViewById<AlloyToolbar>(AlloyR.id.toolbar).visibility = View.GONE
        } else {
            findViewById<AlloyToolbar>(AlloyR.id.toolbar).visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * JvmOverloads generates Java overloads for the trailing defaults, and JvmStatic exposes
         * the method as a static on the class. The intent sets no "launchFlow", so onCreate takes
         * the else branch and opens the given issue's detail directly.
         */
        @JvmOverloads
        @JvmStatic
        fun getLaunchIntentForIssueDetails(
            context: Context,
            projectUid: String,
            issueUid: String,
            openedFromPlacement: Boolean = false,
            relationshipOtherId: String? = null,
            referenceType: ReferenceType = ReferenceType.ISSUE,
            formUid: String? = null,
            formTypeUid: String? = null
        ): Intent {
            return Intent(context, IssuesActivity::class.java).apply {
                putExtra("projectUid", projectUid)
                putExtra("issueUid", issueUid)
                putExtra("openedFromPlacement", openedFromPlacement)
                putExtra("referenceOtherId", relationshipOtherId)
                putExtra("referenceType", referenceType)
                putExtra("formUid", formUid)
                putExtra("formTypeUid", formTypeUid)
                putExtra("isIssueActivityContained", true)
            }
        }
    }
}
