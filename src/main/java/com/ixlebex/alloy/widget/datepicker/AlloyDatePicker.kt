/*
 * Shows a single-date, date-range or custom-selection picker as a dialog fragment that hosts an
 * AlloyMaterialCalendar as a child fragment and reports results through listener sets. A Builder
 * collects the selector, constraints, title, theme and flags and fills in defaults in build().
 * newInstance packs these into the fragment arguments, and onCreate reads them back from saved
 * state or from those arguments. onCreateDialog builds the themed Dialog and its surface
 * background, onCreateView inflates the fullscreen or dialog layout and wires the confirm, cancel
 * and clear buttons, and onStart sizes the window and attaches the calendar. The header text and
 * the confirm button's enabled state follow the selector through a listener added in
 * startPickerFragment and removed in onStop.
 */
package com.ixlebex.alloy.widget.datepicker

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import com.google.android.material.dialog.InsetDialogOnTouchListener
import com.google.android.material.shape.MaterialShapeDrawable
import com.ixlebex.alloy.utils.makeGone
import com.ixlebex.alloy.utils.makeVisible
import com.ixlebex.alloy.widget.datepicker.adapters.AlloyMonthAdapter
import com.ixlebex.alloy.widget.datepicker.constraints.AlloyCalendarConstraints
import com.ixlebex.alloy.widget.datepicker.listeners.OnSelectionChangedListener
import com.ixlebex.alloy.widget.datepicker.selectors.AlloyDateSelector
import com.ixlebex.alloy.widget.datepicker.selectors.AlloyRangeDateSelector
import com.ixlebex.alloy.widget.datepicker.selectors.AlloySingleDateSelector
import com.ixlebex.alloy.widget.datepicker.utils.addAccessibilityLiveRegion
import com.ixlebex.alloy.widget.datepicker.utils.AlloyMonth
import com.ixlebex.alloy.widget.datepicker.utils.DatePickerAttributes
import com.ixlebex.alloy.widget.datepicker.utils.UtcDates
import com.ixlebex.android.alloy.R
import kotlin.jvm.JvmField

/**
 * S is the selection type produced by the selector: Long for datePicker, Pair<Long, Long> for
 * dateRangePicker, or any type for customDatePicker.
 */
public class AlloyDatePicker<S> : DialogFragment() {
    /**
     * Parcelable so the chosen size can go into the arguments and saved-state Bundle with
     * putParcelable; setTitleTextSize maps each constant to one text appearance style.
     */
    public enum class TextSize : Parcelable {
        H1,
        H2,
        HeadlineBold,
        Headline,
        BodyBold,
        Body,
        Caption;

        override fun describeContents(): Int = 0

        /**
         * Only the constant's name is written, and Creator reads it back with valueOf, so a
         * constant renamed after a parcel was written makes valueOf throw IllegalArgumentException
         * on restore.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        private class Creator: Parcelable.Creator<TextSize> {
            override fun createFromParcel(source: Parcel): TextSize = valueOf(source.readString()!!)

            override fun newArray(size: Int): Array<TextSize?> = arrayOfNulls(size)
        }

        public companion object {
            @Suppress("UNUSED")
            @JvmField
            public val CREATOR: Parcelable.Creator<TextSize> = Creator()
        }
    }

    /**
     * Linked sets keep listeners in insertion order and ignore a second add of the same instance.
     * They are plain fields, not saved state, so a fragment recreated by the system starts with
     * empty sets.
     */
    private val onPositiveButtonClickListeners =
        linkedSetOf<MaterialPickerOnPositiveButtonClickListener<S>>()
    private val onNegativeButtonClickListeners = linkedSetOf<View.OnClickListener>()
    private val onClearButtonClickListeners = linkedSetOf<View.OnClickListener>()
    private val onCancelListeners = linkedSetOf<DialogInterface.OnCancelListener>()
    private val onDismissListeners = linkedSetOf<DialogInterface.OnDismissListener>()
    /**
     * 0 means no override, and themeResId then falls back to the selector's default theme.
     */
    private var overrideThemeResId = 0
    /**
     * Set only in onCreate; if neither saved state nor arguments exist, onCreate returns early and
     * any later read throws UninitializedPropertyAccessException.
     */
    private lateinit var dateSelector: AlloyDateSelector<S>
    private var constraints: AlloyCalendarConstraints? = null
    /**
     * calendar and pickerFragment point to the same instance, created anew on every onStart.
     * onSaveInstanceState reads calendar.currentMonth, so it relies on onStart having run at least
     * once.
     */
    private lateinit var calendar: AlloyMaterialCalendar<S>
    private var background: MaterialShapeDrawable? = null
    /**
     * Computed in onCreateDialog; onCreateView and onStart branch on it, which works because
     * DialogFragment creates the dialog before it inflates the view.
     */
    private var fullscreen = false
    private var titleTextResId = 0
    /**
     * When non-null this wins over titleTextResId; each Builder setter clears the other one.
     */
    private var titleText: CharSequence? = null
    private lateinit var headerSelectionText: TextView

