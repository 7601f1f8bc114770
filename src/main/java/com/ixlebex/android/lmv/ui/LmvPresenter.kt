/*
 * Turns the fragment's UI callbacks into actions on three Mobius loops (LmvMobius,
 * ViewerDrawerMobius and LmvToolbarMobius). It also calls the viewer controllers on the
 * LmvWebFragment returned by view(), and edits header views through the binding. onStart
 * subscribes to the drawer's event relay, so drawer-driven sheet loads and level titles reach the
 * viewer and the header. That subscription is held in BasePresenter's disposables. Isolation and
 * gyro availability change together: isolating turns the gyro feature off, and showing all or
 * unisolating turns it back on.
 */
package com.ixlebex.android.lmv.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context.CLIPBOARD_SERVICE
import android.view.View.GONE
import android.view.View.VISIBLE

import androidx.constraintlayout.widget.ConstraintLayout

import com.evrinex.lmv.bridge.LmvWebFragment
import com.ixlebex.android.domain.BasePresenter
import com.ixlebex.android.lmv.Action.BackPressed
import com.ixlebex.android.lmv.Action.CheckForMissingMarkups
import com.ixlebex.android.lmv.Action.DismissContextualMenu
import com.ixlebex.android.lmv.Action.FetchModelProperties
import com.ixlebex.android.lmv.Action.FocusObject
import com.ixlebex.android.lmv.Action.HideCurrentSelectedObject
import com.ixlebex.android.lmv.Action.IsolateObject
import com.ixlebex.android.lmv.Action.Load2D3DView
import com.ixlebex.android.lmv.Action.LoadViewableData
import com.ixlebex.android.lmv.Action.SetMinimapEnabled
import com.ixlebex.android.lmv.Action.ShowAllObjects
import com.ixlebex.android.lmv.Action.ShowLoader
import com.ixlebex.android.lmv.Action.UnisolateObject
import com.ixlebex.android.lmv.LmvMobius
import com.ixlebex.android.lmv.R
import com.ixlebex.android.lmv.databinding.FragmentLmvBinding
import com.ixlebex.android.lmv.ui.contextualmenu.ContextualMenuButtonType
import com.ixlebex.android.lmv.ui.toolbar.LmvToolbarMobius
import com.ixlebex.android.lmv.ui.toolbar.LmvToolbarMobius.Action.CollapseToolbarMenus
import com.ixlebex.android.lmv.ui.viewerdrawer.ViewerDrawerMobius
import com.ixlebex.android.lmv.ui.viewerdrawer.ViewerDrawerMobius.Action.SetCurrentFloor
import com.ixlebex.android.lmv.ui.viewerdrawer.ViewerDrawerMobius.Action.SetCurrentSheetGuid

import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

