/*
 * Shows a start-time and an end-time MaterialTimePicker as child fragments of this dialog
 * fragment, with one visible at a time and a tab strip injected into each picker to switch between
 * them. onCreate builds each picker, or reuses it by tag, wires its buttons and hides it. onStart
 * adds a clear button and tabs to each picker's layout, and onResume shows the picker for the
 * current tab. currentTimeTab and endTimeSelected are shared by the tab listeners and the confirm
 * handler, and both survive recreation through the saved state. On confirm the listener gets both
 * times, and the end defaults to one hour after the start if no end time was ever given or opened.
 */
package com.ixlebex.android.views

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.DialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.ixlebex.android.genericviews.R

/**
 * Time range picker dialog.
 */
class TimeRangePicker : DialogFragment() {

    /**
     * Receives the chosen range; the end can be earlier than the start, e.g. a start of 23:15 with
     * no chosen end gives an end of 0:15 because the end hour wraps modulo 24.
     */
    fun interface OnTimeRangeSelectedListener {
        fun timeRangeSelected(startHour: Int, startMinute: Int, endHour: Int, endMinute: Int)
    }

    /**
     * Both pickers live in childFragmentManager under their TimeTab tags, so after recreation they
     * are found again rather than rebuilt.
     */
    private lateinit var endDialog: MaterialTimePicker
    private lateinit var startDialog: MaterialTimePicker
    private var currentTimeTab = TimeTab.Start
    /**
     * Becomes true once an end hour is passed in the arguments or the End tab is opened; until
     * then timeRangeSelected ignores endDialog and derives the end from the start.
     */
    private var endTimeSelected = false
    private var positiveButtonListener: OnTimeRangeSelectedListener? = null
    private var clearButtonListener: View.OnClickListener? = null
    /**
     * Holds the tab strip of each picker so a selection in one is mirrored in the other.
     */
    private val tabLayoutSet = mutableSetOf<TabLayout>()

    /**
     * Sets the listener getting the results from this dialog.
     */
    fun setOnTimeRangeSelectedListener(listener: OnTimeRangeSelectedListener) {
        positiveButtonListener = listener
    }

