/*
 * An Epoxy model that draws one text field in one of two modes chosen by canEdit: read-only text
 * with a caption, or an editable TextInputLayout. In editable mode, bind sets the length filter,
 * the required-error state, the hint, the end icon, the input type, the IME options, the links and
 * the cursor. It then passes the holder and updateValueListener to an update helper chosen by
 * updateOption, and that helper stores its text subscription in the holder. The helper is created
 * on the first editable bind and reused after that. The model's focusListener goes only to the
 * focus-based helper, so the right options icon is shown only while the field is focused. unbind
 * stops the helper from notifying and ends the subscription.
 */
package com.ixlebex.android.components.epoxy

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.util.Linkify
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.material.textfield.TextInputLayout
import com.ixlebex.android.components.R
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import rx.Subscription

abstract class TextFieldEpoxyModel : EpoxyModelWithHolder<TextFieldEpoxyModel.TextFieldViewHolder>() {

    var modelId: String? = null

    var description: CharSequence? = null

    lateinit var hint: String
    var required: Boolean = false
    var showErrorIfRequired: Boolean = false

    var clickListener: (() -> Unit)? = null

    var rigthOptionsclickListener: (() -> Unit)? = null

    private var updateHelper: TextFieldUpdateHelper? = null

    /**
     * Receives the new text, the cursor position and modelId from the update helper once the text
     * passes validation.
     */
    var updateValueListener: ((String, Int, String?) -> Unit)? = null

    var inputType: TextFieldInputType? = TextFieldInputType.TEXT
    var enableEdition: Boolean = true
    var updateOption: TextFieldUpdateOptions = TextFieldUpdateOptions.ON_FOCUS_CHANGED
    var canEdit: Boolean = true

    var marginsParameter: MarginsParameter = MarginsParameter()

    /**
     * Field text doesn't wrap by default; set [singleLine]
     * to false to allow wrapped lines of text.
     */

    var singleLine: Boolean = true

    /**
     * Linkify web URLs in the text field so that they are clickable.
     */
    var highlightLinks: Boolean = true

    /**
     * The time input must be inactive to consider text completed and to apply the changes,
     * used to avoid applying changes on each character and to alert listener.
     *
     * By default, the value is set to 1s
     */
    var debounceTime: Long = 1000

    /**
     * Limit the number of text accepted to enter in the input-field
     *
     * By default the value is set to 500
     */
    var maxTextLength: Int = 500

    var cursorIndex: Int = 0

