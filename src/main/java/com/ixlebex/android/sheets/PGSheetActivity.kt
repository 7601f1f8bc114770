package com.ixlebex.android.sheets

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.RectF
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.R
import com.ixlebex.android.activities.PhotoGroupDetailActivity
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.analytics.SheetSearchAnalytics
import com.ixlebex.android.annotationdetail.AnnotationDetailBottomSheetView
import com.ixlebex.android.annotationdetail.AnnotationDetailToolbarPresenter
import com.ixlebex.android.annotations.AnnotationFactory
import com.ixlebex.android.annotations.AnnotationFilter
import com.ixlebex.android.annotations.AnnotationFilterRepo
import com.ixlebex.android.annotations.Link
import com.ixlebex.android.annotations.PhotoGroup
import com.ixlebex.android.annotations.display.DisplayAnnotation
import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.annotations.Ruler
import com.ixlebex.android.annotations.Text
import com.ixlebex.android.comments.SheetCommentFragment
import com.ixlebex.android.components.di.DaggerFragmentFactory
import com.ixlebex.android.components.sheets.SheetIntentBuilderFactory
import com.ixlebex.android.components.sheets.SheetViewport
import com.ixlebex.android.components.sheets.Viewport
import com.ixlebex.android.controllers.markupphoto.AnnotationToolbarHelper
import com.ixlebex.android.controllers.sheets.AnnotationCopyPastePresenter
import com.ixlebex.android.dmodel.Sheet
import com.ixlebex.android.dmodel.StampDefault
import com.ixlebex.android.dmodel.prefs.SheetOrderRepo
import com.ixlebex.android.databinding.ActivityPgSheetBinding
import com.ixlebex.android.domain.extensions.filterPresent
import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.helpers.SheetCoordinateMapper
import com.ixlebex.android.domain.interfaces.MaintenanceModeManager
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.sheets.SheetFilter
import com.ixlebex.android.domain.sheets.SheetTextRepository
import com.ixlebex.android.domain.sheets.SheetViewableRepository
import com.ixlebex.android.domain.sheets.model.SheetViewable
import com.ixlebex.android.enums.AnnotationToolTip
import com.ixlebex.android.enums.AnnotationToolType
import com.ixlebex.android.extensions.showAllowingStateLoss
import com.ixlebex.android.extensions.ixleBexApp
import com.ixlebex.android.extensions.toDisplayAnnotations
import com.ixlebex.android.features.annotations.AnnotationFilterFragment
import com.ixlebex.android.features.issues.detail.IssueDetailActivity
import com.ixlebex.android.features.issues.dmodel.Issue
import com.ixlebex.android.features.issues.repositories.IssueRepository
import com.ixlebex.android.features.snapshots.SnapshotActivity
import com.ixlebex.android.features.stamps.StampDefaultsLastUsedUpdater
import com.ixlebex.android.fragments.CalibrationValueDialog
import com.ixlebex.android.fragments.LinkPickerBottomSheet
import com.ixlebex.android.fragments.RecentSheetsDialogFragment
import com.ixlebex.android.fragments.ShareBottomSheet
import com.ixlebex.android.fragments.SheetVersionDialogFragment
import com.ixlebex.android.fragments.TextDialogFragment
import com.ixlebex.android.fragments.TooltipFragment
import com.ixlebex.android.helpers.AnnotationCopyPasteManager
import com.ixlebex.android.helpers.DropdownMenuHelper
import com.ixlebex.android.interfaces.SheetDisplayListener
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.sheets.loading.LoadingOptions
import com.ixlebex.android.sheets.nav.SheetNavAction
import com.ixlebex.android.sheets.search.SheetSearchPresenter
import com.ixlebex.android.sheets.views.SheetPresenter
import com.ixlebex.android.viewmodels.AnnotationCreationViewModel
import com.ixlebex.android.viewmodels.AnnotationDetailBottomSheetViewModel
import com.ixlebex.android.viewmodels.AnnotationToolbarViewModel
import com.ixlebex.android.viewmodels.AnnotationToolbarViewModelFactory
import com.ixlebex.android.viewmodels.SheetActivityViewModel
import com.ixlebex.android.views.ActiveSearchWidget
import com.ixlebex.android.views.AnnotationView
import com.ixlebex.android.views.SheetActivityMenuPresenter
import com.ixlebex.android.views.SheetMotionEvent
import com.ixlebex.android.views.behavior.ViewScreenshotCamera
import com.ixlebex.pgfoundation.ProjectUid
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.io.FileOutputStream
import javax.inject.Inject
import timber.log.Timber

