/*
 * Shows a LocalDate as localized medium-style text in a Material text field and lets the user pick
 * or clear it through a DatePickerDialog. Every change goes through the date property, which
 * updates the text and, after the first assignment, pushes the value to both an Rx relay and a
 * data-binding ObservableField. The dialog is seeded from the current date through UTC epoch
 * millis, and its callback converts the picked fields back the same way. Saved state skips normal
 * child dispatch and is carried by ChildSavedState instead.
 */
package com.ixlebex.android.components.datepicker

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.widget.DatePicker
import androidx.databinding.ObservableField
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.alloy.state.ChildSavedState
import com.ixlebex.android.components.R
import com.ixlebex.android.dates.DateConstants
import com.ixlebex.android.domain.helpers.Optional
import io.reactivex.Observable
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Calendar

class DatePickerView: TextInputLayout {

  /*region Date Value Replacement*/

  private val notInitializedDate = Optional.empty<LocalDate>()

  var date: Optional<LocalDate> = notInitializedDate
    set(date) {
      // This is an identity check, so only the sentinel object counts as uninitialized; the first
      // assignment always runs, even if the values are equal, so the text gets filled once.
      val didInitializeDate = field !== notInitializedDate
      if (!didInitializeDate || field != date) {
        field = date

        // An empty date shows a dash only while the view is disabled; when enabled,
        // formatDate(null) returns null and the text is cleared.
        if (date.isEmpty && !enableAttribute) {
          datePickerTextInput?.setText(DEFAULT_DASH)
        } else {
          datePickerTextInput?.setText(formatDate(date.orElse(null)))
        }

        // The first assignment only sets the text and emits nothing to listeners.
        if (didInitializeDate) {
          onDateChanged.accept(date)
          onDateChangedObservable.set(date)
        }
      }
    }

