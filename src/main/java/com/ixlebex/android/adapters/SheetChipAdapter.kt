/*
 * Shows sheet names as tappable chips for one project. A tap opens the sheet through the app's
 * sheet intent builder and then logs a jump-to-sheet attachments analytics event. The analytics
 * object is resolved once, from the project component for projectUid, at construction.
 */
package com.ixlebex.android.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.components.documents.DocumentAnalytics
import com.ixlebex.android.databinding.DocumentFsSheetChipBinding
import com.ixlebex.android.domain.sheets.model.SheetChipDisplayModel
import com.ixlebex.android.extensions.ixleBexApp
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetUid

class SheetChipAdapter(
  context: Context,
  private val projectUid: ProjectUid
) : ListRecyclerAdapter<SheetChipDisplayModel, SheetChipAdapter.ViewHolder>(context) {
  
  private val documentAnalytics: DocumentAnalytics = IxleBexApp.getApp(context)
    .getProjectComponent(projectUid)
    .analytics
    .attachments
  
  /**
   * Row ids come from the chip's uid, so they follow the sheet rather than its position.
   */
  override fun getUniqueItemRowId(item: SheetChipDisplayModel): Long = getLongId(item.uid)
  
  override fun createItemViewHolder(parent: ViewGroup) = ViewHolder(
    DocumentFsSheetChipBinding.inflate(LayoutInflater.from(context), parent, false)
  )
  
  override fun bindItemViewHolder(holder: ViewHolder, sheet: SheetChipDisplayModel) {
    holder.chipText.text = sheet.name
    // Replaced on every bind, so the click uses the model currently shown in this holder.
    holder.itemView.setOnClickListener {
      context.ixleBexApp
        .sheetIntentBuilder
        .sheetUid(sheet.uid)
        .start(context)
  
      // Logged after the sheet screen is started, with the raw uid wrapped in SheetUid.
      documentAnalytics.jumpToSheet(projectUid, SheetUid(sheet.uid))
    }
  }
  
  class ViewHolder(binding: DocumentFsSheetChipBinding): RecyclerView.ViewHolder(binding.root) {
    val chipText: TextView by lazy {
      binding.chipText
    }
  }
}
