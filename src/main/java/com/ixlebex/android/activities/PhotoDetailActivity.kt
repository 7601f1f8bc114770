/*
 * Base activity for paging through a project's photos. Subclasses emit photo lists into photos;
 * each list is reduced to its uids and loaded into a ViewPager2 adapter, and every page change
 * republishes the shown photo on currentPhoto. That currentPhoto stream is joined with the
 * PhotoDetailsMenu fragment once the navigation host attaches it. Together they set the visibility
 * of the remove, edit-title and annotate items from abstract checks that subclasses provide. The
 * selection is tracked by uid rather than index: pendingCurrentUid holds the uid to land on across
 * reloads, saved state and newly created references, and it is cleared when the user picks a page.
 * Injection and the fragment factory must be set before super.onCreate; Rx subscriptions go into a
 * CompositeDisposable cleared in onDestroy, while flow collection runs in lifecycleScope.
 */
package com.ixlebex.android.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Toast

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.viewpager2.widget.ViewPager2

import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.AnalyticsLibUid
import com.evrinex.analyticslib.NavigationSource
import com.evrinex.analyticslib.ReferencerType
import com.evrinex.analyticslib.TagOrigin
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.R
import com.ixlebex.android.adapters.PhotoFragmentPagerAdapter
import com.ixlebex.android.alloy.R as AlloyR
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.components.di.DaggerFragmentFactory
import com.ixlebex.android.components.references.ReferencesFragmentEvents
import com.ixlebex.android.core.extensions.getStringExtraNotNull
import com.ixlebex.android.core.extensions.plusAssign
import com.ixlebex.android.core.util.TouchEventDispatcher
import com.ixlebex.android.databinding.ActivityPhotoDetailBinding
import com.ixlebex.android.databinding.MergePhotoTagsBinding
import com.ixlebex.android.di.environment.ProjectComponentProvider
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.dmodel.repository.PhotoRepository
import com.ixlebex.android.domain.di.DbScheduler
import com.ixlebex.android.domain.extensions.stringUid
import com.ixlebex.android.domain.extensions.toAnalyticsLibImageType
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.extensions.doesSourceFileExistOnDisk
import com.ixlebex.android.extensions.toPhotoModel
import com.ixlebex.android.fragments.EditPhotoTitleDialogFragment
import com.ixlebex.android.fragments.EditPhotoTitleEvents
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.photos.ImageRequestHandler
import com.ixlebex.android.photos.PhotoViewAnalytics
import com.ixlebex.android.photos.gg.photodetail.PhotoDetailsContainer
import com.ixlebex.android.photos.gg.photodetail.PhotoDetailsEvents
import com.ixlebex.android.photos.photodetails.PhotoDetailsMenu
import com.ixlebex.android.photos.photodetails.PhotoDetailsMenuFragment
import com.ixlebex.android.photos.references.PhotoReferencesCreationMobius
import com.ixlebex.android.photos.references.PhotoReferencesEffectsHandler
import com.ixlebex.android.photos.references.PhotoReferencesProgressDialogView
import com.ixlebex.android.photos.references.PhotoReferencesProgressPresenter
import com.ixlebex.android.photos.references.PhotoReferencesProgressPresenterEvents
import com.ixlebex.android.photos.tags.PhotoTagsIconPresenter
import com.ixlebex.android.photos.tags.PhotoTagsMenuIcon
import com.ixlebex.android.photos.tags.PhotoTagsPresenter
import com.ixlebex.android.photos.tags.PhotoTagsWithFabView
import com.ixlebex.android.photos.tags.TagsRepository
import com.ixlebex.android.views.ContentWrappingTextView
import com.ixlebex.pgfoundation.PhotoUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType
import com.ixlebex.pgfoundation.feature.misc.repositories.RelationshipRepository

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

import timber.log.Timber

/**
 * Subclasses supply the photo list through photos and decide, through the abstract Observable
 * checks, whether the current photo can be removed, annotated or retitled. This class also acts as
 * the listener for the details menu fragment's actions.
 */
abstract class PhotoDetailActivity : BaseProjectScopedActivity(), PhotoDetailsMenuFragment.Listener {