    private lateinit var pickerFragment: AlloyPickerFragment<S>
    private lateinit var confirmButton: Button
    private var titleTextSize = TextSize.Caption

    private var isClearButtonVisible = false

    private var isCancelableOnOutsideTouch = true

    /**
     * Resolved on every read and needs an attached context when no override is set, because it
     * asks the selector for its default theme.
     */
    private val themeResId: Int
        get() {
            var themeResId = overrideThemeResId
            if (themeResId == 0) {
                themeResId = dateSelector.getDefaultThemeResId(requireContext())
            }
            return themeResId
        }

    /**
     * Writes under the same keys newInstance uses, so onCreate can read either source the same
     * way. Title, size and flag values are written only inside the constraints check.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(OVERRIDE_THEME_RES_ID, overrideThemeResId)
        outState.putParcelable(DATE_SELECTOR_KEY, dateSelector)
        if (constraints != null) {
            // The constraints are copied into a builder so that openAt can become the month the
            // calendar shows now, and a restored picker reopens there instead of on the originally
            // computed month.
            val constraintsBuilder = AlloyCalendarConstraints.Builder(
                    constraints!!
            )
            // When currentMonth is null, the copy keeps the openAt of the stored constraints.
            if (calendar.currentMonth != null) {
                constraintsBuilder.setOpenAt(calendar.currentMonth!!.timeInMillis)
            }
            outState.putParcelable(CALENDAR_CONSTRAINTS_KEY, constraintsBuilder.build())
            outState.putInt(TITLE_TEXT_RES_ID_KEY, titleTextResId)
            outState.putCharSequence(TITLE_TEXT_KEY, titleText)
            outState.putParcelable(TITLE_TEXT_SIZE_KEY, titleTextSize)
            outState.putBoolean(SHOW_CLEAR_BUTTON, isClearButtonVisible)
            outState.putBoolean(SET_CANCELABLE_ON_OUTSIDE_TOUCH, isCancelableOnOutsideTouch)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state is preferred over arguments because it carries the current month. If both
        // are null, every lateinit field stays unset.
        val state = savedInstanceState ?: arguments ?: return
        overrideThemeResId = state.getInt(OVERRIDE_THEME_RES_ID)
        // Non-null is assumed because newInstance always stores a selector.
        dateSelector = state.getParcelable(DATE_SELECTOR_KEY)!!
        constraints = state.getParcelable(CALENDAR_CONSTRAINTS_KEY)
        titleTextResId = state.getInt(TITLE_TEXT_RES_ID_KEY)
        titleText = state.getCharSequence(TITLE_TEXT_KEY)
        // Non-null is assumed; newInstance always stores a size.
        titleTextSize = state.getParcelable(TITLE_TEXT_SIZE_KEY)!!
        isClearButtonVisible = state.getBoolean(SHOW_CLEAR_BUTTON, false)
        // getBoolean defaults to false here, while the Builder default is true; newInstance always
        // writes the key, so the default only applies to a bundle that lacks it.
        isCancelableOnOutsideTouch = state.getBoolean(SET_CANCELABLE_ON_OUTSIDE_TOUCH)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The picker theme is applied to the Dialog, and the attribute lookups below use
        // dialog.context so they resolve against that theme and not the activity's.
        val dialog = Dialog(requireContext(), themeResId)
        val context = dialog.context
        fullscreen = isFullscreen(context)
        val surfaceColor = DatePickerAttributes.resolveAttributeOrThrown(
                context,
                R.attr.colorSurface
        )
        // The calendar style's shape is used for the window background, filled with the theme's
        // colorSurface.
        background = MaterialShapeDrawable(
                context,
                null,
                R.attr.materialCalendarStyle,
                R.style.Widget_MaterialComponents_MaterialCalendar
        )
        background?.initializeElevationOverlay(context)
        background?.fillColor = ColorStateList.valueOf(surfaceColor)
        // The decor view's elevation is copied so the elevation overlay initialised above tints
        // the surface to match.
        dialog.window?.let {
            background?.elevation = ViewCompat.getElevation(it.decorView)
        }
        // Whether a tap outside the dialog cancels it; in dialog mode the
        // InsetDialogOnTouchListener set in onStart also treats the inset band as outside.
        dialog.setCanceledOnTouchOutside(isCancelableOnOutsideTouch)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fullscreen flag, read from the theme in onCreateDialog, chooses between two layouts
        // that share the view ids used below.
        val layout = if (fullscreen) R.layout.alloy_date_picker_fullscreen else R.layout.alloy_date_picker_dialog
        val root = inflater.inflate(
                layout,
                container
        )
        val context = root.context
        // Fullscreen fixes only the frame width. Dialog mode fixes the main pane width and sets a
        // minimum frame height large enough for the tallest month, so the dialog keeps one size as
        // the user pages between months.
        if (fullscreen) {
            val frame = root.findViewById<View>(R.id.mtrl_calendar_frame)
            val pickerWidth = getPaddedPickerWidth(context)
            frame.layoutParams = LinearLayout.LayoutParams(pickerWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
        } else {
            val mainPane = root.findViewById<View>(R.id.mtrl_calendar_main_pane)
            val frame = root.findViewById<View>(R.id.mtrl_calendar_frame)
            val pickerWidth = getPaddedPickerWidth(context)
            mainPane.layoutParams = LinearLayout.LayoutParams(pickerWidth, LinearLayout.LayoutParams.MATCH_PARENT)
            val pickerHeight = getDialogPickerHeight(requireContext())
            frame.minimumHeight = pickerHeight
        }
        headerSelectionText = root.findViewById(R.id.mtrl_picker_header_selection_text)
        // A polite live region makes accessibility services announce header changes once the
        // current speech ends.
        headerSelectionText.addAccessibilityLiveRegion(ViewCompat.ACCESSIBILITY_LIVE_REGION_POLITE)
        val titleTextView = root.findViewById<TextView>(R.id.mtrl_picker_title_text)
        setTitleTextSize(titleTextView, titleTextSize)
        // When neither title is set, setText(0) throws Resources.NotFoundException; build()
        // prevents this by filling in the selector's default title id.
        titleText?.let {
            titleTextView.text = it
        } ?: titleTextView.setText(titleTextResId)
        confirmButton = root.findViewById(R.id.confirm_button)
        // Initial state only; later updates come from the selection listener added in
        // startPickerFragment.
        confirmButton.isEnabled = dateSelector.isSelectionComplete()
        confirmButton.tag = CONFIRM_BUTTON_TAG
        // Each positive listener receives the selection read at click time, in insertion order.
        // dismiss() then runs onDismiss, so dismiss listeners fire as well.
        confirmButton.setOnClickListener {
            for (listener in onPositiveButtonClickListeners) {
                listener.onPositiveButtonClick(
                        selection
                )
            }
            dismiss()
        }
        val cancelButton = root.findViewById<Button>(R.id.cancel_button)
        cancelButton.tag = CANCEL_BUTTON_TAG
        // dismiss() does not go through onCancel, so cancel listeners do not fire for this button;
        // only negative and dismiss listeners do.
        cancelButton.setOnClickListener {
            for (listener in onNegativeButtonClickListeners) {
                listener.onClick(it)
            }
            dismiss()
        }
        val clearButton = root.findViewById<Button>(R.id.clear_button)
        clearButton.tag = CLEAR_BUTTON_TAG
        // Gone rather than invisible, so a hidden clear button takes no space in the button row.
        if (isClearButtonVisible) {
            clearButton.makeVisible()
        } else {
            clearButton.makeGone()
        }
        // Clears the selection in the calendar, refreshes the header, then notifies listeners. The
        // dialog stays open, and the confirm button's state is not changed here.
        clearButton.setOnClickListener { button ->
            pickerFragment.clearSelection()
            updateHeader()
            for (listener in onClearButtonClickListeners) {
                listener.onClick(button)
            }
        }
        return root
    }

    @SuppressLint("RestrictedApi")
    override fun onStart() {
        super.onStart()
        // Without a window the method returns before startPickerFragment, so no calendar is
        // attached.
        val window = requireDialog().window ?: return
        if (fullscreen) {
            window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            )
            window.setBackgroundDrawable(background)
        } else {
            // The dimension is already in pixels; the same value is used for the background inset
            // and for the touch inset rectangle.
            val insetDps = resources.getDimensionPixelOffset(
                    R.dimen.mtrl_calendar_dialog_background_inset
            )
            val insets = Rect(insetDps, insetDps, insetDps, insetDps)
            val layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // layoutParams exists only to carry WRAP_CONTENT for both dimensions.
            window.setLayout(layoutParams.width, layoutParams.height)
            val insetDrawable = InsetDrawable(
                    background,
                    insetDps,
                    insetDps,
                    insetDps,
                    insetDps
            )
            window.setBackgroundDrawable(insetDrawable)
            // The listener receives the same inset rectangle, so taps in the transparent band
            // around the background count as outside the dialog.
            window.decorView.setOnTouchListener(InsetDialogOnTouchListener(requireDialog(), insets))
        }
        // Called on every start, so a new calendar replaces any earlier child in the frame after
        // each stop and start.
        startPickerFragment()
    }

    override fun onStop() {
        // The listener is removed before stopping so a stopped picker does not update its views;
        // the next onStart attaches a new calendar with a new listener.
        pickerFragment.clearOnSelectionChangedListener()
        super.onStop()
    }

    /**
     * Cancel listeners run first, then the root's children are removed before super. A cancelled
     * dialog is also dismissed, so onDismiss and its listeners follow.
     */
    override fun onCancel(dialog: DialogInterface) {
        for (listener in onCancelListeners) {
            listener.onCancel(dialog)
        }
        (view as? ViewGroup)?.removeAllViews()
        super.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        for (listener in onDismissListeners) {
            listener.onDismiss(dialog)
        }
        (view as? ViewGroup)?.removeAllViews()
        super.onDismiss(dialog)
    }