    var endDrawable: Int? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun bind(holder: TextFieldViewHolder) {
        // A recycled holder may still hold the previous bind's subscription, so it is ended before
        // the helper sets a new one.
        holder.subscription?.unsubscribe()
        holder.view.configureMargins(marginsParameter)
        setVisibility(holder)

        // In read-only mode only the plain text and caption are filled, and none of the editable
        // setup below runs.
        if (canEdit.not()) {
            holder.textViewNoEdition.text = description.textOrUnspecified(holder.context)
            holder.textViewCaption.text = hint
        } else {
            // This replaces any filters already on the field with a single length cap, and setText
            // below also goes through it, so a longer description is cut to maxTextLength
            // characters.
            holder.textView.filters = arrayOf(
                InputFilter.LengthFilter(maxTextLength)
            )

            // The error check runs only when required and showErrorIfRequired are both true.
            checkFieldRequirement(required && showErrorIfRequired, holder.textInputLayout, description)

            updateHelper = getHelper(holder.context)

            holder.textInputLayout.hint = hint
            // A null endDrawable clears any icon left by a previous bind. Because endDrawable is a
            // mutable property it is not smart-cast, so the !! below relies on this check.
            if (endDrawable == null) {
                holder.textInputLayout.endIconDrawable = null
            } else {
                holder.textInputLayout.endIconMode = TextInputLayout.END_ICON_CUSTOM
                holder.textInputLayout.endIconDrawable = ContextCompat.getDrawable(holder.context, endDrawable!!)
            }

            // inputTypeFlags gives TYPE_NULL when editing is disabled, which stops the keyboard
            // from editing the field while clicks still reach clickListener.
            holder.textView.inputType = inputTypeFlags()

            holder.textView.setOnClickListener {
                clickListener?.invoke()
            }

            holder.textView.isFocusableInTouchMode = enableEdition
            // Keeps the parent from intercepting touches while the text can scroll horizontally
            holder.textView.setOnTouchListener { view, event ->
                if (view.canScrollHorizontally(1) || view.canScrollHorizontally(-1)) {
                    // A down event claims the gesture for horizontal scrolling. A cancel event
                    // releases it and consumes the event, and every other event returns false so
                    // the field handles it normally.
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        view.parent.requestDisallowInterceptTouchEvent(true)
                    }
                    if (event.action == MotionEvent.ACTION_CANCEL) {
                        view.parent.requestDisallowInterceptTouchEvent(false)
                        return@setOnTouchListener true
                    }
                }
                false
            }

            // This must run after the inputType is set, because setSingleLine changes the
            // multi-line flag of a text input type, so singleLine decides whether TEXT fields
            // wrap.
            holder.textView.setSingleLine(singleLine)
            // A single-line field shows a Done action. A multi-line field drops the enter action
            // so Enter can add lines, and both turn off the full-screen extract editor.
            holder.textView.setImeOptions((if (singleLine) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_FLAG_NO_ENTER_ACTION) or
                                 EditorInfo.IME_FLAG_NO_EXTRACT_UI)
            holder.textView.setText(description)
            if (highlightLinks) {
                Linkify.addLinks(
                    holder.textView,
                    Linkify.WEB_URLS
                )
            }

            // Only the typing mode restores the cursor, using getValidCursor so the index stays
            // inside the filtered text.
            if (updateOption == TextFieldUpdateOptions.ON_TYPING) {
                holder.textView.setSelection(getValidCursor())
            }

            updateHelper?.setupChangeConfiguration(holder, updateValueListener)

            rigthOptionsclickListener?.let { ocl ->
                holder.textInputLayout.setEndIconTintList(ContextCompat.getColorStateList(holder.context, R.color.text_field_epoxy_item_right_icon))
            }
        }
    }

    /**
     * Clamps cursorIndex to the description length capped at maxTextLength, where a null
     * description counts as 0. For example, "abc" with cursorIndex 5 gives 3.
     */
    private fun getValidCursor(): Int {
        // For example, with a 600-character description and the default maxTextLength of 500,
        // length is 500, which matches the text left after the length filter.
        val length = minOf(description?.length ?: 0, maxTextLength)
        return if (cursorIndex > length) {
            length
        } else {
            cursorIndex
        }
    }

    // Shows the right options icon only while the field has focus
    private val focusListener = View.OnFocusChangeListener { v, hasFocus ->
        (v.parent.parent as? TextInputLayout)?.let { textInputLayout ->
            (rigthOptionsclickListener != null && hasFocus).let { enabled ->
                textInputLayout.endIconMode = if (enabled) TextInputLayout.END_ICON_CUSTOM else TextInputLayout.END_ICON_NONE
                textInputLayout.endIconDrawable = if (enabled) ContextCompat.getDrawable(v.context, R.drawable.ic_qr_barcode) else null
                // A click listener is registered again on every focus change while a listener is
                // set, and each one replaces the one before.
                rigthOptionsclickListener?.let { ocl ->
                    textInputLayout.setEndIconOnClickListener {
                        ocl()
                    }
                }
            }
        }
    }

    /**
     * The helper is kept after the first editable bind, so later changes to updateOption,
     * required, debounceTime or the other constructor arguments do not reach it.
     */
    private fun getHelper(context: Context): TextFieldUpdateHelper {
        return updateHelper
            ?: if (updateOption == TextFieldUpdateOptions.ON_FOCUS_CHANGED) {
                TextFieldFocusUpdateHelper(
                    context, inputType, modelId, required, showErrorIfRequired, debounceTime, focusListener
                )
            } else {
                TextFieldTypingUpdateHelper(context, inputType, modelId, required, showErrorIfRequired, debounceTime)
            }
    }

    /**
     * The two modes are exclusive: each bind shows one set of views and hides the other.
     */
    private fun setVisibility(holder: TextFieldViewHolder) {
        if (canEdit) {
            holder.textViewNoEdition.visibility = View.GONE
            holder.textInputLayout.visibility = View.VISIBLE
            holder.textViewCaption.visibility = View.GONE
        } else {
            holder.textViewNoEdition.visibility = View.VISIBLE
            holder.textInputLayout.visibility = View.GONE
            holder.textViewCaption.visibility = View.VISIBLE
        }
    }

    /**
     * Notifications stop before the subscription ends, so a pending text emission cannot call
     * updateValueListener after the view has been unbound.
     */
    override fun unbind(holder: TextFieldViewHolder) {
        updateHelper?.stopNotifyingValueChanges()
        holder.subscription?.unsubscribe()
        super.unbind(holder)
    }

    /**
     * @see InputType
     */
    private fun inputTypeFlags(): Int {
        if (!enableEdition) return InputType.TYPE_NULL

        // A null inputType falls into the else branch and gives plain text.
        return when (inputType) {
            TextFieldInputType.TEXT -> InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_FLAG_MULTI_LINE
            TextFieldInputType.NUMERIC -> InputType.TYPE_CLASS_NUMBER or
                    InputType.TYPE_NUMBER_FLAG_DECIMAL or
                    InputType.TYPE_NUMBER_FLAG_SIGNED
            else -> {
                InputType.TYPE_CLASS_TEXT
            }
        }
    }

    override fun getDefaultLayout(): Int = R.layout.text_input_item

    /**
     * The helper sets subscription during bind, and the model ends it at the start of each bind
     * and on unbind.
     */
    class TextFieldViewHolder : KotlinEpoxyHolder() {
        val textView: TextInputEditTextWithTooltip by bind(R.id.textView)
        val textInputLayout: TextInputLayout by bind(R.id.textInputLayout)
        val textViewNoEdition: TextView by bind(R.id.textViewNoEdition)
        val textViewCaption: TextView by bind(R.id.textViewCaption)
        var subscription: Subscription? = null
    }

    enum class TextFieldInputType(val key: String) {
        TEXT("text"),
        NUMERIC("numeric")
    }

    enum class TextFieldUpdateOptions(val option: String) {
        ON_FOCUS_CHANGED("on_focus"),
        ON_TYPING("on_typing")
    }
}