    fun setOnClearButtonClickListener(listener: View.OnClickListener) {
        clearButtonListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        restoreState(savedInstanceState)

        val startHourOfDay = arguments?.getInt(START_TIME_HOUR_OF_DAY) ?: 0
        val startMinute = arguments?.getInt(START_TIME_MINUTE) ?: 0
        // The containsKey check is needed because getInt returns 0 for a missing key, which could
        // not be told apart from midnight.
        val endHourOfDay = arguments?.takeIf { it.containsKey(END_TIME_HOUR_OF_DAY)}?.getInt(END_TIME_HOUR_OF_DAY)
        endTimeSelected = endTimeSelected || endHourOfDay != null
        // getInt already returns 0 when the key is missing, so the startMinute fallback only
        // applies when there are no arguments at all.
        val endMinute = arguments?.getInt(END_TIME_MINUTE) ?: startMinute

        TimeTab.End.apply {
            // Only when no picker is registered under the tag is a new one built and shown; the
            // default end hour is one past the start, e.g. 23 becomes 0.
            endDialog = childFragmentManager.findFragmentByTag(dialogTag) as MaterialTimePicker? ?: MaterialTimePicker.Builder()
                .setTimeFormat(TimeFormat.CLOCK_12H)
                .setTitleText(R.string.time_picker_end_time_title)
                .setHour(endHourOfDay ?: ((startHourOfDay+1)%24))
                .setMinute(endMinute)
                .build().also {
                    it.show(childFragmentManager, dialogTag)
                }
        }

        TimeTab.Start.apply {
            startDialog = childFragmentManager.findFragmentByTag(dialogTag) as MaterialTimePicker? ?: MaterialTimePicker.Builder()
                .setTimeFormat(TimeFormat.CLOCK_12H)
                .setTitleText(R.string.time_picker_start_time_title)
                .setHour(startHourOfDay)
                .setMinute(startMinute)
                .build().also { it.show(childFragmentManager, dialogTag) }
        }

        // Listeners are cleared before being added so a reused picker does not end up with
        // duplicate handlers.
        listOf(startDialog, endDialog).forEach {
            with(it) {
                clearOnNegativeButtonClickListeners()
                clearOnDismissListeners()
                clearOnPositiveButtonClickListeners()
                addOnNegativeButtonClickListener { this@TimeRangePicker.dismiss() }
                // Dismissing either picker closes the whole range dialog, but only while this
                // fragment is resumed.
                addOnDismissListener { if(this@TimeRangePicker.isResumed) this@TimeRangePicker.dismiss() }
                addOnPositiveButtonClickListener { timeRangeSelected() }
                // Both start hidden; onResume shows the one for currentTimeTab.
                dialog?.hide()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(CURRENT_TIME_TAB, currentTimeTab)
        outState.putBoolean(END_TIME_SELECTED, endTimeSelected)
    }

    private fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.run {
            currentTimeTab = getSerializable(CURRENT_TIME_TAB) as TimeTab? ?: TimeTab.Start
            endTimeSelected = getBoolean(END_TIME_SELECTED, false)
        }
    }

    private fun timeRangeSelected() {
        val startHour = startDialog.hour
        val startMinute = startDialog.minute
        // Without a chosen end, 9:30 yields an end of 10:30.
        val endHour = if(endTimeSelected) endDialog.hour else (startHour+1)%24
        val endMinute = if(endTimeSelected) endDialog.minute else startMinute
        positiveButtonListener?.timeRangeSelected(
            startHour = startHour,
            startMinute = startMinute,
            endHour = endHour,
            endMinute = endMinute,
        )
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start; the clear-button lookup in inflateDialogs keeps a picker from
        // getting a second clear button and tab strip.
        inflateDialogs()
    }

    override fun onResume() {
        super.onResume()
        // Show the current tab.
        TimeTab.values().forEach { if(it == currentTimeTab) show(it) else hide(it) }
    }

    /**
     * A tab is skipped when its picker is not found or has no view yet.
     */
    private fun inflateDialogs() = TimeTab.values().forEach { tab ->
        (childFragmentManager.findFragmentByTag(tab.dialogTag)?.run {
            (view as ConstraintLayout?)?.apply {
                if(findViewById<View?>(R.id.material_timepicker_clear_button) == null) {
                    layoutInflater.inflate(R.layout.view_clear_button, this)
                    findViewById<View>(R.id.material_timepicker_clear_button).setOnClickListener {
                        // Passes this fragment's view, not the clear button, to the listener.
                        clearButtonListener?.onClick(this@TimeRangePicker.view)
                        dismiss()
                    }
                    layoutInflater.inflate(R.layout.view_time_picker_tabs, this)
                    val tabLayout: TabLayout = findViewById(R.id.tab_layout)
                    tabLayoutSet.add(tabLayout)
                    // Preselects the tab matching the picker it sits in, e.g. position 0 in the
                    // start picker.
                    tabLayout.getTabAt(tab.tabPosition)?.select()
                    tabLayout.addOnTabSelectedListener(
                        object : TabLayout.OnTabSelectedListener {
                            override fun onTabSelected(tab: TabLayout.Tab?) {
                                tab?.run {
                                    TimeTab.values().firstOrNull { it.tabPosition == position }?.let { newTab ->
                                        currentTimeTab = newTab
                                        // Mirroring the selection keeps the hidden picker's tabs
                                        // in step, so it shows the right tab when it becomes
                                        // visible.
                                        tabLayoutSet.forEach { it.getTabAt(newTab.tabPosition)?.select() }
                                        // Opening the End tab once makes the end picker's values
                                        // count from then on.
                                        if (newTab == TimeTab.End) endTimeSelected = true
                                        show(newTab)
                                    }
                                }
                            }

                            // Hides the picker being left; with onTabSelected showing the new one,
                            // only the current tab's picker stays visible.
                            override fun onTabUnselected(tab: TabLayout.Tab?) {
                                tab?.run {
                                    TimeTab.values().firstOrNull { it.tabPosition == position }?.let { newTab ->
                                        hide(newTab)
                                    }
                                }
                            }

                            override fun onTabReselected(tab: TabLayout.Tab?) {
                                // No action.
                            }
                        }
                    )
                    // Reattaches the header, clock and text input below the injected tab strip so
                    // it does not overlap them.
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(this)

                    listOf(
                        R.id.header_title,
                        R.id.material_timepicker_view,
                        R.id.material_textinput_timepicker,
                    ).forEach {
                        constraintSet.connect(it, ConstraintSet.TOP, R.id.tab_layout, ConstraintSet.BOTTOM)
                    }
                    constraintSet.applyTo(this)
                }
            }
        })
    }

    private fun MaterialTimePicker.dialog() = dialog
    private fun dialog(tab: TimeTab) = when(tab) {
        TimeTab.Start -> startDialog
        TimeTab.End -> endDialog
    }
    /**
     * The safe call skips showing or hiding when the picker's dialog does not exist.
     */
    private fun show(tab: TimeTab) = dialog(tab).dialog()?.show()
    private fun  hide(tab: TimeTab) = dialog(tab).dialog()?.hide()



    /**
     * dialogTag finds the picker in childFragmentManager; tabPosition is its index in each
     * TabLayout.
     */
    private enum class TimeTab(val dialogTag: String, val tabPosition: Int) {
        Start(START_TIME_DIALOG_TAG, 0),
        End(END_TIME_DIALOG_TAG, 1)
    }

    companion object {
        /**
         * The end hour key is left out when null so onCreate treats the end as not chosen; the end
         * minute is always stored.
         */
        fun newInstance(
            startTimeHourOfDay: Int = 0,
            startTimeMinute: Int = 0,
            endTimeHourOfDay: Int? = null,
            endTimeMinute: Int = startTimeMinute
        ) = TimeRangePicker().apply {
            arguments = Bundle().apply {
                putInt(START_TIME_HOUR_OF_DAY, startTimeHourOfDay)
                putInt(START_TIME_MINUTE, startTimeMinute)
                endTimeHourOfDay?.run { putInt(END_TIME_HOUR_OF_DAY, endTimeHourOfDay) }
                putInt(END_TIME_MINUTE, endTimeMinute)
            }
        }
        private const val START_TIME_HOUR_OF_DAY = "START_TIME_HOUR_OF_DAY"
        private const val START_TIME_MINUTE = "START_TIME_MINUTE"
        private const val END_TIME_HOUR_OF_DAY = "END_TIME_HOUR_OF_DAY"
        private const val END_TIME_MINUTE = "END_TIME_MINUTE"
        private const val CURRENT_TIME_TAB = "CURRENT_TIME_TAB"
        private const val END_TIME_SELECTED = "END_TIME_SELECTED"
        private const val START_TIME_DIALOG_TAG = "START_TIME_DIALOG_TAG"
        private const val END_TIME_DIALOG_TAG = "END_TIME_DIALOG_TAG"
    }
}