    /**
     * Sums navigation, days-of-week header, a grid of MAXIMUM_WEEKS rows and bottom padding. This
     * is the minimum frame height, so months with fewer weeks still fill the same space.
     */
    private fun getDialogPickerHeight(context: Context): Int {
        var navHeight = calculateNavigationHeight(context.resources)
        var calendarHeight = calculateCalendarHeight(context.resources)
        var bottomPadding = context.resources.getDimensionPixelOffset(R.dimen.mtrl_calendar_bottom_padding)
        var daysHeaderHeight = context.resources.getDimensionPixelSize(R.dimen.mtrl_calendar_days_of_week_height)
        return navHeight + daysHeaderHeight + calendarHeight + bottomPadding
    }

    /**
     * Padding on both sides, one cell per weekday and a gap between neighbouring cells. For
     * example, padding 12, 7 days, width 36 and gap 4 give 24 + 252 + 24 = 300 px.
     */
    private fun getPaddedPickerWidth(context: Context): Int {
        val resources = context.resources
        val contentPadding = resources.getDimensionPixelOffset(R.dimen.mtrl_calendar_content_padding)
        val daysInWeek: Int = AlloyMonth.current().daysInWeek
        val dayWidth = resources.getDimensionPixelSize(R.dimen.mtrl_calendar_day_width)
        val datesPadding = resources.getDimensionPixelOffset(R.dimen.mtrl_calendar_month_horizontal_padding)
        return (contentPadding * 2) + (dayWidth * daysInWeek) + (datesPadding * (daysInWeek - 1))
    }

