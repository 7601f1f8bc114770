/*
 * Shows one project issue with a side drawer of its comments, and is reached either from an
 * explicit launch intent or from deep-link handlers that turn URL parameters into that same
 * intent. Launch values travel as intent extras and are read lazily. onCreate injects
 * dependencies, adds the detail and comment fragments on first creation, and wires the drawer. The
 * detail fragment gets the shared TaskDetailEvents and comment view model in onAttachFragment.
 * Events from that shared model finish the screen or toggle the drawer, and onDestroy clears the
 * subscription.
 */
package com.ixlebex.android.features.issues.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.activities.BaseProjectScopedActivity
import com.ixlebex.android.activities.IllegalLaunchArgsException
import com.ixlebex.android.comments.CommentDrawerContainer
import com.ixlebex.android.comments.CommentFragment
import com.ixlebex.android.comments.IssueCommentFragment
import com.ixlebex.android.comments.IssueCommentListViewModel
import com.ixlebex.android.components.di.DaggerFragmentFactory
import com.ixlebex.android.controllers.project.ProjectViewModel
import com.ixlebex.android.core.extensions.getStringExtraNotNull
import com.ixlebex.android.core.extensions.getStringNotNull
import com.ixlebex.android.databinding.ActivityIssueDetailBinding
import com.ixlebex.android.deeplink.PGDeepLink
import com.ixlebex.android.extensions.ViewModelSettings
import com.ixlebex.android.features.issues.analytics.IssueAnalytics
import com.ixlebex.android.helpers.Utils
import com.ixlebex.android.listeners.ShowCommentDrawerPreDrawListener
import com.ixlebex.android.navigation.NavigationHandler
import com.ixlebex.android.project.home.ProjectActivity
import com.ixlebex.android.viewmodel.BaseViewModelFactory
import com.ixlebex.pgfoundation.ProjectUid
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.disposables.CompositeDisposable
import java.util.NoSuchElementException
import java.util.regex.Pattern
import javax.inject.Inject
import rx.Observable

class IssueDetailActivity : BaseProjectScopedActivity(), CommentDrawerContainer {

    @Inject
    lateinit var daggerFragmentFactory: DaggerFragmentFactory

    companion object {
        /**
         * The same gravity is used for the open check, for opening and for closing, so the drawer
         * state query always refers to the drawer being toggled.
         */
        private const val GRAVITY_COMMENT_DRAWER = Gravity.START or Gravity.LEFT

        private const val ARG_SHOW_COMMENTS = "show_comments"

        /**
         * Because matches() needs the whole fragment to fit, the fragment must be exactly "show/"
         * plus the id; for example, "show/ab-12" yields group 1 "ab-12".
         */
        private val URL_FRAGMENT_ISSUE_REGEX = Pattern.compile("show/([a-zA-Z0-9\\-]+)$")

        @Throws(IllegalArgumentException::class)
        @JvmStatic
        @JvmOverloads
        fun getLaunchIntent(
            context: Context,
            projectUid: String,
            issueUid: String,
            punchUid: String? = null,
            sheetUid: String? = null,
            showComments: Boolean = false
        ): Intent {
            // Null optional uids are still stored as extras, so later getStringExtra reads return
            // null for them.
            return Intent(context, IssueDetailActivity::class.java).apply {
                putExtra(Extras.PROJECT_UID, projectUid)
                putExtra(Extras.ISSUE_UID, issueUid)
                putExtra(Extras.PUNCH_UID, punchUid)
                putExtra(Extras.SHEET_UID, sheetUid)
                putExtra(ARG_SHOW_COMMENTS, showComments)
            }
        }
    }

    object ResultCode {
        /**
         * Set as the result when the detail screen finishes because the issue was removed.
         */
        const val REMOVED = 100
    }

    object DeepLinkIntents {

        @PGDeepLink("/projects/{projectUid}/punch_lists")
        @JvmStatic
        @Throws(IllegalLaunchArgsException::class)
        fun getTaskLogLaunchIntent(context: Context, extras: Bundle): Intent {
            // A fragment in the show/<id> form opens that issue directly; an empty or non-matching
            // fragment falls through to the project's tasks tab.
            val fragment = Utils.getDeepLinkUri(extras).fragment
            if (!fragment.isNullOrEmpty()) {
                val matcher = URL_FRAGMENT_ISSUE_REGEX.matcher(fragment)
                if (matcher.matches()) {
                    // A match without a project uid throws rather than falling back.
                    val projectUid = extras.getString(LinkParams.PROJECT_UID)
                        ?: throw IllegalArgumentException("ProjectUid cannot be null!")
                    val issueUid = matcher.group(1)
                    return getLaunchIntent(context, projectUid, issueUid)
                }
            }
            return ProjectActivity.getLaunchIntent(
                context,
                extras.getStringNotNull(LinkParams.PROJECT_UID),
                ProjectActivity.Tab.TASKS
            )
        }