  private fun formatDate(date: LocalDate?) = date?.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))

  /*endregion*/

  /*region Date Value Changed Observable*/
  // The date value can change from multiple paths, and we want to keep them at one, specifically at the source.
  // If anyone wants to listen to Date's changes, they can listen here.
  // This also allows for Two-way data binding on the value.

  private val onDateChanged = PublishRelay.create<Optional<LocalDate>>()
  private val onDateChangedObservable = ObservableField<Optional<LocalDate>>()

  fun onDateChangedField(): ObservableField<Optional<LocalDate>> {
    return onDateChangedObservable
  }

  fun onDateChanged(): Observable<Optional<LocalDate>> {
    return onDateChanged
  }

  /*endregion*/

  /*region UTC <-> LOCAL Date conversion functions*/

  private fun convertToUtcMillis(dateMillis: LocalDate): Long {
    // Treats the local date as midnight UTC; for example, the day after the epoch start gives
    // 86400 seconds, and times 1000 that is 86,400,000 ms.
    return dateMillis.atStartOfDay().toEpochSecond(ZoneOffset.UTC) * 1000 //Convert to Milliseconds
  }

  /**
   * This is the inverse of convertToUtcMillis: reading the instant at UTC offset returns the same
   * calendar day whatever the device time zone.
   */
  private fun convertFromUtcMillis(utcMillis: Long): LocalDate {
    return Instant.ofEpochMilli(utcMillis).atOffset(ZoneOffset.UTC).toLocalDate()
  }

  /*endregion*/

  /*region UI Elements*/

  private var dialog: DatePickerDialog? = null

  private val datePickerTextInput: TextInputEditText?
    get() = findViewById(R.id.datePickerTextInput)

  private val datePickerTextInputLayout: TextInputLayout?
    get() = findViewById(R.id.datePickerTextInputLayout)

  /*endregion*/

  /*region State Variables*/

  private var enableAttribute: Boolean = DEFAULT_ENABLED
  /**
   * Applied to the inner layout in onFinishInflate, falling back to a string resource when the
   * attribute is absent.
   */
  private var hintAttribute: String? = null
  private var clearEnableAttribute: Boolean = DEFAULT_CLEAR_ENABLED

  /*endregion*/

  /*region Initialization*/

  constructor(context: Context): super(context){
    init(context, null)
  }

  constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet) {
    init(context, attributeSet)
  }

  constructor(context: Context, attributeSet: AttributeSet, defStyle: Int): super(context, attributeSet, defStyle){
    init(context, attributeSet)
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    // Goes through the overridden setEnabled, so the inner text field receives the stored enabled
    // value.
    isEnabled = enableAttribute
    datePickerTextInputLayout?.hint = hintAttribute
  }

  private fun init(context: Context, attributeSet: AttributeSet?) {
    LayoutInflater.from(context).inflate(R.layout.view_date_picker, this)

    if (attributeSet != null) {
      context.theme.obtainStyledAttributes(attributeSet, R.styleable.DatePickerView, 0,0).apply {
        try {
          enableAttribute = getBoolean(R.styleable.DatePickerView_enabled, DEFAULT_ENABLED)
          hintAttribute = getString(R.styleable.DatePickerView_hint) ?: context.getString(R.string.date_picker_view_hint)
          clearEnableAttribute = getBoolean(R.styleable.DatePickerView_clearEnabled, DEFAULT_CLEAR_ENABLED)
        } finally {
            // The TypedArray must be recycled even if a read throws, hence the finally block.
            recycle()
        }
      }
      setDatePickerClickListener()
    }
  }

  /*endregion*/

  /*region Click Functions*/

  private fun setDatePickerClickListener() {
    datePickerTextInput?.setOnClickListener {
      onClickDate()
    }
  }

  private fun onClickDate() {
    // With no date set, the calendar keeps whatever time getUTCCalendar starts it with.
    val calendar: Calendar = DateConstants.getUTCCalendar()
    if (date.isPresent) {
      calendar.timeInMillis = convertToUtcMillis(date.get())
    }

    val picker = DatePickerDialog(
        context, DatePickerDialogCallback(),
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DATE)
    ).also {
      // Each click builds a new dialog and replaces this reference, which datePickerVisible reads.
      this.dialog = it

      it.setOnCancelListener {
        datePickerTextInput?.clearFocus()
      }

      if (clearEnableAttribute) {
        // The Clear button sets an empty date through the setter, so listeners are notified only
        // if the date was not already equal.
        it.setButton(DialogInterface.BUTTON_NEUTRAL, context.getString(R.string.clear)) { _, _ ->
          date = Optional.empty()
        }
      }
    }
    picker.show()
  }

  fun datePickerVisible(): Boolean {
    return dialog?.isShowing ?: false
  }

  private inner class DatePickerDialogCallback : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
      // Only year, month and day are set; the other calendar fields keep their initial values, and
      // convertFromUtcMillis then keeps just the UTC date.
      val calendar: Calendar = DateConstants.getUTCCalendar()
      calendar.set(Calendar.YEAR, year)
      calendar.set(Calendar.MONTH, month)
      calendar.set(Calendar.DATE, dayOfMonth)

      date = Optional.of(convertFromUtcMillis(calendar.timeInMillis))
    }
  }

  /*endregion*/

  /*region Android View Properly*/

  override fun setEnabled(enable: Boolean) {
    // Stored so the date setter can choose between the dash and empty text.
    enableAttribute = enable
    datePickerTextInput?.setEnabled(enable)
  }

  // Only this view's own state is dispatched; child state goes through ChildSavedState.
  override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
    // Keeps children such as the inner text field from writing their own entries into the shared
    // container.
    dispatchFreezeSelfOnly(container)
  }

  override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
    dispatchThawSelfOnly(container)
  }

  override fun onSaveInstanceState(): Parcelable {
    val superState = super.onSaveInstanceState()
    // Wraps the parent state and lets ChildSavedState add the children's state to it.
    return ChildSavedState.onSaveChildInstanceState(this, ChildSavedState(superState)) as ChildSavedState
  }

  override fun onRestoreInstanceState(state: Parcelable?) {
    if (state is ChildSavedState) {
      super.onRestoreInstanceState(state.parentState)
      ChildSavedState.onRestoreChildInstanceState(this, state)
    } else {
      super.onRestoreInstanceState(state)
    }
  }

  /*endregion*/

  companion object {
    private const val DEFAULT_ENABLED = true
    private const val DEFAULT_CLEAR_ENABLED = true
    private const val DEFAULT_DASH = "-"
  }
}
