/*
 * View helpers. One copies a MarginsParameter onto a view's margin layout params, mapping start
 * and end to left and right. The other hides the hosting activity's keyboard before showing a
 * dropdown popup under an anchor view.
 */
package com.ixlebex.assets.utils

import android.view.View
import android.view.ViewGroup
import com.ixlebex.android.components.epoxy.MarginsParameter
import com.ixlebex.android.components.extensions.findComponentActivity
import com.ixlebex.android.core.extensions.hideKeyboard
import com.ixlebex.android.dropDown.AbstractDropdownPopupWindow
import timber.log.Timber

/**
 * configure view margins
 *
 * @param margins
 */
public fun View.configureMargins(margins: MarginsParameter): Unit {
  val params: ViewGroup.MarginLayoutParams? = layoutParams as? ViewGroup.MarginLayoutParams
  if (params != null) {
    params.topMargin = margins.top
    params.bottomMargin = margins.bottom
    params.leftMargin = margins.start
    params.rightMargin = margins.end
    // Reassigning layoutParams makes the view request a new layout, so the new margins take
    // effect.
    layoutParams = params
  } else {
    Timber.e("View layout params does not extend from MarginLayoutParams")
  }
}

public fun <T : AbstractDropdownPopupWindow.ListItem> AbstractDropdownPopupWindow<T>.showAsDropDownHidingKeyboard(
  anchor: View?,
  matchAnchorViewWidth: Boolean,
  xOff: Int = 0,
  yOff: Int = 0,
): Unit {
  try {
    // A null anchor or context skips hiding. Any exception is logged and swallowed so the dropdown
    // is still shown.
    anchor?.context?.findComponentActivity()?.hideKeyboard(true)
  } catch(e: Exception) {
    Timber.e(e, "error hiding keyboard")
  }
  this.showAsDropDown(anchor, matchAnchorViewWidth, xOff, yOff)
}
