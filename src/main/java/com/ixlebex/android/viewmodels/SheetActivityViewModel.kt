/*
 * Derives the visibility of each sheet screen element from one current sheet mode and several
 * on/off flags, and exposes each result as an Observable. Every setter and each temporary-mode
 * change updates state, then calls publish, which recomputes all fourteen values and pushes them
 * into BehaviorSubjects. New subscribers get the latest value at once, and distinctUntilChanged
 * drops repeats. The current mode is the temporary mode if one is set, otherwise SHEET_VIEW.
 */
package com.ixlebex.android.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.enums.SheetMode
import com.ixlebex.android.enums.SheetModeView
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

class SheetActivityViewModel : ViewModel() {
    private val baseSheetMode = SheetMode.SHEET_VIEW
    /**
     * Changed only through start and clear; null means the base mode is in effect.
     */
    var temporarySheetMode: SheetMode? = null
        private set(value) {
            field = value
        }

    /**
     * These four enable flags start false, so the streams they gate emit false until a setter
     * turns them on.
     */
    private var sheetNavigationEnabled = false
    private var searchBibEnabled = false
    private var filterPopupEnabled = false
    private var sheetOutOfDateEnabled = false

    /**
     * All subjects are declared above the init block, so publish can emit into them during
     * construction; moving init above them would reach uninitialized subjects.
     */
    private val sheetNavigationVisibilitySubject = BehaviorSubject.create<Boolean>()
    /**
     * Returns a new Observable on each call; the BehaviorSubject replays its last value to every
     * subscriber.
     */
    fun sheetNavigationVisibility(): Observable<Boolean> =
        sheetNavigationVisibilitySubject.distinctUntilChanged()

    private val sheetCompareVisibilitySubject = BehaviorSubject.create<Boolean>()
    fun sheetCompareVisibility(): Observable<Boolean> =
        sheetCompareVisibilitySubject.distinctUntilChanged()


    private val relatedItemsVisibilitySubject = BehaviorSubject.create<Boolean>()
    val relatedItemsVisibility: Observable<Boolean> = relatedItemsVisibilitySubject
        .distinctUntilChanged()

    private val toolbarVisibilitySubject = BehaviorSubject.create<Boolean>()
    fun toolbarVisibility(): Observable<Boolean> =
        toolbarVisibilitySubject.distinctUntilChanged()

    private val annotationViewVisibilitySubject = BehaviorSubject.create<Boolean>()
    fun annotationViewVisibility(): Observable<Boolean> =
        annotationViewVisibilitySubject.distinctUntilChanged()

    private val annotationDetailVisibilitySubject = BehaviorSubject.create<Boolean>()
    fun annotationDetailVisibility(): Observable<Boolean> =
        annotationDetailVisibilitySubject.distinctUntilChanged()

    private val annotationToolbarVisibilitySubject = BehaviorSubject.create<Boolean>()
    fun annotationToolbarVisibility(): Observable<Boolean> =
        annotationToolbarVisibilitySubject.distinctUntilChanged()

    private val menuToolbarVisibilitySubject = BehaviorSubject.create<Boolean>()
    fun menuToolbarVisibility(): Observable<Boolean> =
        menuToolbarVisibilitySubject.distinctUntilChanged()

    private val searchBibVisibilitySubject = BehaviorSubject.create<Boolean>()
    fun searchBibVisibility(): Observable<Boolean> =
        searchBibVisibilitySubject.distinctUntilChanged()

    private val filterActiveVisibilitySubject = BehaviorSubject.create<Boolean>()
    fun filterActiveVisibility(): Observable<Boolean> =
        filterActiveVisibilitySubject.distinctUntilChanged()

    private val sheetOutOfDateVisibilitySubject = BehaviorSubject.create<Boolean>()
    fun sheetOutOfDateVisibility(): Observable<Boolean> =
        sheetOutOfDateVisibilitySubject.distinctUntilChanged()

    private val bimButtonVisibilitySubject = BehaviorSubject.create<Boolean>()
    fun bimButtonVisibility(): Observable<Boolean> =
        bimButtonVisibilitySubject.distinctUntilChanged()

    private val bimOverlayVisibilitySubject = BehaviorSubject.create<Boolean>()
    fun bimOverlayVisibility(): Observable<Boolean> =
        bimOverlayVisibilitySubject.distinctUntilChanged()

    private val bimPropertyVisibilitySubject = BehaviorSubject.create<Boolean>()
    fun bimPropertyVisibility(): Observable<Boolean> =
        bimPropertyVisibilitySubject.distinctUntilChanged()

    /**
     * Both are assigned before the init publish, so the first emitted values treat both flags as
     * true.
     */
    private var toolbarsAndSheetButtonsVisible = true
    private var sheetButtonsVisible = true

    // Initial publish runs once the toolbar and sheet button flags hold their starting values
    init { publish() }

    /**
     * Stores the mode first and then republishes, because publish reads the mode that start has
     * just set.
     */
    fun startTemporarySheetMode(sheetMode: SheetMode) {
        start(sheetMode)
        publish()
    }

    fun clearTemporarySheetMode() {
        clear()
        publish()
    }

    fun getSheetNavigationEnabled(): Boolean = sheetNavigationEnabled

    fun getSearchBibEnabled(): Boolean = searchBibEnabled

    fun getFilterPopupEnabled(): Boolean = filterPopupEnabled

