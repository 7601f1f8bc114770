/*
 * A form field that shows a chosen date in an outlined text input and opens a DatePickerDialog
 * when its container is tapped. The constructor reads the enabled, hint and clear-button XML
 * attributes, and onFinishInflate applies them once the children exist. A picked date passes from
 * DatePickerDialogCallback into the date property, whose setter formats the text and notifies the
 * change listener. An optional neutral Clear button resets the date and calls the clear listener,
 * and state is saved for the view as a whole through ChildSavedState.
 */
package com.ixlebex.android.views

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixlebex.alloy.state.ChildSavedState
import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText
import com.ixlebex.android.dates.DateConstants
import com.ixlebex.android.genericviews.R
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Calendar

class DatePickerFieldView : ConstraintLayout {

    /**
     * Called only from the date setter, and only for a non-null new value.
     */
    private var listener: ((LocalDate) -> Unit)? = null
    private var clearListener: (() -> Unit)? = null
    /**
     * Without attrs the defaults below are never read, so these three keep their initial values.
     */
    private var enabledAttribute: Boolean = false
    private var hintAttribute: String? = null
    private var clearEnabledAttribute: Boolean = false
    /**
     * Replaced by a new dialog on every tap.
     */
    private var dialog: DatePickerDialog? = null
    /**
     * Assigning the current value returns early, so the listener fires only on a change. A null
     * value clears the field but leaves the shown text and the listener untouched. A non-null
     * value is shown in the default locale's medium date style.
     */
    var date: LocalDate? = null
        set(value) {
            if (field == value) {
                return
            }

            field = value
            value?.let {
                val localizedDate = it.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
                getDatePickerTextInput()?.edit?.setText(localizedDate)
                listener?.invoke(it)
            }
        }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
    ) : super(context, attrs, defStyle) {
        LayoutInflater.from(context).inflate(R.layout.view_field_date_picker, this)
        // Taps go to the container rather than the text input, so the dialog opens from anywhere
        // in the field.
        findViewById<View>(R.id.container).setOnClickListener { onClickDate() }

        if (attrs != null) {
            val attributes = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.DatePickerFieldView,
                0, 0
            )
            try {
                enabledAttribute = attributes.getBoolean(R.styleable.DatePickerFieldView_enabled, DEFAULT_ENABLED)
                hintAttribute = attributes.getString(R.styleable.DatePickerFieldView_date_hint)
                clearEnabledAttribute = attributes.getBoolean(R.styleable.DatePickerFieldView_clearEnabled, DEFAULT_CLEAR_ENABLED)
            } finally {
                attributes.recycle()
            }
        }
    }

    /**
     * Looked up again on each call rather than cached.
     */
    private fun getDatePickerTextInput() =
        findViewById<AlloyInputLayoutOutlineWithEditText>(R.id.datePickerTextInput)

    fun setHint(hint: String) {
        hintAttribute = hint
        getDatePickerTextInput()?.hint = hintAttribute
    }

    /**
     * Sets the text shown in the date picker field.
     *
     * @param text Text to set for the date picker view.
     */
    fun setText(text: String) {
        getDatePickerTextInput()?.edit?.setText(text)
    }

    fun setOnDateChangeListener(callback: (LocalDate) -> Unit) {
        listener = callback
    }

    fun setOnClearListener(callback: (() -> Unit)?) {
        clearListener = callback
    }

    fun removeOnDateChangeListener() {
        listener = null
    }

    fun showFieldRequiredError(message: String?, icon: Drawable?) {
        getDatePickerTextInput().setError(message)
        getDatePickerTextInput().errorIconDrawable = icon
    }

    private fun onClickDate() {
        // The dialog starts at this calendar's year, month and day, not at the current value of
        // date.
        val calendar = DateConstants.getUTCCalendar()
        dialog = DatePickerDialog(context, DatePickerDialogCallback(),
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH))

        // Cancelling only clears focus from the input. The date stays as it was.
        dialog?.setOnCancelListener {
            getDatePickerTextInput()?.clearFocus()
        }

        // The Clear button is added only when clearEnabledAttribute is true. Setting date to null
        // does not call listener, so clearing reaches callers only through clearListener.
        if (clearEnabledAttribute) {
            dialog?.setButton(DialogInterface.BUTTON_NEUTRAL, context.getString(R.string.clear)) { _, _ ->
                date = null
                clearListener?.invoke()
            }
        }
        dialog?.show()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Goes through the overridden setEnabled, so the text input and the container take the
        // flag from XML.
        isEnabled = enabledAttribute
        getDatePickerTextInput()?.hint = hintAttribute
    }

    /**
     * super.setEnabled is not called. Only the text input and the clickable container take the
     * flag.
     */
    override fun setEnabled(enabled: Boolean) {
        // Stores the value, so later calls overwrite what came from XML.
        enabledAttribute = enabled
        getDatePickerTextInput()?.isEnabled = enabled
        findViewById<View>(R.id.container)?.isEnabled = enabled
    }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>?) {
        dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        val currentView = ChildSavedState(superState)
        return ChildSavedState.onSaveChildInstanceState(this, parentState = currentView) as ChildSavedState
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        val savedState = state
        if (savedState !is ChildSavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(savedState.parentState)
        ChildSavedState.onRestoreChildInstanceState(this, savedState)
    }

    private inner class DatePickerDialogCallback : DatePickerDialog.OnDateSetListener {
        /**
         * DatePicker and Calendar both count months from zero, so month passes through unchanged.
         * The calendar's instant is read back at the UTC offset, so the LocalDate matches the
         * picked day when that calendar is in UTC.
         */
        override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
            val calendar = DateConstants.getUTCCalendar()
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            date = Instant.ofEpochMilli(calendar.timeInMillis).atOffset(ZoneOffset.UTC).toLocalDate()
        }
    }

    /**
     * These defaults apply only when attrs exist but do not set the attribute.
     */
    companion object {
        private const val DEFAULT_ENABLED = true
        private const val DEFAULT_CLEAR_ENABLED = true
    }
}