/**
 * The sheet viewer of non-BUILD projects (SheetIntentBuilder opens it through
 * SheetActivityClassProvider.sheetActivity2Class). It loads the sheet named by the intent's "uid"
 * or "history_set_uid" extra through SheetViewerMobius and shows it with SheetPresenter; the menu
 * comes from SheetActivityMenuPresenter. Fields are filled by PGSheetActivity_MembersInjector
 * through SheetActivityComponent.
 */
class PGSheetActivity : AppCompatActivity() {

    @Inject
    lateinit var menuPresenter: SheetActivityMenuPresenter

    @Inject
    lateinit var copyPasteManager: AnnotationCopyPasteManager

    @Inject
    lateinit var maintenanceModeManager: MaintenanceModeManager

    @Inject
    lateinit var analytics: ProjectAnalyticsFacade

    @Inject
    lateinit var projectMode: ProjectMode

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var searchAnalytics: SheetSearchAnalytics

    @Inject
    lateinit var sheetActivityViewModelFactory: SheetActivityViewModel.Factory

    @Inject
    lateinit var sheetLastViewedUpdater: SheetLastViewedUpdater

    @Inject
    lateinit var stampDefaultsLastUsedUpdater: StampDefaultsLastUsedUpdater

    @Inject
    lateinit var sheetViewableRepository: SheetViewableRepository

    @Inject
    lateinit var sheetTextRepository: SheetTextRepository

    @Inject
    lateinit var sheetViewerMobiusFactory: SheetViewerMobius.Factory

    @Inject
    lateinit var daggerFragmentFactory: DaggerFragmentFactory

    @Inject
    lateinit var sheetIntentBuilderFactory: SheetIntentBuilderFactory

    @Inject
    lateinit var projectFlags: ProjectFlags

    private lateinit var binding: ActivityPgSheetBinding

    private lateinit var sheetPresenter: SheetPresenter

    private val disposables = CompositeDisposable()

    /** The sheet on screen, set by SheetPresenter once it is loaded. */
    private var sheetWithProject: SheetWithProject? = null

    private val sheetViewerMobius: SheetViewerMobius by viewModels { sheetViewerMobiusFactory }

    // Created here with its factory, so the AnnotationToolbarFragment that asks the activity's
    // store for it later gets this instance.
    private val annotationToolbarViewModel: AnnotationToolbarViewModel by viewModels {
        AnnotationToolbarViewModelFactory(preferences)
    }

    private val detailViewModel: AnnotationDetailBottomSheetViewModel by viewModels()

    // The store's instance that the markups' dialogs (CalibrationValueDialog...) report to.
    private val creationViewModel: AnnotationCreationViewModel by viewModels()

    // The store's instance that SheetSearchPresenter tells whether the search bib shows.
    private val sheetActivityViewModel: SheetActivityViewModel by viewModels { sheetActivityViewModelFactory }

    private lateinit var sheetSearchPresenter: SheetSearchPresenter

    private val copyPastePresenter by lazy {
        AnnotationCopyPastePresenter(this, preferences, { annotationFilter }, copyPasteManager)
    }

    /**
     * The markups' filter, which the Filters drawer's AnnotationFilterFragment edits, as AcsSheetFragment keeps its
     * own: the stored one at first, the one in use after a re-creation.
     */
    private lateinit var annotationFilter: AnnotationFilter

    // Each change of the filter queries the markups shown anew.
    private val annotationFilterChanges = BehaviorRelay.createDefault(Unit)

    private val reloadAnnotationHandler = object : AnnotationFilter.ReloadAnnotationsHandler {
        override fun reloadAnnotations() = annotationFilterChanges.accept(Unit)

        override fun invalidateAnnotationView() = binding.annotationView.invalidate()
    }