    /**
     * The `when` is exhaustive, so adding a TextSize constant does not compile until it has a
     * style here.
     */
    private fun setTitleTextSize(textView: TextView, size: TextSize) {

        textView.setTextAppearance(when(size) {
            TextSize.H1 -> R.style.AlloyText_Calendar_H1
            TextSize.H2 -> R.style.AlloyText_Calendar_H2
            TextSize.HeadlineBold -> R.style.AlloyText_Calendar_HeadlineBold
            TextSize.Headline -> R.style.AlloyText_Calendar_Headline
            TextSize.BodyBold -> R.style.AlloyText_Calendar_BodyBold
            TextSize.Body -> R.style.AlloyText_Calendar_Body
            TextSize.Caption -> R.style.AlloyText_Calendar_Caption
        })
    }

    /**
     * The calendar receives the same selector instance, resolved theme and constraints; the `!!`
     * holds because build() and saved state both supply constraints.
     */
    private fun startPickerFragment() {
        calendar = AlloyMaterialCalendar.newInstance(
                dateSelector,
                themeResId,
                constraints!!
        )
        pickerFragment = calendar
        updateHeader()
        // commitNow adds the fragment synchronously, so it is in place before its listener is
        // attached and before the method returns.
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.mtrl_calendar_frame, pickerFragment)
        transaction.commitNow()
        // Confirm is enabled only when the selector reports a complete selection, and any
        // incomplete change disables it.
        pickerFragment.addOnSelectionChangedListener(object : OnSelectionChangedListener<S> {
            override fun onSelectionChanged(selection: S) {
                updateHeader()
                confirmButton.isEnabled = dateSelector.isSelectionComplete()
            }

            override fun onIncompleteSelectionChanged() {
                confirmButton.isEnabled = false
            }
        })
    }

