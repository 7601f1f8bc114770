/*
 * Epoxy model for a due-date group header. On bind it attaches the view binding to the holder and
 * wires a click that passes the range name to the title listener. It also turns the arrow to show
 * whether the group is open and sets the title to the range label plus the group count.
 */
package com.ixlebex.android.fieldreports.home.formList

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.databinding.FormListHeaderDueDateBinding
import com.ixlebex.android.epoxy.KotlinEpoxyVBHolder
import com.ixlebex.android.fieldreports.home.formList.FormListMobius.DueDateRange.BEYOND_30_DAYS
import com.ixlebex.android.fieldreports.home.formList.FormListMobius.DueDateRange.NEXT_14_DAYS
import com.ixlebex.android.fieldreports.home.formList.FormListMobius.DueDateRange.NEXT_30_DAYS
import com.ixlebex.android.fieldreports.home.formList.FormListMobius.DueDateRange.NEXT_7_DAYS
import com.ixlebex.android.fieldreports.home.formList.FormListMobius.DueDateRange.OVERDUE
import com.ixlebex.android.fieldreports.home.formList.FormListMobius.DueDateRange.TODAY

@EpoxyModelClass
abstract class FormListDueDateHeaderModel(
  @EpoxyAttribute var dueDateRange: FormListMobius.DueDateRange,
  @EpoxyAttribute var showingList: Boolean,
  @EpoxyAttribute var count: Int,
  @EpoxyAttribute var titleClickListener: (String) -> Unit
) : EpoxyModelWithHolder<FormListDueDateHeaderModel.Holder>() {
  override fun getDefaultLayout(): Int = R.layout.form_list_header_due_date

  override fun bind(holder: Holder) {
    super.bind(holder)
    // The binding is stored on the holder so the holder's delegated views can read it.
    val binding = FormListHeaderDueDateBinding.bind(holder.view).also { holder.binding = it }
    // The click sends dueDateRange.name, the same string FormListController uses as this header's
    // model id.
    binding.rootLayout.setOnClickListener { titleClickListener(dueDateRange.name) }
    // An expanded group keeps the arrow at 0 degrees, and a collapsed one rotates it to -90
    // degrees.
    binding.arrow.rotation = if (showingList) UP_ROTATION else DOWN_ROTATION
    val dueDateTitle = when (dueDateRange) {
      OVERDUE -> R.string.form_due_date_overdue
      TODAY -> R.string.form_due_date_today
      NEXT_7_DAYS -> R.string.form_due_date_next_7_days
      NEXT_14_DAYS -> R.string.form_due_date_next_14_days
      NEXT_30_DAYS -> R.string.form_due_date_next_30_days
      BEYOND_30_DAYS -> R.string.form_due_date_beyond_30_days
      else -> R.string.form_due_date_no_due_date
    }
    // The header format string takes the range label and the count, for example the Today label
    // with 3 forms.
    binding.title.text =
      holder.context.getString(
        R.string.form_reference_selection_header,
        holder.context.getString(dueDateTitle),
        count
      )
  }

  /**
   * Each view is looked up lazily from the binding assigned in bind.
   */
  class Holder : KotlinEpoxyVBHolder<FormListHeaderDueDateBinding>() {
    val rootLayout: ConstraintLayout by bind { it.rootLayout }
    val arrow: ImageView by bind { it.arrow }
    val title: AlloyTextView by bind { it.title }
  }

  companion object {
    /**
     * Rotation angles in degrees for the expanded and collapsed states.
     */
    private const val UP_ROTATION = 0f
    private const val DOWN_ROTATION = -90f
  }
}
