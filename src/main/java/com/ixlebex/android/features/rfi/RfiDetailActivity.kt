/*
 * Shows and edits a single RFI. It either loads the record from the local database by the uid in
 * the launch intent or creates a local placeholder when no uid is given. Field edits replace the
 * in-memory `rfi` with modified copies. On pause, `checkSave` compares that copy with the stored
 * row and either saves it or deletes an untouched placeholder. A bottom sheet leads to `pickRef`,
 * which opens document, snapshot or photo pickers whose save streams feed `saveAssets`. A
 * start-side drawer hosts the comment list, and `subscriptions` (cleared on pause) and
 * `destroySubscriptions` (cleared on destroy) split stream lifetimes.
 */
package com.ixlebex.android.features.rfi

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.app.NavUtils
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixlebex.android.R
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.activities.BaseProjectScopedActivity
import com.ixlebex.android.annotations.Link
import com.ixlebex.android.comments.CommentDrawerContainer
import com.ixlebex.android.comments.CommentFragment
import com.ixlebex.android.comments.CommentListViewModel
import com.ixlebex.android.components.di.DaggerFragmentFactory
import com.ixlebex.android.components.documents.DocumentReferencePickerFragment
import com.ixlebex.android.controllers.project.ProjectViewModel
import com.ixlebex.android.core.adapters.GridReferencePickerFragment
import com.ixlebex.android.core.extensions.getStringNotNull
import com.ixlebex.android.databinding.ActivityRfiDetailBinding
import com.ixlebex.android.dmodel.AssetReference
import com.ixlebex.android.dmodel.Project
import com.ixlebex.android.dmodel.mapper.CrudMapper
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import com.ixlebex.android.dmodel.repository.AnnotationRepository
import com.ixlebex.android.domain.extensions.filterPresent
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.domain.model.Rfi
import com.ixlebex.android.extensions.PGRxJavaInterop
import com.ixlebex.android.extensions.models.createWithoutPush
import com.ixlebex.android.extensions.models.create
import com.ixlebex.android.extensions.models.deleteWithoutPush
import com.ixlebex.android.extensions.models.formNewRfi
import com.ixlebex.android.extensions.models.toDomain
import com.ixlebex.android.extensions.models.toRfiLink
import com.ixlebex.android.extensions.models.update
import com.ixlebex.android.extensions.models.updateRfiLock
import com.ixlebex.android.features.rfi.data.DbRfi
import com.ixlebex.android.features.rfi.data.RfiLabel
import com.ixlebex.android.features.rfi.data.RfiReferenceRepository
import com.ixlebex.android.features.snapshots.SnapshotReferencePickerFragment
import com.ixlebex.android.fragments.PhotoReferencePickerFragment
import com.ixlebex.android.interfaces.InProject
import com.ixlebex.android.listeners.ShowCommentDrawerPreDrawListener
import com.ixlebex.android.navigation.NavigationHandler
import com.ixlebex.android.permissions.PGPermissionManager
import com.ixlebex.pgfoundation.ProjectUid
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.Calendar
import javax.inject.Inject
import kotlin.jvm.JvmStatic

/**
 * Implements `RfiDisplayHelper.UpdateRfiCallback` through the three update methods near the end.
 * Each one swaps `rfi` for a copy with one changed field and returns it, or returns null when no
 * RFI is loaded.
 */