    private fun calculateNavigationHeight(resources: Resources): Int {
        val navHeight = resources.getDimensionPixelSize(R.dimen.mtrl_calendar_navigation_height)
        val navTopPadding = resources.getDimensionPixelOffset(R.dimen.mtrl_calendar_navigation_top_padding)
        val navBottomPadding = resources.getDimensionPixelOffset(R.dimen.mtrl_calendar_navigation_bottom_padding)
        return navHeight + navTopPadding + navBottomPadding
    }

    /**
     * Rows are MAXIMUM_WEEKS high with padding only between rows. For example, with 6 weeks, day
     * height 40 and padding 2, the grid is 240 + 10 = 250 px.
     */
    private fun calculateCalendarHeight(resources: Resources): Int {
        return (AlloyMonthAdapter.MAXIMUM_WEEKS * resources.getDimensionPixelSize(R.dimen.mtrl_calendar_day_height)) +
                ((AlloyMonthAdapter.MAXIMUM_WEEKS - 1) * resources.getDimensionPixelOffset(R.dimen.mtrl_calendar_month_vertical_padding))
    }

    /**
     * Read from the selector each time, so it reflects the latest calendar edits.
     */
    val selection: S
        get() = dateSelector.selection

    /**
     * The format string embeds the header text in the announcement set as the content description,
     * which the live region reads out on change.
     */
    private fun updateHeader() {
        val headerText = headerText
        headerSelectionText.text = headerText
        val contentDescription = String.format(
                getString(R.string.mtrl_picker_announce_current_selection),
                headerText
        )
        headerSelectionText.contentDescription = contentDescription
    }

