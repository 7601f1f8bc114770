package com.ixlebex.android.sheets

import android.content.res.Configuration
import android.os.Build
import android.util.DisplayMetrics
import android.view.MenuItem
import android.view.View
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.annotations.mobius.AnnotationParentMobius
import com.ixlebex.android.annotations.views.SelectAllContextualButtons
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.sheets.SheetFilter
import com.ixlebex.android.extensions.showAllowingStateLoss
import com.ixlebex.android.fragments.SheetVersionDialogFragment
import com.ixlebex.android.sheets.search.AcsSheetSearchPresenter
import com.ixlebex.android.sheets.search.ReloadSheetNavigation
import com.ixlebex.android.sheets.views.AcsSearchInfoBib
import com.ixlebex.android.sheets.views.SheetView2
import com.ixlebex.android.views.SheetActivityMenuPresenter
import com.ixlebex.android.views.stubholder.ViewStubHolder
import com.ixlebex.av2foundation.tools.FreeformSelectionIdle
import com.ixlebex.av2foundation.tools.RectangularSelectionIdle
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

@FragmentKey(AcsSheetFragment::class)
@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
class AcsSheetFragment : Fragment(),
    ReloadSheetNavigation {

    private var annotationToolbar: ComposeView? = null
    /**
     * Holds subscriptions that live from onResume to onPause.
     */
    private val pauseDisposable = CompositeDisposable()
    /**
     * Holds subscriptions that outlive pause/resume cycles, such as the select-all buttons and the
     * versions dialog.
     */
    private val destroyDisposable = CompositeDisposable()
    private val reloadAnnotationHandler = ReloadAnnotationHandler()

    private var sheetCompareMenuItem: MenuItem? = null

    override fun onResume() {
        super.onResume()

        // The fragment arguments are passed to loadState on every resume, not just the first one.
        val intent = requireArguments()
        loadState(intent, null)

        // Paired with unregister in onPause, so the bus only delivers events while the fragment is
        // resumed.
        IxleBexApp.bus.register(this)
        getSheetActivityViewModel().sheetNavigationVisibility()
            .subscribe { isVisible ->
                sheetNav!!.visibility = if (isVisible) View.VISIBLE else View.GONE
            }
            .addTo(pauseDisposable)
        getSheetActivityViewModel().sheetCompareVisibility()
            .subscribe(
                { isVisible -> sheetCompareMenuItem?.setVisible(isVisible) },
                Timber::e
            )
            .addTo(pauseDisposable)
        getSheetActivityViewModel().searchBibVisibility()
            .subscribe { isVisible ->
                sheetSearchResultBib!!.visibility = if (isVisible) View.VISIBLE else View.GONE
            }
            .addTo(pauseDisposable)
        getSheetActivityViewModel().filterActiveVisibility()
            .subscribe { showFilterIndicator ->
                if (showFilterIndicator) {
                    filterPopupHolder!!.show()
                } else {
                    filterPopupHolder!!.hide()
                }
            }
            .addTo(pauseDisposable)
        getSheetActivityViewModel().sheetOutOfDateVisibility()
            .subscribe { sheetOutOfDate ->
                if (sheetOutOfDate) {
                    sheetNotCurrentBadgeHolder!!.show()
                } else {
                    sheetNotCurrentBadgeHolder!!.hide()
                }
            }
            .addTo(pauseDisposable)

        getSheetActivityViewModel().annotationToolbarVisibility()
            .subscribe { isToolbarVisible ->
                annotationToolbar?.visibility = if (isToolbarVisible) View.VISIBLE else View.GONE
            }
            .addTo(pauseDisposable)
        getSheetActivityViewModel().menuToolbarVisibility()
            .subscribe { isVisible ->
                menuPresenter.setMenuItemsVisibility(isVisible)
            }
            .addTo(pauseDisposable)

        reloadAnnotationHandler.reloadAnnotations()
    }

    override fun onPause() {
        IxleBexApp.bus.unregister(this)
        // clear() rather than dispose() keeps this CompositeDisposable usable, so the next
        // onResume can add fresh subscriptions to it.
        pauseDisposable.clear()
        // The color picker is dismissed on pause. Dismissing with state loss avoids failing when
        // state is already saved.
        val colorPickerFragment =
            childFragmentManager
                .findFragmentByTag("color_picker_annotation_detail") as DialogFragment?
        colorPickerFragment?.dismissAllowingStateLoss()
        super.onPause()
    }

    private var sheetView: SheetView2? = null
    private var sheetNav: CardView? = null
    private var sheetNotCurrentBadgeHolder: ViewStubHolder<View>? = null
    private var filterPopupHolder: ViewStubHolder<View>? = null
    private var sheetSearchResultBib: AcsSearchInfoBib? = null
    private var sheetSearchPresenter: AcsSheetSearchPresenter? = null
    private var selectAllContextualButtons: SelectAllContextualButtons? = null

    private val menuPresenter = SheetActivityMenuPresenter()

    private fun getDeviceWidth(): Int {
        // From API 30 (R), window bounds come from WindowMetrics. Older releases fall back to the
        // deprecated display metrics.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requireActivity().windowManager.currentWindowMetrics.bounds.width()
        } else {
            @Suppress("DEPRECATION")
            val displayMetrics = DisplayMetrics().also {
                requireActivity().windowManager.defaultDisplay.getMetrics(it)
            }
            displayMetrics.widthPixels
        }
    }

    private fun getDeviceHeight(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requireActivity().windowManager.currentWindowMetrics.bounds.height()
        } else {
            @Suppress("DEPRECATION")
            val displayMetrics = DisplayMetrics().also {
                requireActivity().windowManager.defaultDisplay.getMetrics(it)
            }
            displayMetrics.heightPixels
        }
    }

    private fun getDefaultFilterWithQuery(): SheetFilter {
        // Requires sheetSearchPresenter to be set. While search is active, the current query takes
        // precedence over the stored filter.
        return if (sheetSearchPresenter!!.isSearchActivated) {
            getFilterWithQuery(sheetSearchPresenter!!.searchView.query)
        } else {
            getSheetFilter()
        }
    }

    private fun clearSheetFilter() {
        // onResume passes the arguments to loadState each time, so removing this entry affects
        // every later resume.
        requireArguments().remove("sheet_filter_bundle")
    }

    private fun setScaleFactor(scale: Float) {
        sheetView!!.setScaleFromCenter(scale)
    }

    private fun setupSelectAllButtons() {
        val isLargeLayout = resources.getBoolean(R.bool.isLargeLayout)
        val layoutParams = selectAllContextualButtons!!.layoutParams as ConstraintLayout.LayoutParams
        val isPortraitOrientation =
            resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        if (isLargeLayout && isPortraitOrientation) {
            // Clear the bottom-to-top link first. Otherwise the buttons would carry both a
            // bottom-to-top and a bottom-to-bottom constraint.
            layoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET
            // On large layouts in portrait, align the buttons with the bottom of
            // sheet_nav and span them horizontally across the parent.
            layoutParams.bottomToBottom = R.id.sheet_nav
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        } else {
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
            layoutParams.startToStart = R.id.sheet_nav
            // startToStart was just set to sheet_nav, so this anchors the buttons' bottom to the
            // top of sheet_nav.
            layoutParams.bottomToTop = layoutParams.startToStart
        }

        selectAllContextualButtons!!.selectAllClicked
            .subscribe { getAnnotationParentMobius().selectAllAnnotations() }
            .addTo(destroyDisposable)
        selectAllContextualButtons!!.deselectAllClicked
            .subscribe { getAnnotationParentMobius().unselectAllAnnotations() }
            .addTo(destroyDisposable)

        getAnnotationParentMobius()
            .renderDataStream
            .subscribe
            { state: AnnotationParentMobius.State ->
                val hasSelectableAnnotations =
                    state.toolState is RectangularSelectionIdle || state.toolState is FreeformSelectionIdle
                // This must be read before previousState is overwritten below, so it still holds
                // the tool state from the previous render.
                val hadSelectableAnnotations =
                    selectAllContextualButtons!!.previousState is RectangularSelectionIdle ||
                            selectAllContextualButtons!!.previousState is FreeformSelectionIdle
                val selectedAnnotationCount = state.globalState.selectedAnnotations.size
                val totalAnnotationCount = state.globalState.allAnnotations.size
                // Storing the current tool state here lets the next render see whether selection
                // was idle a moment ago. The buttons therefore stay shown for one render after
                // leaving a selection-idle tool.
                selectAllContextualButtons!!.previousState = state.toolState
                selectAllContextualButtons!!.setAreAnnotationsSelected(selectedAnnotationCount != 0)
                // With no annotations at all, both counts are 0, so this reports everything as
                // selected.
                selectAllContextualButtons!!.setAreAllAnnotationsSelected(
                    selectedAnnotationCount == totalAnnotationCount
                )
                selectAllContextualButtons!!.showSelectAllButtons(
                    hasSelectableAnnotations || hadSelectableAnnotations,
                    isLargeLayout && isPortraitOrientation
                )
            }.addTo(destroyDisposable)
    }

    private fun openVersions() {
        // Waits for the first render that has a loaded sheet, shows the dialog once, then
        // completes. If no sheet ever loads, the subscription stays pending until
        // destroyDisposable is cleared.
        getSheetViewerMobius().renderDataStream
            .filter { renderData: SheetViewerRenderData ->
                renderData.sheetLoadingState.sheetWithProject.isPresent
            }
            .take(1)
            .subscribe { sheetViewerRenderData ->
                val fragment = SheetVersionDialogFragment.newInstance(
                    sheetViewerRenderData.sheetLoadingState.sheetWithProject.get().sheet,
                    sheetViewerRenderData.sheetNavState.historySetSheets
                )
                // The render callback can arrive after state has been saved, which is why state
                // loss is allowed here.
                fragment.showAllowingStateLoss(
                    childFragmentManager,
                    SheetVersionDialogFragment::class.java.simpleName
                )
            }
            .addTo(destroyDisposable)
    }
}
