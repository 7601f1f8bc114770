/*
 * Adapts RFI list models to the shared reference picker: the base class gets the uids that were
 * already selected and supplies each row's originally-selected and selected flags. Rows are
 * inflated from the picker cell layout and bound by AcsRfiRefPickerListViewHolder, which sends
 * taps to onItemClickListener. Section headers are created but hidden.
 */
package com.ixlebex.android.components.acsRfis.referencePicker

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixlebex.android.components.R
import com.ixlebex.android.components.acsRfis.data.AcsRfiProjectTimeZoneRepository
import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.components.acsRfis.log.AcsRfiHeaderViewHolder
import com.ixlebex.android.components.databinding.ReferenceAdapterHeaderBinding
import com.ixlebex.android.core.adapters.ReferencePickerAdapter
import com.ixlebex.android.domain.acsRfi.PGRfiListModel

/**
 * originallySelectedUids is passed only to the base constructor; this class does not keep it.
 */
class AcsRfiReferencePickerAdapter(
  context: Context,
  originallySelectedUids: Set<String>,
  private val flagBearer: AcsRfiFlagBearer,
  private val ptzRepo: AcsRfiProjectTimeZoneRepository,
  private val currentUserOxygenId: String,
  private val onItemClickListener:
    (PGRfiListModel) -> Unit
) :
  ReferencePickerAdapter<String, AcsRfiHeaderViewHolder, PGRfiListModel, AcsRfiRefPickerListViewHolder>(
    context,
    originallySelectedUids
  ) {

  /**
   * Hands both flags and the click callback to the holder, which locks or enables the row from
   * them.
   */
  override fun bindItemViewHolder(
    holder: AcsRfiRefPickerListViewHolder,
    item: PGRfiListModel,
    isOriginallySelected: Boolean,
    isSelected: Boolean
  ) =
    holder.bindRefPickerItem(
      item, isOriginallySelected, isSelected, onItemClickListener
    )

  override fun getUniqueHeaderRowId(header: String): Long = getLongId(header)

  /**
   * Ids come from the uid alone, as in the picked-references list.
   */
  override fun getUniqueItemRowId(
    item: PGRfiListModel,
    sectionHeaderUniqueId: Long
  ): Long = getLongId(item.uid)

  override fun createHeaderViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): AcsRfiHeaderViewHolder = AcsRfiHeaderViewHolder(
    ReferenceAdapterHeaderBinding.inflate(
      layoutInflater,
      parent,
      false
    )
  )

  override fun bindHeaderViewHolder(
    holder: AcsRfiHeaderViewHolder,
    item: String,
    position: Int
  ) {
    // Hides the header title and divider, as in the picked-references list.
    holder.title.visibility = View.GONE
    holder.divider.visibility = View.GONE
  }

  override fun createItemViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): AcsRfiRefPickerListViewHolder {
    // The cast throws a ClassCastException if the cell's root view is not a ConstraintLayout.
    return AcsRfiRefPickerListViewHolder(
      layoutInflater.inflate(
        R.layout.acs_rfi_ref_picker_cell,
        parent,
        false
      ) as ConstraintLayout,
      flagBearer,
      ptzRepo,
      currentUserOxygenId
    )
  }
}