    /**
     * Uses requireContext, so it throws IllegalStateException when the fragment is not attached.
     */
    public val headerText: String
        get() = dateSelector.getSelectionDisplayString(requireContext())

    /**
     * Properties are internal with private setters, so newInstance can read them while only the
     * fluent setters change them. The companion factories supply the selector through the private
     * constructor.
     */
    public class Builder<S>() {
        internal lateinit var dateSelector: AlloyDateSelector<S>
            private set
        internal var titleText: CharSequence? = null
            private set
        internal var selection: S? = null
            private set
        internal var overrideThemeResId: Int = 0
            private set
        internal var titleTextResId: Int = 0
            private set
        internal var titleSize: TextSize = TextSize.Caption
            private set
        internal var showClearButton: Boolean = false
            private set
        internal var isCancelableOnOutsideTouch: Boolean = true
            private set
        internal var constraints: AlloyCalendarConstraints? = null
            private set

        private constructor(dateSelector: AlloyDateSelector<S>) : this() {
            this.dateSelector = dateSelector
        }

        // Stored only; build() passes it to the selector before computing openAt.
        public fun setSelection(selection: S?): Builder<S> {
            this.selection = selection
            return this
        }

        public fun setTheme(themeResId: Int): Builder<S> {
            overrideThemeResId = themeResId
            return this
        }

        public fun setCalendarConstraints(
                constraints: AlloyCalendarConstraints): Builder<S> {
            this.constraints = constraints
            return this
        }

        // Choosing a resource id clears any text title; 0 makes build() use the selector's default
        // id.
        public fun setTitleText(titleTextResId: Int): Builder<S> {
            this.titleTextResId = titleTextResId
            titleText = null
            return this
        }

        // Choosing text clears the resource id, and onCreateView shows the text when it is
        // non-null.
        public fun setTitleText(title: CharSequence?): Builder<S> {
            titleText = title
            titleTextResId = 0
            return this
        }

        public fun setTitleSize(titleSize: TextSize): Builder<S> {
            this.titleSize = titleSize
            return this
        }

        public fun isClearButtonVisible(visible: Boolean): Builder<S> {
            showClearButton = visible
            return this
        }
        
        // Prefers the first selected day when it lies inside the bounds, then this month, then the
        // start. For example, with bounds January to March, a May selection and a current month of
        // February, February opens; with a current month of June, January opens.
        private fun createDefaultOpenAt(): AlloyMonth {
            val currentMonthMillis: Long = thisMonthInUtcMilliseconds()
            val startItemMillis = requireNotNull(constraints).start.timeInMillis
            val endItemMillis = requireNotNull(constraints).end.timeInMillis
            return if (dateSelector.selectedDays.isNotEmpty()) {
                val selectionMonthMillis = dateSelector.selectedDays.first()
                if (startItemMillis <= selectionMonthMillis && selectionMonthMillis <= endItemMillis) AlloyMonth.create(selectionMonthMillis) else AlloyMonth.create(
                        getDefaultOpenMonth(currentMonthMillis, startItemMillis, endItemMillis))
            } else {
                AlloyMonth.create(getDefaultOpenMonth(currentMonthMillis, startItemMillis, endItemMillis))
            }
        }

        // Bounds are inclusive on both ends, and the start is the fallback when the current month
        // lies outside them.
        private fun getDefaultOpenMonth(
            currentMonthMillis: Long,
            startItemMillis: Long,
            endItemMillis: Long
        ) = if (startItemMillis <= currentMonthMillis && currentMonthMillis <= endItemMillis) {
            currentMonthMillis
        } else {
            startItemMillis
        }

