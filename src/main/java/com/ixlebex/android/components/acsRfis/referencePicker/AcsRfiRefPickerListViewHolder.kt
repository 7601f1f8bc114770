/*
 * Binds one RFI row in two modes: a checkbox row for the reference picker and a stripped-down row
 * for activity views. Both first call the inherited bind for the shared fields, then adjust the
 * views.
 */
package com.ixlebex.android.components.acsRfis.referencePicker

import android.view.View
import android.widget.CheckBox
import com.ixlebex.android.components.R
import com.ixlebex.android.components.acsRfis.data.AcsRfiProjectTimeZoneRepository
import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.components.acsRfis.log.AcsRfiListViewHolder
import com.ixlebex.android.domain.acsRfi.PGRfiListModel

class AcsRfiRefPickerListViewHolder(
  private val passedView: View,
  acsRfiFlagBearer: AcsRfiFlagBearer,
  projectTimeZoneRepo: AcsRfiProjectTimeZoneRepository,
  currentUserOxygenId: String,
) : AcsRfiListViewHolder(
  passedView,
  projectTimeZoneRepo,
  acsRfiFlagBearer,
  currentUserOxygenId
) {

  fun bindRefPickerItem(
    item: PGRfiListModel,
    isOriginallySelected: Boolean,
    isSelected: Boolean,
    onItemClickListener: (PGRfiListModel) -> Unit
  ) {
    bind(item)
    val checkbox = passedView.findViewById<CheckBox>(R.id.acs_rfi_checkbox)
    // Holders are reused, so both branches set every listener and enabled state; otherwise a row
    // could keep the click handler of an earlier item.
    if (isOriginallySelected) {
      passedView.isEnabled = false
      passedView.setOnClickListener(null)
      checkbox.setOnClickListener(null)
      // Rows picked before the picker opened stay checked and cannot be changed.
      checkbox.isChecked = true
      checkbox.isEnabled = false
    } else {
      // A tap on the checkbox lets it toggle itself, so only the callback is called.
      checkbox.setOnClickListener { onItemClickListener(item) }
      passedView.setOnClickListener {
        // A tap elsewhere on the row flips the checkbox by hand to match, then reports the item.
        checkbox.isChecked = !checkbox.isChecked
        onItemClickListener(item)
      }
      passedView.isEnabled = true
      checkbox.isEnabled = true
      checkbox.isChecked = isSelected
    }
  }

  fun bindActivityItem(item: PGRfiListModel) {
    bind(item)
    // separator and chevron are nullable, so they are hidden only when present; assignee is always
    // hidden.
    separator?.visibility = View.GONE
    chevron?.visibility = View.GONE
    assignee.visibility = View.GONE
    passedView.setPadding(0, 0, 0, 0)
  }
}