        @PGDeepLink("/link/projects/{projectUid}/sheets/{sheetUid}/issues/{issueUid}")
        @JvmStatic
        fun getTaskDetailWithSheetLaunchIntent(context: Context, extras: Bundle): Intent {
            val projectUid = extras.getString(LinkParams.PROJECT_UID)
                ?: throw IllegalArgumentException("ProjectUid cannot be null!")
            val issueUid = extras.getString(LinkParams.ISSUE_UID)
                ?: throw IllegalArgumentException("IssueUid cannot be null!")
            // The sheet uid is optional and passes through as null when the path lacks it.
            val sheetUid = extras.getString(LinkParams.SHEET_UID)

            return getLaunchIntent(
                context,
                projectUid,
                issueUid,
                sheetUid = sheetUid
            )
        }

        @PGDeepLink("/link/projects/{projectUid}/issues/{issueUid}")
        @JvmStatic
        fun getTaskDetailLaunchIntent(context: Context, extras: Bundle): Intent {
            val projectUid = extras.getString(LinkParams.PROJECT_UID)
                ?: throw IllegalArgumentException("ProjectUid cannot be null!")
            val issueUid = extras.getString(LinkParams.ISSUE_UID)
                ?: throw IllegalArgumentException("IssueUid cannot be null!")

            return getLaunchIntent(context, projectUid, issueUid)
        }
    }

    // region Deep Link

    private object LinkParams {
        /**
         * These keys match the placeholder names in the PGDeepLink paths above.
         */
        const val PROJECT_UID = "projectUid"
        const val SHEET_UID = "sheetUid"
        const val ISSUE_UID = "issueUid"
    }

    // endregion

    // region Launch Extras

    private object Extras {
        const val PROJECT_UID = "project_uid"
        const val ISSUE_UID = "issue_uid"
        /**
         * The punch uid is stored under the bare key "uid", not under a "punch_" prefixed name.
         */
        const val PUNCH_UID = "uid"
        const val SHEET_UID = "sheet_uid"
    }

    // endregion

    private val taskDetailEvents by lazy {
        // Obtained through ViewModelProviders with this activity as owner, so one instance
        // outlives configuration changes; it is handed to IssueDetailFragment in onAttachFragment.
        ViewModelProviders.of(this).get(TaskDetailEvents::class.java)
    }

    internal val projectUid by lazy {
        intent.getStringExtraNotNull(Extras.PROJECT_UID)
    }

    private val analytics by lazy {
        (application as IxleBexApp).getProjectComponent(projectUid).analytics.issues
    }

    /**
     * NONE skips synchronisation; the binding is only touched from lifecycle and UI callbacks.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityIssueDetailBinding.inflate(layoutInflater)
    }

    private val issueUid by lazy { intent.getStringExtraNotNull(Extras.ISSUE_UID) }
    private val punchUid by lazy { intent.getStringExtra(Extras.PUNCH_UID) }
    private val showComments by lazy { intent.getBooleanExtra(ARG_SHOW_COMMENTS, false) }

    /**
     * The tag is always set to projectUid, so a non-empty uid such as "p1" goes through
     * provider.get("p1", ...) and keys the model per project; only an empty uid uses the default
     * key.
     */
    private val projectViewModel by lazy {
        val settings = ViewModelSettings()
            .apply {
                tag = projectUid
                scope = this@IssueDetailActivity
            }

        val provider = ViewModelProviders.of(
            this,
            BaseViewModelFactory(
                ProjectViewModel.Factory(IxleBexApp.getApp(this), projectUid).create(ProjectViewModel::class.java)
            )
        )
        // Tagged view models are keyed per project; untagged ones use the default key.
        val tag = settings.tag
        if (!tag.isNullOrEmpty()) {
            provider.get(tag, ProjectViewModel::class.java)
        } else {
            provider.get(ProjectViewModel::class.java)
        }
    }

    /**
     * Built directly rather than through a ViewModelProvider, so each activity instance gets its
     * own; the lazy is first triggered by onAttachFragment or by opening the drawer.
     */
    private val commentListViewModel by lazy {

        val activity = this

        IssueCommentListViewModel(
            activity,
            RxJavaInterop.toV1Observable(
                projectViewModel.project
                    .doOnError { throwable ->
                        when (throwable) {
                            is NoSuchElementException -> {
                                IllegalStateException("A Project-dependent activity opened for a project that is not in the db.")
                                    .let { toThrow ->
                                        NavigationHandler.handleError(toThrow, activity, projectUid)
                                    }
                                return@doOnError
                            }
                            else -> NavigationHandler.handleError(throwable, activity, projectUid)
                        }
                    }
            ),
            Observable.just(intent.getStringExtra(Extras.ISSUE_UID))
        )
    }