        public fun setCancelableOnOutsideTouch(isCancelableOnOutsideTouch: Boolean): Builder<S> {
            this.isCancelableOnOutsideTouch = isCancelableOnOutsideTouch
            return this
        }

        // Order matters: default constraints exist before openAt is computed, and the selection is
        // applied before createDefaultOpenAt reads selectedDays. openAt is assigned on the
        // constraints object itself, so one passed to setCalendarConstraints keeps that value
        // afterwards.
        public fun build(): AlloyDatePicker<S> {
            if (constraints == null) {
                val constraintsBuilder: AlloyCalendarConstraints.Builder = AlloyCalendarConstraints.Builder()
                constraints = constraintsBuilder.build()
            }
            if (titleTextResId == 0) {
                titleTextResId = dateSelector.getDefaultTitleResId()
            }
            selection?.let { dateSelector.setSelection(it) }
            if(requireNotNull(constraints).openAt == null) {
                requireNotNull(constraints).openAt = createDefaultOpenAt()
            }
            return newInstance(this)
        }

        public companion object {
            /**
             * Each call creates a fresh selector, so builders never share selection state.
             */
            public fun datePicker(): Builder<Long> {
                return Builder(
                        AlloySingleDateSelector()
                )
            }

            public fun dateRangePicker(): Builder<Pair<Long, Long>> {
                return Builder(
                        AlloyRangeDateSelector()
                )
            }

            /**
             * The caller's selector instance goes to the builder, and build() later sets the
             * preset selection on it.
             */
            public fun <S> customDatePicker(
                    dateSelector: AlloyDateSelector<S>): Builder<S> {
                return Builder(dateSelector)
            }
        }
    }

    public companion object {
        /**
         * Reads windowFullscreen from the calendar style of the given context; onCreateDialog
         * passes the themed dialog context.
         */
        public fun isFullscreen(context: Context): Boolean {
            return DatePickerAttributes.readMaterialCalendarStyleBoolean(
                    context, android.R.attr.windowFullscreen
            )
        }

        /**
         * Reads the nestedScrollable flag from the calendar style in the same way as isFullscreen.
         */
        public fun isNestedScrollable(context: Context): Boolean {
            return DatePickerAttributes.readMaterialCalendarStyleBoolean(
                    context, R.attr.nestedScrollable
            )
        }

        public fun todayInUtcMilliseconds(): Long {
            return UtcDates.getTodayCalendar().timeInMillis
        }

        public fun thisMonthInUtcMilliseconds(): Long {
            return AlloyMonth.current().timeInMillis
        }

        /**
         * One set of keys serves newInstance, onSaveInstanceState and onCreate, so both sources
         * are read by the same code.
         */
        private const val OVERRIDE_THEME_RES_ID = "OVERRIDE_THEME_RES_ID"
        private const val DATE_SELECTOR_KEY = "DATE_SELECTOR_KEY"
        private const val CALENDAR_CONSTRAINTS_KEY = "CALENDAR_CONSTRAINTS_KEY"
        private const val TITLE_TEXT_RES_ID_KEY = "TITLE_TEXT_RES_ID_KEY"
        private const val TITLE_TEXT_KEY = "TITLE_TEXT_KEY"
        private const val TITLE_TEXT_SIZE_KEY = "TITLE_TEXT_SIZE_KEY"
        private const val SHOW_CLEAR_BUTTON = "SHOW_CLEAR_BUTTON"
        private const val SET_CANCELABLE_ON_OUTSIDE_TOUCH = "SET_CANCELABLE_ON_OUTSIDE_TOUCH"
        /**
         * Set on the three buttons in onCreateView; this class never reads them back.
         */
        private val CONFIRM_BUTTON_TAG: Any = "CONFIRM_BUTTON_TAG"
        private val CANCEL_BUTTON_TAG: Any = "CANCEL_BUTTON_TAG"
        private val CLEAR_BUTTON_TAG: Any = "CLEAR_BUTTON_TAG"

        /**
         * Stores every builder value in the arguments Bundle, where a null titleText is kept as
         * null. The fragment itself is created with no constructor arguments, as the framework
         * does when it recreates fragments.
         */
        public fun <S> newInstance(builder: Builder<S>): AlloyDatePicker<S> {
            val args = bundleOf(
                    OVERRIDE_THEME_RES_ID to builder.overrideThemeResId,
                    DATE_SELECTOR_KEY to builder.dateSelector,
                    CALENDAR_CONSTRAINTS_KEY to builder.constraints,
                    TITLE_TEXT_RES_ID_KEY to builder.titleTextResId,
                    TITLE_TEXT_KEY to builder.titleText,
                    TITLE_TEXT_SIZE_KEY to builder.titleSize,
                    SHOW_CLEAR_BUTTON to builder.showClearButton,
                    SET_CANCELABLE_ON_OUTSIDE_TOUCH to builder.isCancelableOnOutsideTouch
            )
            val fragment = AlloyDatePicker<S>()
            fragment.setArguments(args)
            return fragment
        }
    }