    /**
     * Read only when photoReferencesProgressPresenter is first touched in onCreate, so a subclass
     * must have it ready by then.
     */
    protected abstract val creationHandler: PhotoReferencesEffectsHandler

    /**
     * Set just before the annotation editor is launched and written to saved state, so the photo
     * being annotated survives activity recreation while the editor is open.
     */
    protected var annotatingPhoto: Photo? = null

    @Inject
    @field:DbScheduler
    lateinit var dbScheduler: Scheduler
    @Inject
    lateinit var localFlags: LocalFlags
    @Inject
    lateinit var projectMode: ProjectMode
    @Inject
    lateinit var photoRepository: PhotoRepository
    @Inject
    lateinit var photoTagsPresenter: PhotoTagsPresenter
    @Inject
    lateinit var photoTagsIconPresenterFactory: PhotoTagsIconPresenter.Factory
    @Inject
    lateinit var imageRequestHandler: ImageRequestHandler
    @Inject
    lateinit var touchEventDispatcher: TouchEventDispatcher
    @Inject
    lateinit var analytics: ProjectAnalyticsFacade
    @Inject
    lateinit var relationshipRepository: RelationshipRepository
    @Inject
    lateinit var tagsRepository: TagsRepository
    @Inject
    lateinit var fileSystem: FileSystem
    @Inject
    lateinit var editPhotoTitleEvents: EditPhotoTitleEvents
    @Inject
    lateinit var photoDetailsEvents: PhotoDetailsEvents
    @Inject
    lateinit var daggerFragmentFactory: DaggerFragmentFactory

    protected abstract val navigationSource: NavigationSource