class LmvPresenter private constructor(
  private val binding: FragmentLmvBinding,
  private val lmvMobius: LmvMobius,
  private val viewerDrawerMobius: ViewerDrawerMobius,
  private val toolbarMobius: LmvToolbarMobius
) : BasePresenter<LmvWebFragment>() {

  override fun onStart() {
    // Drawer-driven loads and viewpoint choices both go through loadSheetItem. Event types not
    // listed here are ignored.
    viewerDrawerMobius.eventRelay.subscribe { event ->
      when (event) {
        is ViewerDrawerMobius.Event.LoadView -> {
          loadSheetItem(event.guid)
        }
        is ViewerDrawerMobius.Event.SetLevelTitle -> {
          setSubtitleText(event.title)
        }
        is ViewerDrawerMobius.Event.SelectViewpoint -> {
          loadSheetItem(event.viewpointItem.guid)
        }
        is ViewerDrawerMobius.Event.ClearLevelSelection -> {
          // Only visibility changes here and the old text stays, so a later setSubtitleText must
          // make the subtitle visible again.
          binding.header.subtitle.visibility = GONE
        }
        else -> {}
      }
    }.addTo(disposables)
  }

  /**
   * An empty title hides the subtitle. For example, "" gives GONE, and "Level 2" gives VISIBLE
   * with that text.
   */
  private fun setSubtitleText(title: String) {
    binding.header.subtitle.apply {
      text = title
      visibility = if (title.isNotEmpty()) VISIBLE else GONE
    }
  }

  /**
   * The load starts in the fragment's sheets controller before the loader is shown. The guid is
   * then recorded as current in the drawer, so the drawer's selection matches the displayed sheet.
   */
  private fun loadSheetItem(guid: String) {
    view().sheetsController.loadSheetItem(guid)
    lmvMobius.dispatch(ShowLoader)
    viewerDrawerMobius.dispatch(SetCurrentSheetGuid(guid))
  }

  fun unIsolateObject(objectId: Long) = showAllObjects()

  fun showAllObjects() = view().visibilityFunctionality.showAllObjects()

  fun setMinimapEnabled(enable: Boolean) {
    // The tool is activated before the minimap is toggled, so even enable = false leaves
    // first-person active.
    val firstPersonTool = view().firstPersonTool
    firstPersonTool.setActivate(true)
    firstPersonTool.enable3DMinimap(enable)
  }

  fun modelPartSelected(partId: Long) {
    lmvMobius.modelPartSelected(partId)
    toolbarMobius.dispatch(CollapseToolbarMenus)
  }

  /**
   * toInt() truncates the Long, so an id above Int.MAX_VALUE wraps. For example, 2147483648
   * becomes -2147483648.
   */
  fun focusObject(objectId: Long) = view().navigationController.fitViewToObject(objectId.toInt())

  fun cameraChanged() = lmvMobius.cameraChanged()

  fun loadModel(
    ownerUid: String,
    ownerTitle: String?,
    guid: String?,
    preselectElementId: Long
  ) {
    // A null or empty guid only skips updating the drawer's current sheet. The viewable data load
    // is still dispatched, with preselectElementId.
    if (guid?.isNotEmpty() == true) {
      viewerDrawerMobius.dispatch(SetCurrentSheetGuid(guid))
    }
    lmvMobius.dispatch(LoadViewableData(ownerUid, ownerTitle, preselectElementId))
  }

  fun sheetSelected(guid: String?, title: String?, is3DView: Boolean) {
    // When guid is null or empty nothing happens, including the subtitle. Otherwise the viewer and
    // the toolbar are both switched to the same 2D or 3D mode, and a null title hides the
    // subtitle.
    if (guid?.isNotEmpty() == true) {
      viewerDrawerMobius.dispatch(SetCurrentSheetGuid(guid))
      lmvMobius.dispatch(Load2D3DView(is3DView))
      if (is3DView) {
        toolbarMobius.dispatch(LmvToolbarMobius.Action.Load3DView)
      } else {
        toolbarMobius.dispatch(LmvToolbarMobius.Action.Load2DView)
      }

      setSubtitleText(title ?: "")
    }
  }

  fun checkForMissingMarkups(documentUid: String, guid: String) {
    lmvMobius.dispatch(CheckForMissingMarkups(documentUid, guid))
  }

  /**
   * Both loops are notified first. Then the header buttons' outer margins switch between their
   * portrait and landscape dimensions.
   */
  fun orientationChanged(isPortrait: Boolean) {
    lmvMobius.orientationChanged()
    viewerDrawerMobius.orientationChanged(isPortrait)

    binding.header.let {
      it.viewerDrawerButton.let { viewerButton ->
        (viewerButton.layoutParams as ConstraintLayout.LayoutParams).apply {
          rightMargin = if (isPortrait) {
            view().resources.getDimension(
                R.dimen.lmv_header_viewer_drawer_button_margin
            ).toInt()
          } else {
            view().resources.getDimension(
                R.dimen.lmv_header_viewer_drawer_button_margin_landscape
            ).toInt()
          }
          // Assigning layoutParams back makes the view request a new layout; editing the fields
          // alone would not be applied.
          viewerButton.layoutParams = this
        }
      }

      it.backButton.let { backButton ->
        (backButton.layoutParams as ConstraintLayout.LayoutParams).apply {
          leftMargin = if (isPortrait) {
            view().resources.getDimension(
                R.dimen.lmv_header_back_button_margin
            ).toInt()
          } else {
            view().resources.getDimension(
                R.dimen.lmv_header_back_button_margin_landscape
            ).toInt()
          }

          backButton.layoutParams = this
        }
      }
    }
  }

  fun setFirstPersonEnabled(enable: Boolean) {
    val firstPersonTool = view().firstPersonTool
    if (enable) {
      firstPersonTool.setActivate(true)
    } else {
      firstPersonTool.setActivate(false)
    }
  }

  /**
   * getDimension returns pixels as a Float. The values are truncated by toInt() before being used
   * as the joystick's x and y margins.
   */
  fun setJoystickPosition() {
    val m1 = view().resources.getDimension(
        R.dimen.first_person_joystick_x_margin
    )
    val m2 = view().resources.getDimension(
        R.dimen.first_person_joystick_y_margin
    )
    view().firstPersonTool.setJoystickPosition(m1.toInt(), m2.toInt())
  }

  fun minimapVisibilityChanged(visible: Boolean) = lmvMobius.dispatch(SetMinimapEnabled(visible, true))

  fun levelChanged(levelGuid: String) = viewerDrawerMobius.dispatch(SetCurrentFloor(levelGuid))

  fun copyToClipboard(text: String) {
    val clipboard = view().requireContext().getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
    // The copied text is used both as the clip's label and as its content.
    val clip = ClipData.newPlainText(text, text)
    clipboard.setPrimaryClip(clip)
  }

  fun contextualMenuButtonClicked(buttonType: ContextualMenuButtonType) {
    when (buttonType) {
      ContextualMenuButtonType.FOCUS -> {
        lmvMobius.dispatch(FocusObject)
      }
      ContextualMenuButtonType.HIDE -> {
        lmvMobius.dispatch(HideCurrentSelectedObject)
      }
      // Here the id is null, unlike in onObjectIsolateOrShow. The gyro feature is turned off while
      // isolated.
      ContextualMenuButtonType.ISOLATE -> {
        lmvMobius.dispatch(IsolateObject(null))
        toolbarMobius.dispatch(LmvToolbarMobius.Action.SetGyroFeatureAvailable(false))
      }
      ContextualMenuButtonType.PROPERTIES -> {
        lmvMobius.dispatch(FetchModelProperties)
      }
      else -> {
        // NOOP
      }
    }
  }

  /**
   * Toggles isolation. An isolated item is unisolated and the gyro feature becomes available
   * again; a shown item is isolated and the gyro feature is disabled.
   */
  fun onObjectIsolateOrShow(isolatedObject: IsolatedObjectMenuItem) {
    toolbarMobius.dispatch(LmvToolbarMobius.Action.SetGyroFeatureAvailable(!isolatedObject.isIsolated))
    if (isolatedObject.isIsolated) {
      lmvMobius.dispatch(UnisolateObject(isolatedObject.id))
    } else {
      lmvMobius.dispatch(IsolateObject(isolatedObject.id))
    }
  }

  fun contextualMenuDismissed() {
    lmvMobius.dispatch(DismissContextualMenu(false))
  }

  /**
   * Goes through LmvMobius, unlike showAllObjects, which calls the fragment's visibility
   * functionality directly. It also makes the gyro feature available again.
   */
  fun showAllClicked() {
    lmvMobius.dispatch(ShowAllObjects)
    toolbarMobius.dispatch(LmvToolbarMobius.Action.SetGyroFeatureAvailable(true))
  }

  /**
   * Both the viewer loop and the drawer loop get the back step, so each returns to its previous
   * state.
   */
  fun onBackPressed() {
    lmvMobius.dispatch(BackPressed)
    viewerDrawerMobius.dispatch(ViewerDrawerMobius.Action.ShowPreviousState)
  }

  /**
   * This is the only way to build LmvPresenter, since its constructor is private. Per-fragment
   * dependencies are passed at create time instead of being injected.
   */
  class Factory @Inject constructor(){
    fun create(
      binding: FragmentLmvBinding,
      lmvMobius: LmvMobius,
      viewerDrawerMobius: ViewerDrawerMobius,
      lmvToolbarMobius: LmvToolbarMobius
    ) = LmvPresenter(binding, lmvMobius, viewerDrawerMobius, lmvToolbarMobius)
  }
}
