/*
 * Binds one sheet filter entry into sheet_filter_item_layout: it builds a styled title, shows or
 * hides the subtitle and check icon, and sets the row background and click handling. filterItem
 * and eventRelay are lateinit, so both must be assigned before bind runs, or reading them throws
 * UninitializedPropertyAccessException. The title path depends on filterType: "discipline" goes
 * through getDisciplineSpannableTitle, and every other type bolds the whole title. Both paths end
 * in getBoldSpannableTitle, which adds the semibold typeface span.
 */
package com.ixlebex.android.sheets.acssheetsfilter

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.airbnb.epoxy.EpoxyModelWithHolder
import com.jakewharton.rxrelay2.Relay
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.login.TypefaceSpanCompat

/**
 * List item for sub sheet filter item. Holds filterItem that is represented in the list.
 */
abstract class SubSheetFilterListItemModel : EpoxyModelWithHolder<SubSheetFilterListItemModel.FilterItemHolder>() {

    /**
     * Source of every value bind writes; the click listener reads it again at click time, not at
     * bind time.
     */
    lateinit var filterItem: SubSheetFilterListItem
    /**
     * Receives a FilterOptionSelected event for each click on the row.
     */
    lateinit var eventRelay: Relay<SheetFilterMobius.Event>

    override fun bind(holder: FilterItemHolder) {
        super.bind(holder)
        holder.title.text =
            if (filterItem.filterType == "discipline") {
                // A null additionalTitle becomes "", which getDisciplineSpannableTitle treats as
                // having no name, so only the bold title is shown.
                getDisciplineSpannableTitle(holder.context, filterItem.title, filterItem.additionalTitle ?: "")
            } else {
                // Bold the whole title.
                getBoldSpannableTitle(
                    holder.context,
                    SpannableString(filterItem.title),
                    0,
                    filterItem.title.length
                )
            }

        holder.subTitle.text = filterItem.subTitle
        // GONE rather than INVISIBLE, so a row without a subtitle takes no space for it.
        holder.subTitle.visibility = if (filterItem.subTitle == null) GONE else VISIBLE
        holder.checkedIcon.visibility = if (filterItem.isSelected) VISIBLE else GONE

        // SINGLE rows stay white whether selected or not, so only the check icon shows selection;
        // MULTI rows also tint the background when selected; any other type leaves the background
        // untouched.
        when (filterItem.selectionOptionType) {

            SelectOperationType.SINGLE -> {
                holder.view.setBackgroundColor(
                    ResourcesCompat.getColor(
                        holder.context.resources,
                        R.color.white, null
                    )
                )
            }
            SelectOperationType.MULTI -> {
                holder.view.setBackgroundColor(
                    ResourcesCompat.getColor(
                        holder.context.resources,
                        if (filterItem.isSelected) R.color.autodesk_blue_100 else R.color.white,
                        null
                    )
                )
            }
            else -> {
            }
        }

        // The event carries isSelected as it is before the click; this model does not change the
        // selection itself.
        holder.view.setOnClickListener {
            eventRelay.accept(
                SheetFilterMobius.Event.FilterOptionSelected(
                    filterItem.filterType,
                    filterItem.filterOption,
                    filterItem.isSelected,
                    filterItem.name
                )
            )
        }
    }

    /**
     * Returns spannable string formatted for discipline filter type, with the title bolded.
     */
    private fun getDisciplineSpannableTitle(context: Context, title: String, name: String): SpannableString {
        // With no name the formatted resource string is skipped and the whole title is bolded.
        return if (name.isEmpty()) {
            getBoldSpannableTitle(context, SpannableString(title), 0, title.length)
        } else {
            // Only the first title.length characters of the formatted result are bolded, e.g. a
            // five-character title bolds indices 0 to 5, so the bold part lines up with the title
            // only when the resource puts the title first.
            val disciplineName = context.getString(R.string.sheet_discipline_filter_title, title, name)
            getBoldSpannableTitle(context, SpannableString(disciplineName), 0, title.length)
        }
    }

    /**
     * Transforms the spannableString, by bolding from start to endIndex
     */
    private fun getBoldSpannableTitle(
        context: Context,
        spannableString: SpannableString,
        startIndex: Int,
        endIndex: Int
    ): SpannableString {
        // Loads the semibold font resource and wraps it with NORMAL style; the weight comes from
        // the font file itself.
        val typeface =
            Typeface.create(ResourcesCompat.getFont(context, R.font.artifakt_element_semi_bold), Typeface.NORMAL)
        // INCLUSIVE_INCLUSIVE lets the span grow over text later inserted at either edge of the
        // range.
        spannableString.setSpan(
            TypefaceSpanCompat(typeface),
            startIndex, endIndex,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        return spannableString
    }

    /**
     * Layout whose title, sub_title, checked_icon and container ids the holder looks up.
     */
    override fun getDefaultLayout(): Int = R.layout.sheet_filter_item_layout

    class FilterItemHolder : KotlinEpoxyHolder() {
        val title by bind<TextView>(R.id.title)
        val subTitle by bind<AlloyTextView>(R.id.sub_title)
        val checkedIcon by bind<AlloyImageView>(R.id.checked_icon)
        val container by bind<View>(R.id.container)
    }
}