    /**
     * Built on first use, which happens after subclass construction, because it reads the abstract
     * navigationSource.
     */
    private val pagerAdapter by lazy {
        PhotoFragmentPagerAdapter(supportFragmentManager, lifecycle, navigationSource, daggerFragmentFactory, projectMode)
    }
    /**
     * A BehaviorSubject, so currentPagePhoto can read the latest list synchronously through value.
     * Its order must match the adapter's uid list, because pager positions index straight into it.
     */
    protected val photos: BehaviorSubject<List<Photo>> = BehaviorSubject.create()
    /**
     * Replays the photo on screen to late subscribers; it feeds the tags icon and the three
     * menu-visibility streams started in onCreate.
     */
    private val currentPhoto: BehaviorSubject<Photo> = BehaviorSubject.create()
    /**
     * Setting this goes through ViewPager2, which fires onPageSelected when the page actually
     * changes, and so updates currentPhoto as well.
     */
    protected var currentPosition: Int
        get() = binding.photoViewPager.currentItem
        set(index) {
            binding.photoViewPager.currentItem = index
        }
    /**
     * Uid to select on the next adapter load; it takes precedence over whatever page is on screen.
     * It comes from the intent, saved state or a newly created reference, and is cleared when the
     * user selects a page.
     */
    private var pendingCurrentUid: String? = null
    /**
     * No synchronization, since the binding is only touched from the main thread.
     */
    protected val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPhotoDetailBinding.inflate(layoutInflater)
    }
    protected val disposables = CompositeDisposable()
    /**
     * Throws if the intent has no PROJECT_UID extra; it is first read by injectDependencies, at
     * the very start of onCreate.
     */
    protected val projectUid by lazy {
        ProjectUid(intent.getStringExtra(PROJECT_UID)!!)
    }

    // Photo references creation flow
    protected val progressEvents = PhotoReferencesProgressPresenterEvents()
    /**
     * The Mobius loop is a ViewModel keyed to this activity, so it survives configuration changes;
     * the factory, and with it creationHandler, is used only when no instance exists yet.
     */
    private val photoReferencesProgressPresenter: PhotoReferencesProgressPresenter by lazy {
        val mobius =
            ViewModelProvider(this, PhotoReferencesCreationMobius.Factory(creationHandler)).get(
                PhotoReferencesCreationMobius::class.java)
        PhotoReferencesProgressPresenter(
            mobius, progressEvents
        )
    }

    /**
     * Created lazily on the first page selection; it is given the savedStateRegistry so its state
     * can be kept across recreation.
     */
    private val photoViewAnalytics by lazy {
        PhotoViewAnalytics(savedStateRegistry, navigationSource, analytics)
    }

    /**
     * Filled in when such a fragment resumes anywhere in the hierarchy; until then showDetails
     * does nothing.
     */
    private var photoDetailsContainer: PhotoDetailsContainer? = null

    private val tagsBinding by lazy(LazyThreadSafetyMode.NONE) {
        MergePhotoTagsBinding.bind(binding.root)
    }
    /**
     * Scoped to this activity, so the event source outlives configuration changes.
     */
    private val referencesEvents by viewModels<ReferencesFragmentEvents>()

    /**
     * Stays null until the menu fragment attaches inside the nav host; every consumer uses
     * filterNotNull, so menu updates wait for it.
     */
    private val photoDetailsMenu = MutableStateFlow<PhotoDetailsMenu?>(null)

    override val projectUidArg: ProjectUid
        get() = projectUid

    /**
     * Must run before any injected field is read; it resolves the project component from
     * projectUid, which means the intent must carry PROJECT_UID.
     */
    protected open fun injectDependencies() {
        (application as ProjectComponentProvider).getProjectComponent(projectUid)
            .projectActivityComponentFactory.create(this).inject(this)
    }

    /**
     * The callbacks on the nav host's child manager are registered non-recursively (false), so
     * only its direct children are seen. A PhotoDetailsMenu among them is published to
     * photoDetailsMenu when it attaches.
     */
    override fun onAttachFragment(fragment: Fragment) {
        when (fragment) {
            is NavHostFragment -> fragment.childFragmentManager.registerFragmentLifecycleCallbacks(
                object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                        when (f) {
                            is PhotoDetailsMenu -> photoDetailsMenu.value = f
                        }
                    }
                }, false
            )
        }
    }

    // Closes the screen once there are no photos left to show
    internal fun loadPhotoUidsIntoAdapter(photoUids: List<String>) {
        // An empty list means nothing is left to page through, for example after the last photo is
        // removed.
        if (photoUids.isEmpty()) {
            finish()
            return
        }

        // Captured before the uids are replaced, because afterwards the pager index would point
        // into the new list.
        val previouslyShownUid = if (pagerAdapter.itemCount > 0) {
            pagerAdapter.photoUids.getOrNull(binding.photoViewPager.currentItem)
        } else null
        pagerAdapter.photoUids = photoUids
        binding.photoViewPager.visibility = View.VISIBLE

        // Prefer the pending uid, else keep the photo that is currently shown
        val uidOfCurrentItem = pendingCurrentUid ?: previouslyShownUid

        // Example: with new uids [a, b, c] and a pending uid of c, this gives 2. For an unknown
        // uid z, getPositionFromUid already returns 0.
        val desiredIndex = getPositionFromUid(uidOfCurrentItem).let { j ->
            if (j > pagerAdapter.itemCount) 0 else j // Fall back to the first page when out of range
        }

        // The adapter is attached again after its uids change, so the pager binds the new list.
        binding.photoViewPager.adapter = pagerAdapter
        // Set photo to desired position on the adapter itself prior to taking any action
        binding.photoViewPager.setCurrentItem(desiredIndex, false)
        // Pushed explicitly because onPageSelected may not fire when the index stays the same even
        // though the photo at that index changed.
        currentPagePhoto?.let {
            // Update with the photo relevant for the given position
            currentPhoto.onNext(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection precedes super.onCreate so injected fields are ready when fragments are
        // restored.
        injectDependencies()
        // Set before super.onCreate so that fragments restored from saved state are instantiated
        // through the Dagger factory.
        supportFragmentManager.fragmentFactory = daggerFragmentFactory
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Registered recursively (true), so a PhotoDetailsContainer nested at any depth is caught
        // when it resumes.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object :
            FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                when (f) {
                    is PhotoDetailsContainer -> this@PhotoDetailActivity.photoDetailsContainer = f
                }
            }
        }, true)

        // The cast throws if the view with id navHostFragment is not a NavHostFragment.
        navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        Navigation.setViewNavController(binding.root, navHostFragment.findNavController())
        setSupportActionBar(findViewById<AlloyToolbar>(AlloyR.id.toolbar))
        val navController = navHostFragment.navController
        // With no top-level destinations, every destination shows an up arrow. When the nav
        // controller cannot go up any further, the fallback listener finishes the activity.
        appBarConfiguration = AppBarConfiguration.Builder(setOf())
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener {
                finish()
                true
            }
            .build()
        setupActionBarWithNavController(navController, appBarConfiguration)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Routing the toolbar arrow through onBackPressed gives it the same pop-or-finish rule as
        // the system back button.
        findViewById<AlloyToolbar>(AlloyR.id.toolbar).setNavigationOnClickListener { onBackPressed() }


        // Saved state wins over the intent; on a fresh start the intent must carry PHOTO_UID.
        pendingCurrentUid = if (savedInstanceState != null) {
            savedInstanceState.getString(PHOTO_UID)
        } else {
            intent.getStringExtraNotNull(PHOTO_UID)
        }

        // The tags bottom sheet starts hidden and is only opened through showTags.
        BottomSheetBehavior.from(tagsBinding.photoTags).state = BottomSheetBehavior.STATE_HIDDEN

        // The view dependencies are assigned before bindView so the presenter has them when it
        // binds.
        photoTagsPresenter.viewDependencies = PhotoTagsPresenter.ViewDependencies(supportFragmentManager, this)
        photoTagsPresenter.bindView(
            this,
            PhotoTagsWithFabView(
                this,
                tagsBinding.photoTags,
                tagsBinding.addFabButton,
            ),
            savedInstanceState
        )

        // The tags icon presenter follows the uid of whichever photo is currently shown.
        val tagsIconPresenter = photoTagsIconPresenterFactory.create(
            currentPhoto.map { it.uid }.asFlow()
        )
        // take(1) binds the tags icon to the first menu instance only.
        lifecycleScope.launch {
            photoDetailsMenu
                .filterNotNull()
                .take(1)
                .collect { menu ->
                    // The details item is hidden only in IXLEBEX project mode.
                    menu.setDetailsVisibility(projectMode != ProjectMode.IXLEBEX)
                    tagsIconPresenter.bindView(
                        this@PhotoDetailActivity,
                        PhotoTagsMenuIcon(
                            lifecycle,
                            menu.menuState.filter { it.menu != null }
                                .map { it.menu }
                                .map { it.findItem(R.id.menu_tags) }
                                .asFlow(),
                            R.id.menuItemText,
                            R.id.menuItemImage,
                            R.drawable.ic_tag
                        ) {
                            // Tapping the icon opens tags for the current page; if there is no
                            // current photo, the null uid makes showTags(String?) do nothing.
                            showTags(currentPagePhoto?.uid)
                        },
                        null
                    )
                }
        }
        // distinctUntilChanged compares uid lists, so a re-emission with the same uids in the same
        // order, such as after a title edit, does not reload the adapter. Adding, removing or
        // reordering photos does reload it.
        photos.map { photoList -> photoList.map { it.uid } }
            .distinctUntilChanged()
            .subscribe({ loadPhotoUidsIntoAdapter(it) }, { Timber.e(it) })
            .also(disposables::plusAssign)

        binding.photoViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                onPositionSelected(position)
                currentPagePhoto?.let {
                    photoViewAnalytics.onPhotoSelected(it, position)
                }
            }
        })

        // A Title event writes the new title for the photo on screen, and BeginEdit logs an
        // analytics event. Both throw if there is no current photo.
        editPhotoTitleEvents.subscribe {
            when (it) {
                is EditPhotoTitleEvents.Event.Title ->
                    photoRepository.updateTitle(
                        currentPagePhoto!!.toPhotoModel(projectMode), it.title
                    )

                is EditPhotoTitleEvents.Event.BeginEdit -> {
                    currentPagePhoto!!.let {
                        analytics.logAnalyticsEvent(
                            AnalyticsEvents.PhotoTitle(
                                AnalyticsLibUid(it.uid),
                                it.imageType.toAnalyticsLibImageType(),
                            )
                        )
                    }
                }
            }
        }.addTo(disposables)

        photoDetailsEvents.events.subscribe {
            when (it) {
                is PhotoDetailsEvents.Event.OnShowTags -> showTags()
            }
        }.addTo(disposables)

        // After a reference photo is created, its uid becomes pending, so the next adapter load
        // lands on it. More than one result is only logged, and the selection is left unchanged.
        progressEvents.events.subscribe { event ->
            when (event) {
                is PhotoReferencesProgressPresenterEvents.Event.PhotoCreationSuccess -> {
                    if (event.results.size != 1) {
                        Timber.e("Should only contain a single result. Actual # of results: ${event.results.size}")
                    } else {
                        val success = event.results[0]
                        setPendingCurrentUid(success.photo.stringUid())
                    }
                }
            }
        }.addTo(disposables)

        // Attach containers
        photoReferencesProgressPresenter.bindView(
            this,
            PhotoReferencesProgressDialogView(supportFragmentManager),
            savedInstanceState
        )

        // Maps reference taps to analytics events; the add-issue and add-asset taps are
        // deliberately not logged.
        referencesEvents.events
            .subscribe {
                when (it) {
                    is ReferencesFragmentEvents.Event.OnIssueClicked -> {
                        analytics.logAnalyticsEvent(
                            AnalyticsEvents.PhotoReference(ReferencerType.ISSUE)
                        )
                    }
                    is ReferencesFragmentEvents.Event.OnAddIssueClicked -> {
                        // Not logged
                    }
                    is ReferencesFragmentEvents.Event.OnAssetClicked -> {
                        analytics.logAnalyticsEvent(
                            AnalyticsEvents.PhotoReference(ReferencerType.ASSET)
                        )
                    }
                    is ReferencesFragmentEvents.Event.OnAddAssetClicked -> {
                        // Not logged
                    }
                    is ReferencesFragmentEvents.Event.OnRfiClicked -> {
                        analytics.logAnalyticsEvent(
                            AnalyticsEvents.PhotoReference(ReferencerType.RFI)
                        )
                    }
                    is ReferencesFragmentEvents.Event.OnAddSheetClicked -> {
                        analytics.logAnalyticsEvent(
                            AnalyticsEvents.PhotoReference(ReferencerType.SHEET)
                        )
                    }
                }
            }
            .addTo(disposables)

        // flatMapLatest drops the canRemovePhoto stream of the previous photo when the page
        // changes. combine emits nothing until both the menu exists and the first answer has
        // arrived.
        lifecycleScope.launch {
            combine(
                currentPhoto
                    .asFlow()
                    .flatMapLatest { photo ->
                        canRemovePhoto(photo).asFlow()
                    },
                photoDetailsMenu.filterNotNull()
            ) { canRemove, menu ->
                menu.setRemoveVisibility(canRemove)
            }.collect()
        }

        // switchMap likewise keeps only the current photo's check, and distinctUntilChanged skips
        // redundant menu updates.
        lifecycleScope.launch {
            combine(
                currentPhoto
                    .switchMap { photo -> canEditPhotoTitle(photo) }
                    .doOnNext { Timber.d("canEditPhotoTitle: %s", it) }
                    .distinctUntilChanged()
                    .asFlow(),
                photoDetailsMenu.filterNotNull()
            ) { canEditDetails, menu ->
                menu.setEditTitleVisibility(canEditDetails)
            }.collect()
        }

        // Videos are never annotatable: a VIDEO photo maps to false without calling
        // canAnnotatePhoto, so the menu item is hidden.
        lifecycleScope.launch {
            combine(
                currentPhoto
                    .map { it.imageType != PhotoImageType.VIDEO }
                    .switchMap { isPhoto -> if (isPhoto) canAnnotatePhoto() else Observable.just(false) }
                    .doOnNext { Timber.d("canAnnotatePhoto: %s", it) }
                    .distinctUntilChanged()
                    .asFlow(),
                photoDetailsMenu.filterNotNull()
            ) { canAnnotate, menu ->
                menu.setAnnotateVisibility(canAnnotate)
            }.collect()
        }
    }

    /**
     * The shared dispatcher sees each touch first; the normal view hierarchy only gets the event
     * if the dispatcher did not consume it.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val handledByDispatcher = touchEventDispatcher.dispatchTouchEvent(event)
        val handledBySuper = if (!handledByDispatcher) super.dispatchTouchEvent(event) else false
        return handledByDispatcher || handledBySuper
    }

    /**
     * A page chosen in the pager replaces any pending uid, so later reloads keep the visible
     * photo. Subclasses that override this should call super to keep currentPhoto updated.
     */
    protected open fun onPositionSelected(position: Int) {
        pendingCurrentUid = null
        currentPagePhoto?.let(currentPhoto::onNext)
    }

    /**
     * A pending uid that differs from the shown photo is saved instead, for example a freshly
     * created reference the list has not reloaded yet. Nothing is saved for PHOTO_UID when there
     * is no current photo.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Persist the photo uid rather than the pager position
        currentPagePhoto?.let {
            if (pendingCurrentUid != null && !pendingCurrentUid.equals(it.uid)) {
                outState.putString(PHOTO_UID, pendingCurrentUid)
            } else {
                outState.putString(PHOTO_UID, it.uid)
            }
        }
        // Handle any actively annotating photo
        outState.putParcelable(ANNOTATING_PHOTO_KEY, annotatingPhoto)
    }

    /**
     * Runs after onCreate, so it overwrites the pending uid that onCreate set from the intent or
     * saved state with the same saved value.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        pendingCurrentUid = savedInstanceState.getString(PHOTO_UID)
        annotatingPhoto = savedInstanceState.getParcelable(ANNOTATING_PHOTO_KEY)
    }

    /**
     * Results are forwarded to the references progress presenter, which receives null as its final
     * argument.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        photoReferencesProgressPresenter.onActivityResult(requestCode, resultCode, data, null)
    }

    private lateinit var navHostFragment: NavHostFragment
    private lateinit var appBarConfiguration: AppBarConfiguration

    /**
     * Tries the nav graph first, then the activity's default up handling.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = navHostFragment.navController
        return (navController.navigateUp(appBarConfiguration)
            || super.onSupportNavigateUp())
    }

    /**
     * Subscriptions are cleared before super.onDestroy so no Rx callback touches the views after
     * destruction.
     */
    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Lets subclasses choose the photo to land on at the next adapter load.
     */
    protected fun setPendingCurrentUid(uid: String?) { pendingCurrentUid = uid }

    /**
     * Removal only happens from the confirm button; cancelling reports the current photo's uid to
     * the subclass analytics hook.
     */
    protected open fun removePhotoPressed() {
        removePhotoPressedAnalytics()
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.remove_photo_reference_title)
            .setView(ContentWrappingTextView.forAlertDialog(this, R.string.confirm_remove_photo_reference))
            .setPositiveButton(R.string.remove_reference) { _, _ -> removePhoto() }
            .setNegativeButton(R.string.cancel) { _, _ ->
                currentPagePhoto?.let {
                    cancelRemovePhotoAnalytics(PhotoUid(it.uid))
                }
            }
            .show()
    }

    /**
     * The current photo is captured first, because moving the pager changes which photo
     * currentPagePhoto returns.
     */
    protected fun removePhoto() {
        val photo = currentPagePhoto
        if (photo == null) {
            Timber.w("Current photo is null in removePhoto")
            return
        }

        val photoUnlinkEvent = AnalyticsEvents.PhotoUnlink(
            AnalyticsLibUid(photo.uid),
            navigationSource,
            photo.imageType.toAnalyticsLibImageType(),
        )
        // The unlink is logged before the subclass removes the photo.
        analytics.logAnalyticsEvent(photoUnlinkEvent)

        //  If current position is already at 0 index and effectively 1 photo present,
        //  this move is implicitly guarded.
        if (currentPosition > 0) {
            // This will trigger currentPagePhoto to be updated
            currentPosition -= 1
        }
        // Example: with 3 photos at index 2, the pager moves to index 1 and the photo is then
        // removed, leaving 2 photos with the previous one shown. At index 0 the pager stays put,
        // and the next photo slides into position 0.
        remove(photo)
    }

    /**
     * Re-evaluated for every page change; each value toggles the remove item in the menu.
     */
    protected abstract fun canRemovePhoto(photo: Photo): Observable<Boolean>

    protected abstract fun remove(photo: Photo)

    protected open fun removePhotoPressedAnalytics() {}

    protected abstract fun cancelRemovePhotoAnalytics(photoUid: PhotoUid)

    /**
     * Returns the photo currently being viewed, or null when there is none.
     */
    protected val currentPagePhoto: Photo?
        get() {
            if (pagerAdapter.itemCount > 0) {
                val value = photos.value
                if (!value.isNullOrEmpty()) {
                    // This may cause the position to be equal to the size when either the user removes the last photo
                    // or when the download of a single remaining photo completes.
                    // If this does occur, this if statement will handle that case so we never reference an
                    // out of range index
                    return if (binding.photoViewPager.currentItem >= value.size)
                        // Example: with 2 photos and currentItem 2, this returns value[1], the
                        // last photo.
                        value[value.size - 1]
                    else
                        value[binding.photoViewPager.currentItem]
                }
            }
            return null
        }

    /**
     * The dialog is instantiated through the fragment factory so Dagger can build it; it is given
     * the photo's title and whether the photo is a video.
     */
    override fun editDetails() {
        val photo = currentPagePhoto
        if (photo == null) {
            Timber.w("Current photo is null in editPhotoTitle")
            return
        }

        val fragment = supportFragmentManager.fragmentFactory.instantiate(
            EditPhotoTitleDialogFragment::class.java.classLoader!!,
            EditPhotoTitleDialogFragment::class.java.name
        ) as EditPhotoTitleDialogFragment
        EditPhotoTitleDialogFragment.attachArguments(
            fragment,
            photo.title,
            currentPagePhoto?.imageType == PhotoImageType.VIDEO
        ).show(supportFragmentManager, "EDIT_TITLE_DIALOG_TAG")
    }

    /**
     * Does nothing until a PhotoDetailsContainer has resumed.
     */
    override fun showDetails() {
        photoDetailsContainer?.showDetails()
    }

    /**
     * Throws IllegalStateException when no photo is shown, unlike the icon path, which passes a
     * nullable uid.
     */
    override fun showTags() {
        val uid = checkNotNull(currentPagePhoto?.uid) {
            "Current Photo/Uid is null... unable to show tags"
        }
        showTags(uid)
    }

    /**
     * A null uid returns null without opening anything; changes made in the sheet are saved
     * automatically.
     */
    internal fun showTags(photoUid: String?) = photoUid?.let {
        photoTagsPresenter.show(it, TagOrigin.PHOTO_DETAIL, autoSaveChanges = true)
    }

    /**
     * Annotation needs the source file on disk; when it is missing, a toast says the photo is not
     * downloaded yet. annotatingPhoto is recorded before the editor is launched.
     */
    override fun annotatePhoto() {
        currentPagePhoto?.let { photo ->
            if (photo.doesSourceFileExistOnDisk(fileSystem, projectMode)) {
                annotatingPhoto = photo
                imageRequestHandler.getAnnotatedCopy(photo) { intent, requestCode ->
                    startActivityForResult(intent, requestCode)
                }
            } else {
                Toast.makeText(this, R.string.photo_module_photo_not_yet_downloaded, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * A linear scan over the adapter's uids; a null or unknown uid, or an empty adapter, yields 0.
     */
    private fun getPositionFromUid(uid: String?): Int {
        if (pagerAdapter.itemCount > 0) {
            for (i in 0..<pagerAdapter.itemCount) {
                if (pagerAdapter.photoUids[i] == uid) {
                    return i
                }
            }
        }
        return 0
    }

    override fun onBackPressed() {
        // On the menu destination, normal back handling applies and the activity closes; any
        // deeper destination in the graph is popped instead.
        if (navHostFragment.navController.currentDestination?.id == R.id.photoDetailsMenuFragment) {
            super.onBackPressed()
        } else {
            // Go back to the previous destination of the navigation graph
            navHostFragment.navController.popBackStack()
        }
    }

    /**
     * Returns one answer for the current project, not per photo; it is only consulted for
     * non-video photos.
     */
    protected abstract fun canAnnotatePhoto(): Observable<Boolean>

    /**
     * Its answers are switched per current photo and set the edit-title item's visibility.
     */
    protected abstract fun canEditPhotoTitle(photo: Photo): Observable<Boolean>

    companion object {
        const val PROJECT_UID = "PROJECT_UID"
        const val SHEET_UID = "SHEET_UID"
        // Used both as the intent extra and as the saved-state key for the selected photo's uid.
        const val PHOTO_UID = "PHOTO_UID"
        private const val ANNOTATING_PHOTO_KEY = "ANNOTATING_PHOTO_KEY"
    }
}