    fun getSheetOutOfDateEnabled(): Boolean = sheetOutOfDateEnabled

    /**
     * Each setter stores its flag and then republishes every visibility, so one call can change
     * several streams at once.
     */
    fun setSheetNavigationEnabled(enabled: Boolean) {
        sheetNavigationEnabled = enabled
        publish()
    }

    fun setSearchBibEnabled(enabled: Boolean) {
        searchBibEnabled = enabled
        publish()
    }

    fun setFilterPopupEnabled(enabled: Boolean) {
        filterPopupEnabled = enabled
        publish()
    }

    fun setSheetOutOfDateEnabled(enabled: Boolean) {
        sheetOutOfDateEnabled = enabled
        publish()
    }

    fun getToolbarsAndSheetButtonsVisible(): Boolean {
        return toolbarsAndSheetButtonsVisible
    }

    fun setToolbarsAndSheetButtonsVisible(enabled: Boolean) {
        toolbarsAndSheetButtonsVisible = enabled
        publish()
    }


    fun getSheetButtonsVisible(): Boolean {
        return sheetButtonsVisible
    }

    fun setSheetButtonsVisible(enabled: Boolean) {
        sheetButtonsVisible = enabled
        publish()
    }

    /**
     * Example: with temporarySheetMode null this returns SHEET_VIEW; after startTemporarySheetMode
     * with another mode it returns that mode.
     */
    private fun getCurrentSheetMode(): SheetMode {
        return when {
            temporarySheetMode != null -> {
                temporarySheetMode!!
            }
            else -> {
                baseSheetMode
            }
        }
    }

    /**
     * Returns the mode now in effect: the base mode when sheetMode is SHEET_VIEW, otherwise
     * sheetMode itself.
     */
    private fun start(sheetMode: SheetMode): SheetMode {
        var returnValue = sheetMode
        // Passing SHEET_VIEW resets to null rather than storing the base mode as a temporary one,
        // so it acts like clearTemporarySheetMode.
        if (sheetMode === baseSheetMode) {
            temporarySheetMode = null
            returnValue = baseSheetMode
        } else {
            temporarySheetMode = sheetMode
        }
        return returnValue
    }

    private fun clear(): SheetMode {
        temporarySheetMode = null
        return baseSheetMode
    }

    /**
     * Recomputes every element from scratch on each call, so only the latest flags and mode
     * matter, not the order of earlier setter calls. Example: with sheetNavigationEnabled true,
     * both button flags true and SHEET_NAVIGATION among the mode's compatible views, navigation
     * emits true; setting sheetButtonsVisible false then turns both navigation and compare false.
     */
    private fun publish() {
        val sheetMode = getCurrentSheetMode()
        sheetNavigationVisibilitySubject.onNext(sheetNavigationEnabled &&
                toolbarsAndSheetButtonsVisible &&
                sheetButtonsVisible &&
                sheetMode.compatibleViews().contains(SheetModeView.SHEET_NAVIGATION))
        // Compare ignores sheetNavigationEnabled but still needs both button flags and a
        // compatible mode.
        sheetCompareVisibilitySubject.onNext(toolbarsAndSheetButtonsVisible &&
                sheetButtonsVisible &&
                sheetMode.compatibleViews().contains(SheetModeView.SHEET_COMPARE))
        relatedItemsVisibilitySubject.onNext(sheetMode.compatibleViews().contains(SheetModeView.RELATED_ITEMS))
        toolbarVisibilitySubject.onNext(sheetMode.compatibleViews().contains(SheetModeView.TOOLBAR))
        annotationViewVisibilitySubject.onNext(sheetMode.compatibleViews().contains(SheetModeView.ANNOTATION_VIEW))
        annotationDetailVisibilitySubject.onNext(sheetMode.compatibleViews().contains(SheetModeView.ANNOTATION_DETAIL))
        // The annotation and menu toolbars follow toolbarsAndSheetButtonsVisible alone, whatever
        // the sheet mode.
        annotationToolbarVisibilitySubject.onNext(toolbarsAndSheetButtonsVisible)
        menuToolbarVisibilitySubject.onNext(toolbarsAndSheetButtonsVisible)
        bimButtonVisibilitySubject.onNext(sheetMode.compatibleViews().contains(SheetModeView.BIM_BUTTON))
        bimOverlayVisibilitySubject.onNext(sheetMode.compatibleViews().contains(SheetModeView.BIM_OVERLAY))
        bimPropertyVisibilitySubject.onNext(sheetMode.compatibleViews().contains(SheetModeView.BIM_PROPERTIES))
        // These three cards each need their enable flag as well as the mode's permission.
        searchBibVisibilitySubject.onNext(searchBibEnabled && sheetMode.compatibleViews().contains(SheetModeView.SEARCH_BIB))
        filterActiveVisibilitySubject.onNext(filterPopupEnabled && sheetMode.compatibleViews().contains(SheetModeView.FILTER_ACTIVE_CARD))
        sheetOutOfDateVisibilitySubject.onNext(sheetOutOfDateEnabled && sheetMode.compatibleViews().contains(SheetModeView.SHEET_OUT_OF_DATE_CARD))
    }

    /**
     * Injectable factory that builds a new SheetActivityViewModel for whatever modelClass is
     * requested, with no type check.
     */
    class Factory @Inject constructor() : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = SheetActivityViewModel() as T
    }
}
