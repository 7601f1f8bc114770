/*
 * A composite section view that inflates a merge layout into itself and exposes two lists, plus
 * setters for the add button, the title, the loading spinner, the placeholder row and a required
 * or suggested hint. setLoading and setVerticalReferenceAdapter both write the visibility of list,
 * so whichever of them runs last decides it. The hint text is written by two methods: one sets its
 * visibility, text and colour, and the other only swaps in HTML text naming an issue type. The
 * companion helper adds or strips a red " *" on the title, and a repeated call with the same flag
 * changes nothing.
 */
package com.ixlebex.android.components.references

import android.content.Context
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.genericviews.R

class ReferencePickerSectionView @JvmOverloads constructor(context: Context,
                                                           attrs: AttributeSet? = null,
                                                           defStyle: Int = 0) : ConstraintLayout(context,
        attrs,
        defStyle) {

    // The layout must be inflated before the child views below are looked up
    init {
        // Passing this as the parent attaches the merge layout's children directly to this
        // ConstraintLayout, with no extra wrapper view.
        View.inflate(context, R.layout.merge_reference_picker_section_view, this)
    }

    /**
     * Public, so its adapter is set from outside; this class only changes its visibility.
     */
    val list: RecyclerView = findViewById(R.id.referencesRecyclerView)

    /**
     * Its adapter is set through setVerticalReferenceAdapter, and this class never changes its
     * visibility.
     */
    val verticalList: RecyclerView = findViewById(R.id.verticalReferencesRecyclerView)

    private val addBtn: View = findViewById(R.id.referenceAdd)
    private val sectionTitle: AlloyTextView = findViewById(R.id.referenceSectionTitle)
    private val placeHolderView: LinearLayout = findViewById(R.id.referencePlaceholderView)
    private val progressBar: ProgressBar = findViewById(R.id.loading)
    private val requiredReferenceText: AlloyTextView = findViewById(R.id.requiredReferenceText)

    /**
     * Reads the button's live state rather than a stored flag, so it follows the last
     * setAddEnabled call; both GONE and INVISIBLE read as false.
     */
    val isAddVisible: Boolean
        get() = addBtn.visibility == View.VISIBLE

    fun setAddEnabled(canAdd: Boolean) {
        // GONE rather than INVISIBLE, so the hidden button frees its space in the layout.
        addBtn.visibility = if (canAdd) View.VISIBLE else View.GONE
    }

    fun setAddClickListener(listener: () -> Unit) {
        // Each call replaces the button's previous listener.
        addBtn.setOnClickListener { listener() }
    }

    fun setTitle(@StringRes titleResId: Int) {
        sectionTitle.setText(titleResId)
    }

    fun setLoading(isLoading: Boolean) {
        // Exactly one of list and progressBar is visible; setLoading(false) also shows list again
        // after setVerticalReferenceAdapter has hidden it.
        list.visibility = if (!isLoading) View.VISIBLE else View.GONE
        progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    fun setVerticalReferenceAdapter(adapter: RecyclerView.Adapter<*>) {
        verticalList.adapter = adapter
        // Hides list so only the vertical list shows, until a later setLoading(false) makes list
        // visible again.
        list.visibility = View.GONE
    }

    fun setPlaceHolder(placeHolderData: PlaceHolderData?) {
        // Looked up inside the placeholder row on every call rather than kept in a field.
        val placeholderText: TextView = placeHolderView.findViewById(R.id.placeholder_text)
        // A null argument or isVisible == false hides the row.
        placeHolderView.visibility =
                if (placeHolderData?.isVisible == true) View.VISIBLE else View.GONE
        // When the data is null, the old text and click listener stay on the hidden row; otherwise
        // both are set even if isVisible is false.
        placeHolderData?.let {
            placeholderText.setText(placeHolderData.placeHolderText)
            placeHolderView.setOnClickListener { placeHolderData.onClick() }
        }
    }

    fun shouldShowRequiredOrSuggestedReferenceText(isVisible: Boolean, isRequired: Boolean) {
        // Visibility does not depend on isRequired, and text and colour are set even while hidden,
        // so they are ready when the hint is shown later.
        requiredReferenceText.visibility = if (isVisible) View.VISIBLE else View.GONE
        if (isRequired) {
            requiredReferenceText.setText(R.string.required_based_on_response)
            requiredReferenceText.setAlloyTextColor(AlloyTextView.TextColor.Alert)
        } else {
            requiredReferenceText.setText(R.string.suggested_based_on_response)
            requiredReferenceText.setAlloyTextColor(AlloyTextView.TextColor.Interactive)

        }

    }

    fun shouldShowRequiredIssueType(typeName: String) {
        // Replaces only the text, leaving visibility and colour as last set; the formatted string
        // is parsed as HTML, so markup in the resource becomes styled spans.
        requiredReferenceText.text = Html.fromHtml(
                placeHolderView.context
                        .getString(R.string.issue_type_required_based_on_response, typeName),
                Html.FROM_HTML_MODE_LEGACY)
    }

    fun shouldShowAsteriskOnTitle(isShowingAsterisk: Boolean) {
        handleReferenceTextAsterisk(isShowingAsterisk, sectionTitle)
    }

    /**
     * Not the same type as the PlaceHolderData that ReferenceSectionType imports from the core
     * adapters package.
     */
    data class PlaceHolderData(
            val placeHolderText: String,
            val isVisible: Boolean,
            val onClick: () -> Unit
    )

    companion object {

        /**
         * For example, "Photos" (6 chars) becomes "Photos *" (8 chars) with a red span over index
         * 7 to 8, which covers only the asterisk; hiding turns it back into "Photos".
         */
        fun handleReferenceTextAsterisk(
                isShowingAsterisk: Boolean,
                textView: AlloyTextView
        ) {
            val text = textView.text
            if (isShowingAsterisk) {
                // This check keeps repeated calls from stacking more asterisks.
                if (!text.endsWith(" *")) {
                    val newText = "$text *"
                    val redAsteriskString = SpannableString(newText)
                    redAsteriskString.setSpan(ForegroundColorSpan(ContextCompat.getColor(
                            textView.context,
                            R.color.red_500)),
                            newText.length - 1,
                            newText.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // The SPANNABLE buffer type keeps the colour span on the stored text.
                    textView.setText(redAsteriskString, TextView.BufferType.SPANNABLE)
                }
            } else {
                if (text.endsWith(" *")) {
                    textView.setText(text.removeSuffix(" *"))
                }
            }
        }
    }
}