    /**
     * Returns false when the listener is already registered; it receives the selection when
     * confirm is clicked.
     */
    public fun addOnPositiveButtonClickListener(
            onPositiveButtonClickListener: MaterialPickerOnPositiveButtonClickListener<S>): Boolean {
        return onPositiveButtonClickListeners.add(onPositiveButtonClickListener)
    }

    public fun removeOnPositiveButtonClickListener(
            onPositiveButtonClickListener: MaterialPickerOnPositiveButtonClickListener<S>): Boolean {
        return onPositiveButtonClickListeners.remove(onPositiveButtonClickListener)
    }

    public fun clearOnPositiveButtonClickListeners() {
        onPositiveButtonClickListeners.clear()
    }

    /**
     * Negative listeners run when the cancel button is clicked, before the dialog is dismissed.
     */
    public fun addOnNegativeButtonClickListener(
            onNegativeButtonClickListener: View.OnClickListener): Boolean {
        return onNegativeButtonClickListeners.add(onNegativeButtonClickListener)
    }

    public fun removeOnNegativeButtonClickListener(
            onNegativeButtonClickListener: View.OnClickListener): Boolean {
        return onNegativeButtonClickListeners.remove(onNegativeButtonClickListener)
    }

    public fun clearOnNegativeButtonClickListeners() {
        onNegativeButtonClickListeners.clear()
    }

    /**
     * Clear listeners run after the selection is cleared and the header is refreshed.
     */
    public fun addOnClearButtonClickListener(
            onClearButtonClickListener: View.OnClickListener): Boolean {
        return onClearButtonClickListeners.add(onClearButtonClickListener)
    }

    public fun removeOnClearButtonClickListener(
            onClearButtonClickListener: View.OnClickListener): Boolean {
        return onClearButtonClickListeners.remove(onClearButtonClickListener)
    }

    public fun clearOnClearButtonClickListener() {
        onClearButtonClickListeners.clear()
    }

    /**
     * Cancel listeners run on back press or an outside tap, not on either button.
     */
    public fun addOnCancelListener(
            onCancelListener: DialogInterface.OnCancelListener): Boolean {
        return onCancelListeners.add(onCancelListener)
    }

    public fun removeOnCancelListener(
            onCancelListener: DialogInterface.OnCancelListener): Boolean {
        return onCancelListeners.remove(onCancelListener)
    }

    public fun clearOnCancelListeners() {
        onCancelListeners.clear()
    }

    /**
     * Dismiss listeners run on every close: confirm, cancel button, and cancellation.
     */
    public fun addOnDismissListener(
            onDismissListener: DialogInterface.OnDismissListener): Boolean {
        return onDismissListeners.add(onDismissListener)
    }

    public fun removeOnDismissListener(
            onDismissListener: DialogInterface.OnDismissListener): Boolean {
        return onDismissListeners.remove(onDismissListener)
    }

    public fun clearOnDismissListeners() {
        onDismissListeners.clear()
    }
}