    private val disposables by lazy { CompositeDisposable() }

    override val projectUidArg: ProjectUid get() = ProjectUid(projectUid)

    override fun onCreate(savedInstanceState: Bundle?) {

        // Injection must come first because the fragment factory is injected. The factory must be
        // set before super.onCreate, which recreates saved fragments and needs the factory to
        // build them.
        IxleBexApp.getApp(this).getProjectComponent(projectUid).inject(this)
        this.supportFragmentManager.fragmentFactory = daggerFragmentFactory

        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        setSupportActionBar(findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        // After recreation the fragment manager restores both fragments itself, so adding them
        // again here would duplicate them.
        if (savedInstanceState == null) {

            val detailFragment = IssueDetailFragment.newInstance(
                projectUid = projectUid,
                issueUid = issueUid,
                punchUid = punchUid,
                isCopy = false,
                detailSource = IssueAnalytics.DetailSource.history
            )

            // Both fragments go into one transaction; the comment fragment is tagged with
            // CommentFragment.TAG and the detail fragment with "TaskDetailFragment".
            supportFragmentManager
                .beginTransaction()
                .add(
                    R.id.comments_fragment_container,
                    IssueCommentFragment.newInstance(projectUid, issueUid),
                    CommentFragment.TAG
                )
                .add(R.id.container, detailFragment, "TaskDetailFragment")
                .commit()
        }

        binding.issueDrawerLayout.apply {
            setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
                // Only the comments drawer counts as viewing comments: it records analytics and
                // marks the comments read.
                override fun onDrawerOpened(drawerView: View) {
                    if (drawerView.id == R.id.comments_fragment_container) {
                        analytics.viewComments(projectUid)
                        commentListViewModel.onCommentsRead()
                    }
                }

                override fun onDrawerClosed(drawerView: View) {
                    // windowToken here is the drawer layout's, so closing the drawer dismisses any
                    // keyboard left open by comment input.
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(windowToken, 0)
                }
            })
        }

        // The pre-draw listener defers opening until the layout is drawn.
        // openCommentDrawerFromIntent then removes the extra, so an instance recreated from this
        // intent reads false.
        if (showComments) {
            ShowCommentDrawerPreDrawListener.bindListener(this, binding.issueDrawerLayout)
        }

        // Keeps the keyboard from popping up on entry even when a text field takes focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        disposables.add(
            taskDetailEvents.events.subscribe { event ->
                when (event) {
                    is TaskDetailEvent.Finished -> {
                        // setResult must precede finish so the caller receives REMOVED.
                        if (event.isRemoved) {
                            setResult(ResultCode.REMOVED)
                        }
                        finish()
                    }
                    is TaskDetailEvent.OnCommentClicked -> {
                        toggleCommentsDrawer()
                    }
                    is TaskDetailEvent.SheetlessIssueCopied -> {
                        // Not handled.
                    }
                }
            }
        )
    }

    /**
     * This also runs for fragments restored after recreation, so the detail fragment gets the
     * shared objects again. Reading commentListViewModel here creates it if not yet built.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (fragment is IssueDetailFragment) {
            fragment.taskDetailEvents = taskDetailEvents
            fragment.commentListViewModel = commentListViewModel
        }
    }

    override fun openCommentDrawerFromIntent() {
        toggleCommentsDrawer()
        intent.removeExtra(ARG_SHOW_COMMENTS)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // As task root, for example when launched from a deep link, there is nothing to go
                // back to. Up instead opens the project's tasks tab with CLEAR_TOP and finishes
                // this screen.
                if (isTaskRoot) {
                    startActivity(
                        ProjectActivity.getLaunchIntent(this, projectUid, ProjectActivity.Tab.TASKS)
                            .apply {
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            }
                    )
                    finish()
                } else {
                    onBackPressed()
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun toggleCommentsDrawer() {
        // Toggles the drawer: it opens when closed and closes when open, for both the
        // comment-click event and the intent path.
        if (!binding.issueDrawerLayout.isDrawerOpen(GRAVITY_COMMENT_DRAWER)) {
            binding.issueDrawerLayout.openDrawer(GRAVITY_COMMENT_DRAWER)
        } else {
            binding.issueDrawerLayout.closeDrawer(GRAVITY_COMMENT_DRAWER)
        }
    }

    override fun onDestroy() {
        // Clearing disposes the event subscription so no event can call finish or touch the drawer
        // after destruction.
        disposables.clear()

        super.onDestroy()
    }

}