    // A sheet picked in the recent sheets opens here, as a link's or a version's does.
    private val sheetDisplayListener = object : SheetDisplayListener {
        override fun showSheet(sheetUid: String) {
            sheetViewerMobius.loadBySheetUid(sheetUid, Viewport.Unresolved, LoadingOptions.DEFAULT)
        }

        // As AcsSheetFragment.centerOnPoint: the point is given in fractions of the sheet's width.
        override fun centerOnPoint(point: PointF, radius: Float) {
            val width = binding.annotationView.sheetWidth.toDouble()
            binding.tileView.slideToAndCenterWithScale(point.x * width, point.y * width, radius)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val projectUidString = intent.getStringExtra(PROJECT_UID)
        if (projectUidString == null) {
            // super.onCreate must run even when the activity closes at once.
            super.onCreate(savedInstanceState)
            Timber.e("ProjectUid cannot be null: %s", projectUidString)
            finish()
            return
        }

        ixleBexApp.getProjectComponent(ProjectUid(projectUidString))
            .sheetActivityComponentFactory
            .create(activity = this)
            .inject(this)

        // Set before super.onCreate, which re-creates saved fragments through it.
        supportFragmentManager.fragmentFactory = daggerFragmentFactory
        annotationFilter = savedInstanceState?.getParcelable<AnnotationFilter>(ANNOTATION_FILTER)
            ?: AnnotationFilterRepo(this).readWithDefault()
        // The recent sheets and the filter report to this viewer; restored ones attach in super.onCreate.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            when (fragment) {
                is RecentSheetsDialogFragment -> fragment.sheetDisplayListener = sheetDisplayListener
                is AnnotationFilterFragment -> {
                    fragment.setAnnotationLoader(reloadAnnotationHandler)
                    fragment.setAnnotationFilter(annotationFilter)
                }
            }
        }

        super.onCreate(savedInstanceState)

        binding = ActivityPgSheetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        lifecycle.addObserver(menuPresenter)

        // The comments (start) and the filter (end) drawers open from the menu; while they are closed a drag at the
        // sheet's edge pans the sheet, as in AcsSheetFragment.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerOpened(drawerView: View) = binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)

