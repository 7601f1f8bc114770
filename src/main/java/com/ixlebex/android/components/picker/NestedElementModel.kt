/*
 * An Epoxy model that draws one row of a nested picker for a NestedElement. bind shows a radio
 * button in single selection or a checkbox otherwise, then sets the checked and enabled state,
 * child count text, loading spinner and a trailing chevron for elements with children. User taps
 * on the button and row clicks both go to clickListener, whose second argument is true only for
 * row clicks on elements with children. Separator signs in the name are drawn as chevron images.
 */
package com.ixlebex.android.components.picker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.ProgressBar
import android.widget.RadioButton

import androidx.core.content.ContextCompat

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyCheckBox
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.components.R
import com.ixlebex.android.components.utils.CenteredImageSpan
import com.ixlebex.android.core.picker.NestedElement
import com.ixlebex.android.epoxy.KotlinEpoxyHolder

@EpoxyModelClass
abstract class NestedElementModel : EpoxyModelWithHolder<NestedElementModel.CategoryViewHolder>() {

  companion object {
    /**
     * The span code assumes this sign is exactly one character long.
     */
    const val HELPER_SEPARATOR_SIGN = ">"
  }

  @EpoxyAttribute
  lateinit var nestedElement: NestedElement

  @EpoxyAttribute
  var singleSelection = true

  @EpoxyAttribute
  var selected = false

  @EpoxyAttribute
  var childCount = 0

  @EpoxyAttribute
  var loadingChildCount = false

  @EpoxyAttribute
  var autoSelected = false

  @EpoxyAttribute
  var disabledBecauseMaxSelection = false

  /**
   * DoNotHash keeps a new lambda instance from counting as a model change.
   */
  @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
  lateinit var clickListener: (NestedElement, Boolean) -> Unit

  override fun getDefaultLayout(): Int = R.layout.item_nested_element

  @SuppressLint("SetTextI18n")
  override fun bind(holder: CategoryViewHolder) {
    setSelectionMode(holder)
    setupSelectedCount(holder)
    holder.elementName.text = getContentSpannable(holder.context, nestedElement.name.orEmpty())
    getCompoundButton(holder).isChecked = selected
    getCompoundButton(holder).setOnCheckedChangeListener { checkedView, _ ->
      if (checkedView.isPressed && !loadingChildCount) {
        clickListener(nestedElement, false)
      }
    }
    holder.rootView.setOnClickListener {
      // Read as (!autoSelected && enabled) || hasChildren: an element with children stays
      // clickable even when auto-selected or at the selection limit.
      if (!autoSelected && getEnabledState() || nestedElement.hasChildren) {
        clickListener(nestedElement, nestedElement.hasChildren)
      }
    }
    holder.elementChildCount.setCompoundDrawablesWithIntrinsicBounds(
      null, null,
      getRightDrawable(holder.context, nestedElement), null
    )

    // Names with a parent are cut at the start so their end stays visible.
    holder.elementName.ellipsize =
      if (!nestedElement.parent.isNullOrEmpty()) TextUtils.TruncateAt.START else TextUtils.TruncateAt.END
  }

  private fun setupSelectedCount(holder: CategoryViewHolder) {
    // The spinner shows only in multi-selection, for elements with children, while their count
    // loads.
    val show = !singleSelection && nestedElement.hasChildren && loadingChildCount
    holder.elementLoadingChildren.visibility = if (show) View.VISIBLE else View.GONE
    holder.elementChildCount.text = getChildrenCountText(holder.context)
  }

  /**
   * A count of zero or less gives null, which leaves the text empty.
   */
  private fun getChildrenCountText(context: Context): String? = if (childCount > 0) {
    context.getString(R.string.included_child_amount, childCount)
  } else null

  private fun setSelectionMode(holder: CategoryViewHolder) = if (singleSelection) {
    holder.elementRadioButton.visibility = View.VISIBLE
    holder.elementCheckBox.visibility = View.GONE
  } else {
    holder.elementCheckBox.visibility = View.VISIBLE
    holder.elementRadioButton.visibility = View.GONE
    holder.elementCheckBox.isEnabled = getEnabledState()
  }

  /**
   * At the selection limit only items that are selected and not auto-selected stay enabled:
   * selected=true gives true, selected=false gives false. Auto-selected items are never enabled.
   */
  private fun getEnabledState(): Boolean {
    return if (disabledBecauseMaxSelection) {
      selected && !autoSelected
    } else {
      !autoSelected
    }
  }

  private fun getCompoundButton(holder: CategoryViewHolder): CompoundButton =
    if (singleSelection) holder.elementRadioButton else holder.elementCheckBox

  private fun getRightDrawable(context: Context, nestedElement: NestedElement): Drawable? =
    if (nestedElement.hasChildren) {
      ContextCompat.getDrawable(context, R.drawable.ic_chevron_right)
    } else null

  // Shows each separator sign in the content as a chevron image
  private fun getContentSpannable(context: Context, content: String): Spannable {
    val spannable = SpannableString(content)
    var startIndexOfSeparatorSign = 0
    // One drawable with bounds set once is shared by every span. If it fails to load, the text is
    // returned without spans.
    val separatorDrawable = ContextCompat.getDrawable(context, R.drawable.ic_chevron_right)
    separatorDrawable?.let {
      it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
      do {
        startIndexOfSeparatorSign =
          content.indexOf(HELPER_SEPARATOR_SIGN, startIndexOfSeparatorSign, false)
        if (startIndexOfSeparatorSign != -1) {
          // Each span covers one character. In "A>B>C" spans land on indices 1 and 3, and each
          // search resumes after the previous match.
          val endIndexOfSeparatorSign = startIndexOfSeparatorSign + 1
          spannable.setSpan(
            CenteredImageSpan(it),
            startIndexOfSeparatorSign,
            endIndexOfSeparatorSign,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
          )
          startIndexOfSeparatorSign = spannable.indexOf(
            HELPER_SEPARATOR_SIGN,
            endIndexOfSeparatorSign,
            false
          )
        }
      } while (startIndexOfSeparatorSign != -1)
    }
    return spannable
  }

  class CategoryViewHolder : KotlinEpoxyHolder() {

    val elementRadioButton by bind<RadioButton>(R.id.categoryRadio)
    val elementCheckBox by bind<AlloyCheckBox>(R.id.categoryCheck)
    val elementName by bind<AlloyTextView>(R.id.categoryNameText)
    val elementChildCount by bind<AlloyTextView>(R.id.categoryChildCountText)
    val elementLoadingChildren by bind<ProgressBar>(R.id.categoryLoading)
    val rootView by bind<View>(R.id.container)
  }
}
