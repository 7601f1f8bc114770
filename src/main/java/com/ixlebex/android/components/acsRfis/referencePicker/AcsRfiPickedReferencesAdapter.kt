/*
 * Shows the RFI references already picked as a sectioned list whose String headers are hidden and
 * whose rows are drawn by Compose. Each row is a ComposeView holder that renders ReferencedRfi,
 * and its taps are pushed into clickSubject or longClickSubject for outside subscribers. Long taps
 * reach longClickSubject only while allowLongClick is true. When a holder is recycled, its
 * composition is disposed.
 */
package com.ixlebex.android.components.acsRfis.referencePicker

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.android.adapters.SectionRecyclerAdapter
import com.ixlebex.android.components.ComposeViewHolder
import com.ixlebex.android.components.acsRfis.log.AcsRfiHeaderViewHolder
import com.ixlebex.android.components.databinding.ReferenceAdapterHeaderBinding
import com.ixlebex.android.components.references.compose.sections.ReferencedRfi
import com.ixlebex.android.domain.acsRfi.PGRfiListModel
import io.reactivex.subjects.PublishSubject

class AcsRfiPickedReferencesAdapter(context: Context) :
  SectionRecyclerAdapter<String, AcsRfiHeaderViewHolder, PGRfiListModel, AcsRfiPickedReferencesAdapter.RfiReferenceViewHolder>(
    context
  ) {

  /**
   * Emits the model of a tapped row; it has no replay, so only subscribers present at the tap
   * receive it.
   */
  val clickSubject: PublishSubject<PGRfiListModel> = PublishSubject.create()
  val longClickSubject: PublishSubject<PGRfiListModel> = PublishSubject.create()

  /**
   * Read inside the long-click lambda at tap time, not at holder creation, so a change here also
   * affects rows already on screen.
   */
  private var allowLongClick = true

  override fun getUniqueHeaderRowId(header: String): Long = getLongId(header)

  /**
   * The row id comes from the item uid alone; the section header id is not used.
   */
  override fun getUniqueItemRowId(
    item: PGRfiListModel,
    sectionHeaderUniqueId: Long
  ): Long =
    getLongId(item.uid)

  override fun createHeaderViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): AcsRfiHeaderViewHolder =
    AcsRfiHeaderViewHolder(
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
    // Headers are kept as rows but hidden.
    holder.title.visibility = View.GONE
    holder.divider.visibility = View.GONE
  }

  override fun createItemViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RfiReferenceViewHolder =
    RfiReferenceViewHolder(ComposeView(parent.context), onItemClicked = { clickSubject.onNext(it) }, onItemLongClicked = {
      if (allowLongClick) {
        longClickSubject.onNext(it)
      }
    }
    )

  override fun bindItemViewHolder(
    holder: RfiReferenceViewHolder,
    item: PGRfiListModel,
    position: Int
  ) {
    holder.bindViewHolder(
      RfiReferenceViewHolder.Input(
        model = item,
        isLast = position == itemCount - 1
      )
    )
  }

  override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    // Other holder types are left alone; only Compose holders own a composition to dispose.
    val recycled = holder as? ComposeViewHolder<*> ?: return
    recycled.composeView.disposeComposition()
  }

  class RfiReferenceViewHolder(
    composeView: ComposeView,
    private val onItemClicked: ((PGRfiListModel) -> Unit),
    private val onItemLongClicked: ((PGRfiListModel) -> Unit)
  ) :
    ComposeViewHolder<RfiReferenceViewHolder.Input>(composeView) {

    @Composable
    override fun ViewHolder(input: Input) {
      ReferencedRfi(
        input.model,
        !input.isLast,
        onItemClicked,
        onItemLongClicked
      )
    }

    data class Input(val model: PGRfiListModel, val isLast: Boolean)
  }
}