class RfiDetailActivity : BaseProjectScopedActivity(),
    CommentDrawerContainer,
    InProject,
    RfiDisplayHelper.UpdateRfiCallback {
    /**
     * True when the launch intent carried no rfi uid. Callers clear it after the first save, so
     * `saveRfi` and the link annotation see true only on that first save. While it stays true,
     * `checkSave` deletes an unchanged placeholder.
     */
    private var isNewRfi = false

    /**
     * Working copy of the record. It is never mutated in place, only replaced via `copy`, and
     * `checkSave` compares it with the database row to decide whether anything changed.
     */
    internal var rfi: Rfi? = null
    /**
     * Optional markup link from the intent. When present, each `saveRfi` points its target at this
     * RFI and stores it through `annotationRepository`.
     */
    private var link: Link? = null

    private var commentListViewModel: CommentListViewModel? = null

    private var rfiGalleryAdapter: RfiGalleryAdapter? = null

    @Inject lateinit var daggerFragmentFactory: DaggerFragmentFactory

    /**
     * Read once from the extras. The `!!` throws if the activity was started without extras.
     */
    private val projectUidValue by lazy { intent.extras!!.getStringNotNull("project_uid") }
    override val projectUid: String get() = projectUidValue
    /**
     * Unlike `projectUid`, this re-reads the extra and wraps it on every access.
     */
    override val projectUidArg: ProjectUid get() = ProjectUid(intent.extras!!.getStringNotNull("project_uid")!!)

    private lateinit var rfiReferenceRepository: RfiReferenceRepository

    /**
     * Handed to `rfiDisplayHelper.setupRfiStatusLabel` on every `setupView`; the activity itself
     * never reads it.
     */
    private val labelToUid = HashMap<String, RfiLabel>()

    private lateinit var binding: ActivityRfiDetailBinding

    /**
     * Receives this activity as both arguments; the helper's date and status changes come back
     * through the update callbacks below.
     */
    private val rfiDisplayHelper = RfiDisplayHelper(this, this)

    /**
     * A BehaviorSubject replays the latest project to late subscribers. This lets the comment view
     * model subscribe in `onCreate` before `model.project` has emitted anything.
     */
    private val projectSubject = BehaviorSubject.create<Optional<Project>>()

    private val rfiAnalytics by lazy { IxleBexApp.getApp(this).getProjectComponent(projectUid).analytics.rfi }

    private val annotationRepository by lazy { AnnotationRepository(this) }

    /**
     * Cleared in `onPause`. Pickers and the reference list re-subscribe in `onResume`, partly
     * through `setupView`.
     */
    private val subscriptions = CompositeDisposable()
    private val destroySubscriptions = CompositeDisposable()
    /**
     * Each `set` disposes the previous badge subscription, so re-preparing the menu leaves only
     * one subscription alive. Being inside `destroySubscriptions`, it is disposed in `onDestroy`.
     */
    private val unreadBadgeSubscription = SerialDisposable().also { destroySubscriptions.add(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before `super.onCreate`, so `daggerFragmentFactory` is already assigned
        // when the base class's `onCreate` runs.
        IxleBexApp.getApp(this).getProjectComponent(ProjectUid(projectUid)).projectActivityComponentFactory.create(this).inject(this)
        super.onCreate(savedInstanceState)

        binding = ActivityRfiDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Null unless the activity was launched through the link overload of `getLaunchIntent`.
        link = intent.getParcelableExtra(LINK_MARKUP)

        // Only a missing uid counts as new here. `loadRfiData` instead treats an empty string like
        // a missing one.
        isNewRfi = intent.extras!!.getString(RFI_UID) == null

        val app = IxleBexApp.getApp(applicationContext)
        rfiReferenceRepository = RfiReferenceRepository(app)

        // Either loads the stored record or creates and locally stores a new one. If a given uid
        // has no matching row, `rfi` stays null and the activity finishes at once.
        loadRfiData()
        if (rfi == null) {
            finish()
            return
        }

        // The comment view model gets only present project values plus a one-item stream with this
        // RFI's uid, both converted to RxJava 1 streams with LATEST backpressure.
        commentListViewModel = CommentListViewModel(
            app,
            RxJavaInterop.toV1Observable(project().filterPresent(), BackpressureStrategy.LATEST),
            RxJavaInterop.toV1Observable(Observable.just(rfi!!.uid), BackpressureStrategy.LATEST),
            "rfi")

        // A positive number shows the numbered title; for example, num 12 formats `rfi_number`
        // with 12. A fresh record with num 0 shows `new_rfi` instead.
        title = if (rfi!!.num > 0) {
            resources.getString(R.string.rfi_number, rfi!!.num)
        } else {
            resources.getString(R.string.new_rfi)
        }

        binding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
            // Opening the drawer by any means marks the comments as read.
            override fun onDrawerOpened(drawerView: View) {
                commentListViewModel!!.onCommentsRead()
            }

            override fun onDrawerClosed(drawerView: View) {}
            override fun onDrawerStateChanged(newState: Int) {}
        })

        // Only on first creation, because `openCommentDrawerFromIntent` removes the extra after
        // opening. A recreated activity therefore does not reopen the drawer.
        if (savedInstanceState == null && intent.getBooleanExtra(ARG_SHOW_COMMENTS, false)) {
            ShowCommentDrawerPreDrawListener.bindListener(this, binding.drawerLayout)
        }

        // Added only on first creation; after recreation the FragmentManager restores the fragment
        // itself, and adding it again would place a second copy in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.rfiCommentsFragmentContainer,
                    CommentFragment.newInstance(projectUid, rfi!!.uid, "rfi"),
                    CommentFragment.TAG)
                .commit()
        }

        // Runs here and again in `onResume`, so the views and the reference-list subscription are
        // rebuilt on every resume.
        setupView()

        val projectViewModelFactory = ProjectViewModel.Factory(IxleBexApp.getApp(app), projectUid)
        val model = ViewModelProviders.of(this, projectViewModelFactory)
            .get(projectViewModelFactory.tag(), ProjectViewModel::class.java)

        // Each emission of project users refreshes the assignee view for the current `rfi`.
        model.currentUsers.subscribe { rfiDisplayHelper.setAssignees(it, rfi!!, binding.rfiAssignedTo) }.addTo(destroySubscriptions)

        // Feeds `projectSubject`, which backs both `project()` and the comment view model's
        // project stream.
        model.project.map { Optional.of(it) }.subscribe { projectSubject.onNext(it) }.addTo(destroySubscriptions)

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The `!!` requires a declared parent activity. The project uid is passed under both
            // key spellings, and CLEAR_TOP returns to an existing parent instance instead of
            // stacking a new one.
            val up = NavUtils.getParentActivityIntent(this)!!
            up.putExtra("project_uid", projectUid)
            up.putExtra("projectUid", projectUid)
            up.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(up)
            finish()
            return true
        } else if (item.itemId == R.id.menu_rfi_comments) {
            // Toggles the drawer, then still falls through to the superclass.
            openCommentsView()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.rfi_detail, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The comments item uses a custom action view, so taps on its icon are forwarded to
        // `onOptionsItemSelected` by hand.
        val actionView = menu.findItem(R.id.menu_rfi_comments).actionView
        val icon = actionView?.findViewById<ImageView?>(R.id.menuItemIcon)
        val unreadBadge = actionView?.findViewById<ImageView?>(R.id.menuItemBadge)

        icon?.setImageResource(R.drawable.ic_speech_bubble)
        icon?.setOnClickListener { onOptionsItemSelected(menu.findItem(R.id.menu_rfi_comments)) }

        // Re-subscribes to the unread stream on every menu preparation; the serial disposable
        // drops the previous subscription.
        unreadBadgeSubscription.set(PGRxJavaInterop.toV2Observable(commentListViewModel!!.unreadComments(), "RfiDetailActivity unread comments")
            .subscribe { hasUnread -> unreadBadge?.visibility = if (hasUnread) View.VISIBLE else View.GONE })

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onPause() {
        super.onPause()
        // Saving runs before subscriptions are dropped, so pending edits are persisted while the
        // screen is still set up.
        checkSave()
        subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()

        setupView()

        // Pickers found by tag have survived recreation or a pause, but their subscriptions were
        // cleared in `onPause`. Their click and save streams are therefore reattached here.
        val documentPickerFragment = supportFragmentManager.findFragmentByTag(DocumentReferencePickerFragment.TAG) as DocumentReferencePickerFragment?
        documentPickerFragment?.apply {
            subscriptions.add(getItemClickedObservable().subscribe { onAssetClick(it, "attachments") })

            subscriptions.add(getSaveObservable().subscribe { saveAssets(it, AssetReference.AssetType.DOCUMENT) })
        }

        val photoPickerFragment = supportFragmentManager.findFragmentByTag(Args.PHOTO_PICKER) as GridReferencePickerFragment?
        photoPickerFragment?.apply {
            subscriptions.add(itemClickedObservable.subscribe { onAssetClick(it.first as Boolean, it.second as String) })

            subscriptions.add(savedUidsObservable.subscribe { saveAssets(it, AssetReference.AssetType.PHOTO) })
        }

        val snapshotPickerFragment = supportFragmentManager.findFragmentByTag(Args.SNAPSHOT_PICKER) as GridReferencePickerFragment?
        snapshotPickerFragment?.apply {
            subscriptions.add(itemClickedObservable.subscribe { onAssetClick(it.first as Boolean, it.second as String) })

            subscriptions.add(savedUidsObservable.subscribe { saveAssets(it, AssetReference.AssetType.SNAPSHOT) })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        destroySubscriptions.clear()
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        // Stores the uid in the saved state bundle; `loadRfiData` itself only reads it from the
        // intent.
        bundle.putString(RFI_UID, rfi!!.uid)
    }

    /**
     * A missing database row compares unequal, so it triggers a save. An unchanged record that is
     * still new is deleted locally without a push. For example, opening a new RFI and leaving
     * without typing removes the placeholder row created in `createNewRfi`.
     */
    private fun checkSave() {
        if (rfi == null) return

        val databaseRfi = CrudMapper(this, DbRfi.EMPTY).getOne(BasicSelection.`is`("uid", rfi!!.uid))?.toDomain()
        if (rfi != databaseRfi) {
            saveRfi()
            isNewRfi = false
        } else if (isNewRfi) {
            rfi!!.deleteWithoutPush(applicationContext)
        }
    }

    private fun saveRfi() {
        // Analytics receives `isNewRfi` before callers clear it, so a first save is reported as an
        // add.
        rfiAnalytics.addOrSaveRfi(rfi!!, isNewRfi)

        requireNotNull(rfi).update(applicationContext)

        // updating the intent to reflect now there is a attached rfi
        updateIntent()

        link?.apply {
            setTarget(this@RfiDetailActivity, "rfi", rfi!!.toRfiLink())
            // Uses `isNewRfi` so the link annotation is created on the first save and updated
            // afterwards.
            annotationRepository.createOrUpdate(this, isNewRfi)
        }
    }

    private fun updateIntent() {
        intent.putExtra(RFI_UID, rfi!!.uid)
        setIntent(intent)
    }

    private fun loadRfiData() {
        val rfiUid = intent.extras!!.getString(RFI_UID)
        // Null or empty uid both lead to creating a new record.
        if (!TextUtils.isEmpty(rfiUid)) {
            rfi = CrudMapper(this, DbRfi.EMPTY).getOne(SqlQuery.withWhere(BasicSelection.`is`("uid", rfiUid)))?.toDomain()

            if (rfi == null) {
                NavigationHandler.handleError(IllegalStateException("RfiDetailActivity given intent with rfi uid with no matching rfi in db."),
                    this,
                    intent.getStringExtra("project_uid"))
            } else if (intent.hasExtra("source") && intent.hasExtra("type")) {
                // The notification analytics fire once. Removing the two extras keeps a later read
                // of the same intent from logging the navigation again.
                IxleBexApp.getApp(applicationContext).getProjectComponent(projectUid).analytics.notification.onNavigationSuccessIntent(projectUid, intent)
                intent.removeExtra("source")
                intent.removeExtra("type")
            }
        } else {
            createNewRfi()
        }
    }

    private fun createNewRfi() {
        val userUid = (this.applicationContext as IxleBexApp).preferences.currentUserId
        // The `!!` requires a signed-in user id.
        rfi = formNewRfi(this, projectUid, userUid!!)
        // Stored locally only, so `checkSave` can later find the row and compare or delete it.
        rfi!!.createWithoutPush(this)
    }

    private fun setupView() {
        // On later calls these `setText` calls trigger the text watchers already attached, which
        // copy the same text back into `rfi`. An empty title becomes "", while an empty question
        // or answer becomes null.
        binding.rfiTitle.setText(rfi!!.title)
        binding.rfiQuestion.setText(rfi!!.question)
        binding.rfiAnswer.setText(rfi!!.answer)

        if (rfi!!.locked) {
            // A locked record keeps its text views disabled and skips attaching edit listeners.
            binding.rfiLockCheckbox.isChecked = true
            binding.rfiAssignedTo.isEnabled = false
        } else {
            binding.rfiLockCheckbox.isChecked = false
            // Each unlocked call attaches another set of watchers and focus listeners.
            setupRfiDetailWithoutLock()
            binding.rfiTitle.requestFocus()
            binding.rfiAssignedTo.isEnabled = true
        }

        // The lock checkbox is interactive only with the lock permission. Its checked state was
        // set above while any earlier listener was still attached; since the value already
        // matched, no change event fired.
        if (PGPermissionManager.getInstance(this).canLockRfi(projectUid)) {
            binding.rfiLockCheckbox.isEnabled = true
            binding.rfiLockCheckbox.setOnCheckedChangeListener { _, isChecked ->
                rfi = rfi!!.copy(locked = isChecked)

                // Without an rfi uid in the intent the rfi hasn't been saved into the local db yet,
                // so it is created now to keep the stored lock flag consistent.
                if (intent.extras!!.getString(RFI_UID) == null) {
                    // Without a uid in the intent, the record is created now with the new lock
                    // flag, and the uid is put in the intent so later toggles take the other
                    // branches.
                    rfi!!.create(this)
                    intent.putExtra(RFI_UID, rfi!!.uid)
                } else if (isChecked) {
                    // Locking first persists pending edits through `checkSave`; unlocking skips
                    // this step.
                    checkSave()
                }

                // An rfi without a number is reloaded from the local db before its lock is updated.
                if (rfi!!.num == 0) {
                    // Pulls `num` from the stored row when the in-memory copy still has 0, keeping
                    // every other in-memory field.
                    CrudMapper(this, DbRfi.EMPTY).getOne(SqlQuery.withWhere(BasicSelection.`is`("uid", rfi!!.uid)))
                        ?.toDomain()
                        ?.apply {
                            rfi = rfi!!.copy(num = num)
                        }
                }

                rfi!!.updateRfiLock(this)
                // Rebuilds the views so editability follows the new lock state.
                setupView()
                val eventProperties = HashMap<String, String>()
                eventProperties["project"] = projectUid
                eventProperties["rfi"] = rfi!!.uid
                if (isChecked) {
                    rfiAnalytics.logEvent("rfi.lock", eventProperties)
                } else {
                    rfiAnalytics.logEvent("rfi.unlock", eventProperties)
                }
            }
        } else {
            binding.rfiLockCheckbox.isEnabled = false
        }

        // Locked disables title, question, answer and the reference button; unlocked enables them.
        setupRfiWidgetControl(rfi!!.locked)

        rfiDisplayHelper.displayRfiDates(rfi, binding.rfiSentDate, binding.rfiDueDate)

        rfiDisplayHelper.setupRfiStatusLabel(projectUid, rfi!!, binding.rfiStatus, labelToUid)

        // The adapter is created once and reused across `setupView` calls.
        if (rfiGalleryAdapter == null) {
            rfiGalleryAdapter = RfiGalleryAdapter(this, rfi)
        }
        binding.rfiReferenceRecyclerView.adapter = rfiGalleryAdapter
        binding.rfiReferenceRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        // TODO: Use RxRecyclerAdapters to do this instead
        rfiReferenceRepository.getSortedRefs(projectUid, rfi!!.uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Every emission replaces the whole list. The subscription lives in
                    // `subscriptions`, so it stops on pause and restarts on resume.
                    rfiGalleryAdapter!!.clear()
                    rfiGalleryAdapter!!.addAll(it)
                }.addTo(subscriptions)

        binding.rfiRefButton.setOnClickListener {
            addReference()
        }
    }

    private fun setupRfiWidgetControl(isRfiLocked: Boolean) {
        binding.rfiTitle.isEnabled = !isRfiLocked
        binding.rfiQuestion.isEnabled = !isRfiLocked
        binding.rfiAnswer.isEnabled = !isRfiLocked
        binding.rfiRefButton.isEnabled = !isRfiLocked
    }

    private fun setupRfiDetailWithoutLock() {
        binding.rfiTitle?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable) {
                val titleStr = if (TextUtils.isEmpty(editable)) "" else binding.rfiTitle.text.toString()
                rfi = rfi!!.copy(title = titleStr)
            }
        })

        binding.rfiTitle.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                rfiAnalytics.editRfi(rfi!!, "title")
            }
        }

        binding.rfiQuestion?.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable) {
                val questionStr = if (TextUtils.isEmpty(editable)) null else binding.rfiQuestion.text.toString()
                rfi = rfi!!.copy(question = questionStr)
            }
        })

        binding.rfiQuestion?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                rfiAnalytics.editRfi(rfi!!, "question")
            }
        }

        binding.rfiAnswer?.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable) {
                val answerStr = if (TextUtils.isEmpty(editable)) null else binding.rfiAnswer.text.toString()
                rfi = rfi!!.copy(answer = answerStr)
            }
        })

        binding.rfiAnswer?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                rfiAnalytics.editRfi(rfi!!, "answer")
            }
        }
    }

    private fun addReference() {
        // The bottom sheet offers the reference types; `pickRef` takes one of the `RFI_REF_`
        // option values.
        RfiReferenceBottomSheet.newInstance()
            .show(supportFragmentManager, RfiReferenceBottomSheet.TAG)

        val eventProperties = HashMap<String, String>()
        eventProperties["project"] = projectUid
        eventProperties["rfi"] = rfi!!.uid
        rfiAnalytics.logEvent("rfi.add_reference", eventProperties)
    }

    /**
     * Each branch reads the current references of its type once on the io scheduler. It then opens
     * the matching picker on the main thread, preselected with those uids. The `typeSelected`
     * assignment before each subscribe is the one logged at the end, because the callback runs
     * after `logEvent`. For example, option 1 logs "snapshots", and an unknown option logs an
     * empty type.
     */
    fun pickRef(option: Int) {
        val eventProperties = HashMap<String, String>()
        eventProperties["project"] = projectUid
        eventProperties["rfi"] = rfi!!.uid
        var typeSelected = ""

        when (option) {
            RFI_REF_ATTACHMENTS -> {
                typeSelected = "attachments"
                rfiReferenceRepository.documents(projectUid, rfi!!.uid)
                        .take(1) // TODO Make simpler pickers subscribe to these once
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { documents ->
                            val documentsFragment = daggerFragmentFactory.instantiate(
                                DocumentReferencePickerFragment::class.java.classLoader!!,
                                DocumentReferencePickerFragment::class.java.name) as DocumentReferencePickerFragment
                            // `attachArguments` is called inside the fragment's companion scope
                            // and gives the picker the set of already referenced document uids.
                            var documentsPicker = with(DocumentReferencePickerFragment) { documentsFragment.attachArguments(documents.map { it.uid }.toHashSet()) }
                            subscriptions.add(documentsPicker.getItemClickedObservable()
                                .subscribe { onAssetClick(it, "attachments") })
                            subscriptions.add(documentsPicker.getSaveObservable()
                                .subscribe { saveAssets(it, AssetReference.AssetType.DOCUMENT) })

                            // The tag lets `onResume` find this picker again and reattach its
                            // streams.
                            documentsPicker.show(supportFragmentManager, DocumentReferencePickerFragment.TAG)

                            typeSelected = "attachments"
                        }
                        .addTo(subscriptions)
            }
            RFI_REF_SNAPSHOTS -> {
                typeSelected = "snapshots"
                rfiReferenceRepository.snapshots(projectUid, rfi!!.uid)
                        .take(1) // TODO Make simpler pickers subscribe to these once
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { snapshots ->
                            val snapshotPicker = SnapshotReferencePickerFragment.newInstance(rfi!!.projectUid, snapshots.map { it.uid }.toHashSet())
                            subscriptions.add(snapshotPicker.itemClickedObservable
                                .subscribe { onAssetClick(it.first as Boolean, it.second as String) })
                            subscriptions.add(snapshotPicker.savedUidsObservable
                                .subscribe { saveAssets(it, AssetReference.AssetType.SNAPSHOT) })

                            snapshotPicker.show(supportFragmentManager, Args.SNAPSHOT_PICKER)

                            typeSelected = "snapshots"
                        }
                        .addTo(subscriptions)
            }
            RFI_REF_PHOTOS -> {
                typeSelected = "photos"
                rfiReferenceRepository.photos(projectUid, rfi!!.uid)
                        .take(1) // TODO Make simpler pickers subscribe to these once
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { photos ->
                            val photosPicker = PhotoReferencePickerFragment.newInstance(rfi!!.projectUid, photos.map { it.uid }.toHashSet())
                            subscriptions.add(photosPicker.itemClickedObservable
                                .subscribe { onAssetClick(it.first as Boolean, it.second as String) })
                            subscriptions.add(photosPicker.savedUidsObservable
                                .subscribe { saveAssets(it, AssetReference.AssetType.PHOTO) })

                            photosPicker.show(supportFragmentManager, Args.PHOTO_PICKER)

                            typeSelected = "photos"
                        }
                        .addTo(subscriptions)
            }
            else -> {
            }
        }

        eventProperties["ref_type"] = typeSelected

        rfiAnalytics.logEvent("rfi.references.pick_type", eventProperties)
    }

    /**
     * A true flag is logged as a deselect and false as a select; nothing besides analytics happens
     * here.
     */
    fun onAssetClick(isSelected: Boolean, analyticsType: String) {
        val eventProps = mapOf(
            "project" to projectUid,
            "rfi" to rfi!!.uid,
            "ref_type" to analyticsType)

        if (isSelected) {
            rfiAnalytics.logEvent("rfi.references.deselect", eventProps)
        } else {
            rfiAnalytics.logEvent("rfi.references.select", eventProps)
        }
    }

    fun saveAssets(assetUids: Collection<String>, assetType: AssetReference.AssetType) {
        // Builds one RFI-referrer `AssetReference` per uid. An empty collection yields an empty
        // list that is still inserted and still logged.
        val assets = assetUids.mapTo(ArrayList(assetUids.size)) { assetUid ->
            AssetReference(projectUid = projectUid,
                referrerType = AssetReference.ReferrerType.RFI,
                referrerUid = rfi!!.uid,
                assetType = assetType,
                assetUid = assetUid
            )
        }

        // A new record is saved first, so the references point at a stored RFI and the uid reaches
        // the intent.
        if (isNewRfi) {
            saveRfi()
            isNewRfi = false
        }
        rfiReferenceRepository.insert(assets)

        rfiAnalytics.logEvent("rfi.references.done", mapOf(
                "project" to projectUid,
                "rfi" to rfi!!.uid
        ))
    }

    private fun openCommentsView() {
        // Toggles the start drawer: opens it when closed, closes it when open.
        if (!binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.openDrawer(GravityCompat.START)
        } else {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
    }

    /**
     * This method exists for [ShowCommentDrawerPreDrawListener] to be able to bind a
     * listener that opens the drawer.
     */
    override fun openCommentDrawerFromIntent() {
        binding.drawerLayout.openDrawer(GravityCompat.START)
        // Removing the extra keeps the drawer from opening again on recreation, which is checked
        // in `onCreate`.
        intent.removeExtra(ARG_SHOW_COMMENTS)
    }

    override fun project(): Observable<Optional<Project>> = projectSubject

    /**
     * Called by `rfiDisplayHelper`. With no loaded record, `rfi` stays null and null is returned.
     */
    override fun updateDueDate(dueDate: Calendar?): Rfi? {
        rfi = rfi?.copy(dueDate = dueDate)
        return rfi
    }

    override fun updateSentDate(sentDate: Calendar?): Rfi? {
        rfi = rfi?.copy(sentDate = sentDate)
        return rfi
    }

    override fun updateStatusId(statusId: String): Rfi? {
        rfi = rfi?.copy(statusId = statusId)
        return rfi
    }

    /**
     * Fragment tags shared by `pickRef`, which shows the pickers, and `onResume`, which finds them
     * again.
     */
    private object Args {
        const val PHOTO_PICKER = "photo_picker"
        const val SNAPSHOT_PICKER = "snapshot_picker"
    }

    companion object {

        private const val RFI_UID = "rfi_uid"

        private const val LINK_MARKUP = "link_markup"

        private const val ARG_SHOW_COMMENTS = "show_comments"
        /**
         * Option values accepted by `pickRef`.
         */
        const val RFI_REF_ATTACHMENTS = 0
        const val RFI_REF_SNAPSHOTS = 1
        const val RFI_REF_PHOTOS = 2

        @JvmStatic
        fun getLaunchIntent(context: Context, projectUid: String, rfiUid: String?, showCommentDrawer: Boolean = false): Intent {
            return Intent(context, RfiDetailActivity::class.java).apply {
                putExtra("project_uid", projectUid)
                putExtra(RFI_UID, rfiUid)
                putExtra(ARG_SHOW_COMMENTS, showCommentDrawer)
            }
        }

        /**
         * For starting an Rfi from a markup link.
         */
        @JvmStatic
        fun getLaunchIntent(context: Context, projectUid: String, link: Link, isNewRfi: Boolean): Intent {
            // Always passes a null uid, so the activity starts a new record. The activity derives
            // `isNewRfi` from the missing uid and does not read the "is_new" extra.
            return getLaunchIntent(context, projectUid, null).apply {
                putExtra(LINK_MARKUP, link)
                putExtra("is_new", isNewRfi)
            }
        }

        /**
         * For opening an already created Rfi.
         */
        @JvmStatic
        fun getLaunchIntent(context: Context, projectUid: String, rfiUid: String?): Intent {
            // Delegates with the comment drawer kept closed.
            return getLaunchIntent(context, projectUid, rfiUid, false)
        }
    }
}