            override fun onDrawerClosed(drawerView: View) = binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        })
        // The filter drawer's Clear resets the filter, as AcsSheetFragment.clearFilters does.
        findViewById<View>(R.id.clearFilters).setOnClickListener {
            annotationFilter.resetAllButProgressTrackingMode()
            annotationFilter.resetLinkBadgeFilter()
            (supportFragmentManager.findFragmentByTag(AnnotationFilterFragment.TAG) as AnnotationFilterFragment?)?.updateFilterRowStates()
            reloadAnnotationHandler.reloadAnnotations()
        }

        sheetPresenter = SheetPresenter(
            shouldSetInitialScale = savedInstanceState == null,
            sheetView2 = binding.tileView,
            annotationView = binding.annotationView,
            loadingView = binding.progressBar,
            annotationViewSheetUid = Observable.fromCallable {
                binding.annotationView.viewState.sheetUid.orEmpty()
            },
            pgSheetActivity = this,
            menuStream = menuPresenter.menuStream,
            stateStream = sheetViewerMobius.renderDataStream.map { it.sheetLoadingState },
            uiEffectStream = sheetViewerMobius.uiEffects(),
            disposables = disposables
        )

        // The markups and links of the sheet on screen, as view_sheet_annotation holds them (through
        // the annotation filter), fill the annotation view; a change to them or to the filter refills it.
        sheetViewerMobius.renderDataStream
            .map { it.sheetUid }
            .filterPresent()
            .distinctUntilChanged()
            .switchMap { sheetUid -> annotationFilterChanges.map { sheetUid } }
            .switchMap { sheetUid ->
                val filter = annotationFilter.apply { resetFilter("sheet"); addFilter("sheet", sheetUid) }
                ixleBexApp.daoFactory.sheetAnnotationDao.fetchByFilter(filter).toObservable()
                    .map { rows ->
                        val displayAnnotations = rows.toDisplayAnnotations()
                        AnnotationView.State(
                            sheetUid = sheetUid,
                            displayAnnotations = displayAnnotations.associateBy { it.uid },
                            calibration = displayAnnotations.map { it.annotation }
                                .filterIsInstance<Ruler>().firstOrNull { it.calibration }
                        )
                    }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    binding.annotationView.viewState = it
                    annotationToolbarViewModel.containsCalibration = it.calibration != null
                },
                { Timber.e(it, "Error loading the annotations of the sheet") }
            )
            .addTo(disposables)

        // The markups, laid out in the sheet view with its picture, are drawn at its scale.
        binding.tileView.newScaleObservable
            .subscribe { binding.annotationView.updateScale(it) }
            .addTo(disposables)

        // A tap on the sheet selects the markup under it, lists overlapping ones or offers a paste.
        binding.annotationView.supportFragmentManager = supportFragmentManager
        binding.tileView.singleTapObservable
            .subscribe { tap ->
                val mapper = SheetCoordinateMapper(binding.annotationView.sheetWidth, binding.annotationView.sheetHeight, binding.tileView)
                binding.annotationView.onSingleTapUp(mapper.toSheet(tap), SheetCoordinateMapper.toWindow(tap), copyPasteManager.hasCopiedAnnotations())
            }
            .addTo(disposables)

        // The markup tools go into R.id.toolbar_fragment, as MarkupPhotoFragment joins them; a picked colour
        // recolours the selected markups and Select starts a multi-selection.
        AnnotationToolbarHelper(this, savedInstanceState, resources.getStringArray(R.array.annotation_tools))
        annotationToolbarViewModel.color().subscribe { binding.annotationView.colorChanged(it.toString()) }.addTo(disposables)
        annotationToolbarViewModel.onMultiSelect()
            .subscribe { if (it) binding.annotationView.startMultiSelectMode() else binding.annotationView.endMultiSelectMode() }
            .addTo(disposables)
        // A tool turned on ends the markups' selection (as in SheetActivity) and shows its tip while it is on; a tap on
        // the tip hides it for good. The calibration tool, on a sheet that holds one, selects it instead.
        annotationToolbarViewModel.toolTip().subscribe { showToolTip(it.orElse(null)) }.addTo(disposables)
        annotationToolbarViewModel.isToolSelected()
            .subscribe { if (it) binding.annotationView.run { unselectAnnotation(); dismissAnnotationDetailBottomSheet() } else showToolTip(null) }
            .addTo(disposables)
        binding.tooltipFrame.setOnClickListener {
            annotationToolbarViewModel.currentToolType?.let { annotationToolbarViewModel.dismissToolTipPermanent(it) }
        }
        annotationToolbarViewModel.onCalibrationSelected()
            .subscribe {
                binding.annotationView.calibrationAnnotation?.let {
                    binding.annotationView.setAnnotationSelectedByUid(it.uid)
                    binding.annotationView.displayAnnotationDetails(it)
                }
            }
            .addTo(disposables)
        // A markup whose dialog is cancelled is dropped.
        creationViewModel.onAbort.subscribe { binding.annotationView.newAnnotation = null }.addTo(disposables)
        binding.annotationView.getScrollLockObservable().subscribe { binding.tileView.setTouchLocked(it) }.addTo(disposables)
        binding.loupeView.setSheetView(binding.tileView)
        binding.annotationView.editEvents.subscribe { binding.loupeView.trackTouch(it) }.addTo(disposables)
        joinMarkupTouches()

        // A tap's markups are shown in the detail sheet, whose toolbar (AnnotationDetailToolbarPresenter) edits,
        // recolours, copies and deletes them; a link's sheet opens here.
        val detailSheet = binding.annotationDetailBottomSheet.inflate() as AnnotationDetailBottomSheetView
        detailViewModel.setProjectUid(ProjectUid(projectUidString))
        val detailPresenter = AnnotationDetailToolbarPresenter(
            detailSheet.actionsToolbar, this, detailViewModel.currentAnnotations, annotationToolbarViewModel
        )
        disposables.add(Disposables.fromAction { detailPresenter.onDestroy() })
        binding.annotationView.annotationsToShowDetailFor()
            .subscribe {
                detailViewModel.selectAnnotations(it.wasMultiSelected, it.annotations)
                if (it.isEmpty) detailSheet.hide() else detailSheet.show()
            }
            .addTo(disposables)
        detailViewModel.title.subscribe { detailSheet.setTitle(it) }.addTo(disposables)
        detailViewModel.icon.subscribe { detailSheet.setIcon(it) }.addTo(disposables)
        detailViewModel.itemsList.subscribe { detailSheet.setItems(it) }.addTo(disposables)
        detailViewModel.selectAllVisibility.subscribe { detailSheet.setSelectAllVisibility(it) }.addTo(disposables)
        detailSheet.selectAllClicked.subscribe { binding.annotationView.selectAllAnnotations() }.addTo(disposables)
        Observable.merge(detailPresenter.onDismiss(), detailSheet.onDismiss.filter { it })
            .subscribe { binding.annotationView.unselectAnnotation() }
            .addTo(disposables)
        detailSheet.onLinkClicked.ofType(Sheet::class.java)
            .subscribe { sheetViewerMobius.loadBySheetUid(it.uid, Viewport.Unresolved, LoadingOptions.DEFAULT) }
            .addTo(disposables)

        // The popup's Paste stores the copied markups on this sheet.
        lifecycle.addObserver(copyPastePresenter)
        copyPastePresenter.setProjectUid(ProjectUid(projectUidString))
        binding.annotationView.pasteClicked
            .subscribe { copyPastePresenter.onPasteClicked(it.sheetTouch, it.inPlace) }
            .addTo(disposables)

        // Search in sheet, joined as AcsSheetFragment joins its twin: the sheets list's query (SHEET_SEARCH_QUERY) or one
        // typed after the menu's Search in sheet marks its matches on the sheet, and the bib, shown while a query is set,
        // counts them.
        sheetSearchPresenter = SheetSearchPresenter(
            activity = this,
            lifecycleOwner = this,
            savedStateRegistry = savedStateRegistry,
            bluntWidget = ActiveSearchWidget(this),
            sheetSearchResultBib = binding.searchResultsBib,
            overlayView = binding.sheetSearchMatchOverlay,
            getFilterWithQuery = { query -> getSheetFilter(query.toString()) },
            getDefaultFilterWithQuery = {
                getSheetFilter(if (sheetSearchPresenter.isSearchActivated) sheetSearchPresenter.searchView.query.toString() else null)
            },
            getSheetOrder = { SheetOrderRepo.getRepo(this).sheetOrder },
            getSupportActionBar = { supportActionBar },
            sheetActivityMenuPresenter = menuPresenter,
            searchAnalytics = searchAnalytics,
            sheetActivityViewModel = sheetActivityViewModel,
            projectUidRelay = Observable.just(projectUidString),
            sheetUidRelay = sheetViewerMobius.renderDataStream.map { it.sheetUid }.filterPresent().distinctUntilChanged(),
            sheetViewableRepository = sheetViewableRepository,
            sheetTextRepository = sheetTextRepository,
            syncStateStorage = ixleBexApp.environmentComponent.downloadSyncStateStorage
        )
        lifecycle.addObserver(sheetSearchPresenter)
        sheetActivityViewModel.searchBibVisibility()
            .subscribe { binding.searchResultsBib.visibility = if (it) View.VISIBLE else View.GONE }
            .addTo(disposables)
        // A touch on the sheet ends the query editor and keeps the query; the touch still reaches the sheet.
        binding.touchOverlay.setOnTouchListener { _, _ ->
            if (sheetSearchPresenter.isShowingQueryEditor) {
                sheetSearchPresenter.endSearchAndKeepQuery()
            }
            false
        }

        // A saved sheet uid (the sheet shown before re-creation) wins over the intent's extras.
        val uid = savedInstanceState?.getString(UID) ?: intent.getStringExtra(UID)
        val historySetUid = intent.getStringExtra(HISTORY_SET_UID)
        val viewport = initialViewport()
        when {
            uid != null -> sheetViewerMobius.loadBySheetUid(uid, viewport, LoadingOptions.DEFAULT)
            historySetUid != null ->
                sheetViewerMobius.loadByHistorySetUid(historySetUid, viewport, LoadingOptions.DEFAULT)
            else -> {
                Timber.e("Neither a sheet uid nor a history set uid to show")
                finish()
            }
        }
    }

    /**
     * The sheet's touches drive the annotation view's editor: with a drawing tool on, a touch starts that markup
     * where it lands, a drag sizes it and the lift stores it; without one, a drag moves or resizes the selected
     * markup, which the editor stores on the lift.
     */
    private fun joinMarkupTouches() {
        var down: SheetMotionEvent? = null
        var last = PointF()
        var drawing: DisplayAnnotation? = null
        var dragged = false
        var stamp: StampDefault? = null
        annotationToolbarViewModel.onStampSelected().subscribe { stamp = it }.addTo(disposables)
        fun onTouch(event: MotionEvent) {
            val view = binding.annotationView
            val touch = SheetMotionEvent(event, SheetCoordinateMapper(view.sheetWidth, view.sheetHeight, binding.tileView).toSheet(event))
            val at = touch.sheetCoordinates
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    down = touch
                    last = at
                    dragged = false
                    val tool = annotationToolbarViewModel.currentToolType?.takeIf { it in DRAWING_TOOLS }
                    val sheet = sheetWithProject?.sheet
                    if (tool != null && sheet != null && view.newAnnotation == null) {
                        val markup = AnnotationFactory.build(tool.toString()).apply {
                            projectUid = sheet.projectUid.uidString
                            sheetUid = sheet.uid.uidString
                            createdByEmail = preferences.currentUserEmail.orEmpty()
                            color = annotationToolbarViewModel.currentColor.toString()
                            frame = RectF(at.x, at.y, at.x, at.y)
                        }
                        drawing = AnnotationFactory.getDisplayAnnotation(markup, null, null, null)
                        view.newAnnotation = drawing
                    }
                    val picked = stamp
                    if (annotationToolbarViewModel.currentToolType == AnnotationToolType.PUNCH && picked != null && sheet != null) {
                        placeStamp(picked, sheet, at)
                    }
                    if (annotationToolbarViewModel.currentToolType == AnnotationToolType.PHOTO && sheet != null) {
                        placePhoto(sheet, at)
                    }
                }
                MotionEvent.ACTION_MOVE -> down?.let {
                    dragged = view.handleScroll(it, touch, last.x - at.x, last.y - at.y) || dragged
                    last = at
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (down != null) {
                    down = null
                    view.onTouchUp()
                    drawing?.let {
                        if (dragged) {
                            // A calibration line asks its length, and that dialog stores it (SheetActivity.addNewCalibrationAnnotation).
                            val markup = it.annotation
                            if (markup is Ruler && markup.calibration) {
                                // It closes without storing the line on an invalid length, so the line drawn goes when it closes
                                // (as a cancelled one does); a stored one is drawn from the store.
                                CalibrationValueDialog.newInstance(markup, true)
                                    .also { dialog ->
                                        dialog.lifecycle.addObserver(LifecycleEventObserver { _, e -> if (e == Lifecycle.Event.ON_DESTROY) view.newAnnotation = null })
                                    }
                                    .show(supportFragmentManager, CalibrationValueDialog.TAG)
                            } else if (markup is Text) {
                                // A text asks its text, and a link its target; their dialogs store them.
                                TextDialogFragment.newInstance(markup, true).show(supportFragmentManager, TextDialogFragment.TAG)
                            } else if (markup is Link) {
                                LinkPickerBottomSheet.newInstance(markup, true).show(supportFragmentManager, LinkPickerBottomSheet.TAG)
                            } else {
                                ixleBexApp.environmentComponent.annotationRepository.create(markup)
                            }
                            annotationToolbarViewModel.resetNonStickyTools()
                        } else {
                            view.newAnnotation = null
                        }
                    }
                    drawing = null
                }
            }
        }
        binding.tileView.touchObservable.subscribe { onTouch(it) }.addTo(disposables)
    }

    /**
     * A photo markup is stored where the sheet is touched and its screen opens, where its photos are taken or picked,
     * as SheetActivity.addNewPhotoAnnotation opened its photo list.
     */
    private fun placePhoto(sheet: SheetViewable, at: PointF) {
        val photo = (AnnotationFactory.build(AnnotationToolType.PHOTO.toString()) as PhotoGroup).apply {
            projectUid = sheet.projectUid.uidString
            sheetUid = sheet.uid.uidString
            createdByEmail = preferences.currentUserEmail.orEmpty()
            color = annotationToolbarViewModel.currentColor.toString()
            frame = RectF(at.x, at.y, at.x, at.y)
        }
        ixleBexApp.environmentComponent.annotationRepository.create(photo)
        annotationToolbarViewModel.resetNonStickyTools()
        PhotoGroupDetailActivity.startActivity(this, photo)
    }

    /**
     * A picked stamp is placed where the sheet is touched: its task and the task's punch markup are stored together
     * and the task's detail opens, as SheetActivity.addNewPunchAnnotation did with its punch.
     */
    private fun placeStamp(stamp: StampDefault, sheet: SheetViewable, at: PointF) {
        val issue = Issue(sheet.projectUid.uidString, preferences.currentUserEmail.orEmpty()).apply {
            title = stamp.title
            categoryAcronym = stamp.acronym
        }
        val punch = (AnnotationFactory.build(AnnotationToolType.PUNCH.toString()) as Punch).apply {
            projectUid = issue.projectUid
            sheetUid = sheet.uid.uidString
            createdByEmail = issue.createdByEmail
            color = annotationToolbarViewModel.currentColor.toString()
            frame = RectF(at.x, at.y, at.x, at.y)
            issueUid = issue.uid
        }
        IssueRepository().createWithAnnotation(this, issue, punch)
        stampDefaultsLastUsedUpdater.update(stamp, System.currentTimeMillis())
        annotationToolbarViewModel.resetNonStickyTools()
        startActivity(IssueDetailActivity.getLaunchIntent(this, issue.projectUid, issue.uid, punch.uid))
    }

    /**
     * Export: the share sheet over the part of the sheet on screen (in sheet coordinates, as AcsSheetFragment.openScreenshot
     * gives it) with the tasks shown on it; a picture of that part, markups included, then fills its snapshot row.
     */
    private fun openScreenshot(sheetWithProject: SheetWithProject) {
        val sheet = sheetWithProject.sheet
        val sheetView = binding.tileView
        val viewport = sheetView.detailLevelManager.computedViewport
        val scale = sheetView.scale
        val issueUids = binding.annotationView.viewState.displayAnnotations.values
            .map { it.annotation }.filterIsInstance<Punch>().map { it.issueUid }
        val bottomSheet = ShareBottomSheet.newInstance(
            sheet.projectUid.uidString, sheetWithProject.project.name, sheet.uid.uidString, sheet.name,
            sheet.getThumbResourceFetcherArgs(this), ArrayList(issueUids),
            RectF(viewport.left / scale, viewport.top / scale, viewport.width() / scale, viewport.height() / scale), false
        )
        bottomSheet.showAllowingStateLoss(supportFragmentManager, ShareBottomSheet.TAG)

        // The sheet as it shows, with the markups (a view in it) drawn over it.
        val picture = ViewScreenshotCamera.takeScaledScreenshot(sheetView)
        Observable.fromCallable {
            val file = FileSystem(this, preferences)
                .createTempFile(FileItem.newSnapshotItem(sheet.projectUid.uidString, getString(R.string.snapshot_default_filename)))
            FileOutputStream(file).use { picture.compress(Bitmap.CompressFormat.PNG, 90, it) }
            picture.recycle()
            ScreenshotPathMapper(file)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .takeUntil(bottomSheet.destroyed().toObservable())
            .subscribe({ bottomSheet.onScreenshotComplete(it) }, { Timber.e(it) })
            .addTo(disposables)
    }

    private fun showToolTip(tip: AnnotationToolTip?) =
        supportFragmentManager.beginTransaction().apply {
            if (tip != null) replace(R.id.tooltip_frame, TooltipFragment.newInstance(tip))
            else supportFragmentManager.findFragmentById(R.id.tooltip_frame)?.let { remove(it) }
        }.commitAllowingStateLoss()

    // An explicit viewport frame wins over a focus annotation, as in AcsSheetFragment.
    private fun initialViewport(): Viewport =
        intent.getParcelableExtra<SheetViewport>(SHEET_VIEWPORT)?.let { Viewport.Frame(it) }
            ?: intent.getStringExtra(FOCUS_ANNOTATION)?.let { Viewport.FocusAnnotation(it) }
            ?: Viewport.Unresolved

    /**
     * The sheets list's filter (the intent's, else the stored one) on the shown sheet's set, with [query] as its words when
     * given, as AcsSheetFragment.getSheetFilter and getFilterWithQuery build it for the search's sheet count.
     */
    private fun getSheetFilter(query: String?): SheetFilter {
        val projectUid = intent.getStringExtra(PROJECT_UID).orEmpty()
        val filter = intent.getBundleExtra("sheet_filter_bundle")?.getParcelable<SheetFilter>("sheet_filter")?.copy()
            ?: SheetFilterRepo(this).read(projectUid) ?: SheetFilter(projectUid)
        sheetWithProject?.sheet?.collectionUid?.takeIf { it.isNotBlank() }?.let { filter.setSheetCollectionUid(it) }
        query?.let { filter.setNameDescFilter(it) }
        return filter
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        sheetWithProject?.let { outState.putString(UID, it.sheet.uid.uidString) }
        outState.putParcelable(ANNOTATION_FILTER, annotationFilter)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuPresenter.inflateMenu(menu, menuInflater)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.menu_favorite -> {
                sheetViewerMobius.toggleFavorite(sheetWithProject?.sheet?.collectionName.orEmpty())
                true
            }
            R.id.sheet_search -> {
                sheetSearchPresenter.startSearchQueryEditor()
                true
            }
            R.id.menu_history -> {
                sheetWithProject?.let { DropdownMenuHelper(this).showHistoryView(it.sheet) }
                true
            }
            R.id.menu_version -> {
                // The sheet's versions, as AcsSheetFragment.openVersions lists them; a picked one opens here.
                sheetViewerMobius.renderDataStream
                    .filter { it.sheetLoadingState.sheetWithProject.isPresent }
                    .take(1)
                    .subscribe { data ->
                        SheetVersionDialogFragment.newInstance(
                            data.sheetLoadingState.sheetWithProject.get().sheet, data.sheetNavState.historySetSheets
                        )
                            .apply { setListener { sheetViewerMobius.loadBySheetUid(it, Viewport.Unresolved, LoadingOptions.DEFAULT) } }
                            .showAllowingStateLoss(supportFragmentManager, SheetVersionDialogFragment::class.java.simpleName)
                    }
                    .addTo(disposables)
                true
            }
            R.id.menu_export -> {
                sheetWithProject?.let { openScreenshot(it) }
                true
            }
            R.id.menu_recent -> {
                // The project's recent sheets, as AcsSheetFragment lists them; a picked one opens here (sheetDisplayListener).
                sheetWithProject?.let {
                    RecentSheetsDialogFragment.newInstance(it.sheet.projectUid, it.sheet)
                        .showAllowingStateLoss(supportFragmentManager, RecentSheetsDialogFragment.TAG)
                }
                true
            }
            R.id.menu_filters -> {
                // The markups' filter in the end drawer, as AcsSheetFragment opens it; it gets its loader and filter as it
                // attaches, and the markups shown follow it.
                if (binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
                    binding.drawerLayout.closeDrawer(GravityCompat.END)
                } else {
                    val filterFragment = supportFragmentManager.findFragmentByTag(AnnotationFilterFragment.TAG)
                        ?: supportFragmentManager.fragmentFactory.instantiate(classLoader, AnnotationFilterFragment::class.java.name)
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.filter_fragment_container, filterFragment, AnnotationFilterFragment.TAG)
                        .commit()
                    sheetWithProject?.let { (filterFragment as AnnotationFilterFragment).setSheet(it.sheet) }
                    binding.drawerLayout.openDrawer(GravityCompat.END)
                }
                true
            }
            R.id.menu_issue_list -> {
                sheetWithProject?.let { DropdownMenuHelper(this).startIssueListView(it.sheet) }
                true
            }
            R.id.menu_photos -> {
                sheetWithProject?.let { DropdownMenuHelper(this).startPhotoGallery(it.sheet) }
                true
            }
            R.id.menu_documents -> {
                sheetWithProject?.let { DropdownMenuHelper(this).openAttachments(it.sheet) }
                true
            }
            R.id.menu_snapshots -> {
                sheetWithProject?.let { startActivity(SnapshotActivity.getLaunchIntent(this, it.sheet)) }
                true
            }
            R.id.menu_comments -> {
                // The sheet's comments lie in the start drawer (setSheetWithProject adds them).
                DropdownMenuHelper(this).toggleCommentDrawer(binding.drawerLayout)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Called by SheetPresenter when another sheet is loaded: the annotation tools go back to
     * their defaults.
     */
    fun resetAnnotationToolbar() {
        annotationToolbarViewModel.resetToDefaults()
    }

    /**
     * Called by SheetPresenter with each newly loaded sheet: shows its name and records it as
     * last viewed.
     */
    fun setSheetWithProject(sheetWithProject: SheetWithProject) {
        this.sheetWithProject = sheetWithProject
        annotationToolbarViewModel.project = sheetWithProject.project
        supportActionBar?.title = sheetWithProject.sheet.name
        supportActionBar?.subtitle = sheetWithProject.sheet.versionName
        sheetLastViewedUpdater.update(sheetWithProject.sheet, System.currentTimeMillis())
        copyPastePresenter.setSheetUid(sheetWithProject.sheet.uid)
        sheetViewerMobius.dispatch(SheetNavAction.FetchHistorySetItems(sheetWithProject.sheet.historySetUid))
        // The sheet's comments fill the start drawer, as IssueDetailActivity's hold its task's, and follow the sheet shown.
        val comments = supportFragmentManager.findFragmentByTag(SheetCommentFragment.TAG) as SheetCommentFragment?
        if (comments == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.comments_fragment_container, SheetCommentFragment.newInstance(sheetWithProject.sheet), SheetCommentFragment.TAG)
                .commitNowAllowingStateLoss()
        } else {
            comments.setCommentTarget(sheetWithProject.sheet)
        }
    }

    companion object {
        private const val PROJECT_UID = "project_uid"
        private const val UID = "uid"
        private const val HISTORY_SET_UID = "history_set_uid"
        private const val SHEET_VIEWPORT = "sheet_viewport"
        private const val FOCUS_ANNOTATION = "focus_annotation"
        private const val ANNOTATION_FILTER = "annotation_filter"

        /** The tools whose markup is drawn by a drag (a calibration then asks its length, a text its text, a link its target; photos and tasks are placed by a touch). */
        private val DRAWING_TOOLS = setOf(
            AnnotationToolType.PEN, AnnotationToolType.HIGHLIGHTER, AnnotationToolType.CLOUD, AnnotationToolType.ARROW,
            AnnotationToolType.SHAPE_SQUARE, AnnotationToolType.SHAPE_CIRCLE, AnnotationToolType.SHAPE_CROSS,
            AnnotationToolType.SHAPE_LINE, AnnotationToolType.MEASURE_RULER, AnnotationToolType.MEASURE_RECTANGLE,
            AnnotationToolType.MEASURE_FREE_FORM_AREA, AnnotationToolType.MEASURE_FREE_FORM_LINE,
            AnnotationToolType.MEASURE_CALIBRATE, AnnotationToolType.TEXT, AnnotationToolType.LINK_CLOUD,
            AnnotationToolType.LINK_CIRCLE, AnnotationToolType.LINK_SQUARE
        )
    }
}
