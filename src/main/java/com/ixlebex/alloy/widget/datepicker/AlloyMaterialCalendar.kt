/*
 * A fragment that rebuilds its selector, constraints, theme and visible month from a bundle,
 * preferring saved state over the arguments that newInstance packs. onCreateView lays the months
 * out in a vertical RecyclerView, opens it at a clamped month and then tracks the top visible
 * month as the user scrolls. Day taps travel from each month's grid adapter through onDayTapped
 * into the selector, after which every month is rebound and the listeners are told whether the
 * selection is complete. onSaveInstanceState writes the same four keys back, so a recreated
 * fragment reopens at the month last shown.
 */
package com.ixlebex.alloy.widget.datepicker

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.alloy.widget.datepicker.adapters.AlloyMonthAdapter
import com.ixlebex.alloy.widget.datepicker.constraints.AlloyCalendarConstraints
import com.ixlebex.alloy.widget.datepicker.gridview.AlloyMaterialCalendarGridView
import com.ixlebex.alloy.widget.datepicker.selectors.AlloyDateSelector
import com.ixlebex.alloy.widget.datepicker.styles.AlloyCalendarStyle
import com.ixlebex.alloy.widget.datepicker.utils.AlloyMonth
import com.ixlebex.android.alloy.R
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * The scrolling month list of AlloyDatePicker: one titled day grid per month from the
 * constraints' start to end, opened at their openAt month. Tapping a selectable day feeds the
 * selector and tells the listeners.
 */
class AlloyMaterialCalendar<S> : AlloyPickerFragment<S>() {
    /**
     * These are filled only from the bundle in onCreate; selector and constraints must be present
     * by onCreateView, where requireNotNull throws otherwise.
     */
    private var themeResId = 0
    private var selector: AlloyDateSelector<S>? = null
    private var constraints: AlloyCalendarConstraints? = null
    private var monthsView: RecyclerView? = null

    /** The month at the top of the list, or null before the view exists. */
    var currentMonth: AlloyMonth? = null
        private set

    /**
     * Throws IllegalArgumentException when no selector was read from the bundle.
     */
    override val dateSelector: AlloyDateSelector<S>
        get() = requireNotNull(selector)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over the arguments, so after recreation the list reopens at the month
        // last scrolled to and keeps the selection made since, not the original openAt.
        val state = savedInstanceState ?: requireArguments()
        themeResId = state.getInt(THEME_RES_ID_KEY)
        selector = state.getParcelable(GRID_SELECTOR_KEY)
        constraints = state.getParcelable(CALENDAR_CONSTRAINTS_KEY)
        currentMonth = state.getParcelable(CURRENT_MONTH_KEY)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(THEME_RES_ID_KEY, themeResId)
        outState.putParcelable(GRID_SELECTOR_KEY, selector)
        outState.putParcelable(CALENDAR_CONSTRAINTS_KEY, constraints)
        outState.putParcelable(CURRENT_MONTH_KEY, currentMonth)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val themedContext = ContextThemeWrapper(requireContext(), themeResId)
        val themedInflater = inflater.cloneInContext(themedContext)
        val calendarConstraints = requireNotNull(constraints)
        val calendarStyle = AlloyCalendarStyle(themedContext)
        val recyclerView = RecyclerView(themedContext)
        recyclerView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val layoutManager = LinearLayoutManager(themedContext, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = MonthsAdapter(themedInflater, calendarConstraints, calendarStyle)
        // First non-null of the restored or argument month, openAt and start; clamp then keeps it
        // within the constraints. The scroll index is start.monthsUntil of that month, which
        // monthAt maps back by adding it to start's month.
        val openAt = currentMonth ?: calendarConstraints.openAt ?: calendarConstraints.start
        currentMonth = calendarConstraints.clamp(openAt)
        layoutManager.scrollToPosition(calendarConstraints.start.monthsUntil(requireNotNull(currentMonth)))
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val position = layoutManager.findFirstVisibleItemPosition()
                // findFirstVisibleItemPosition gives NO_POSITION when nothing is laid out, for
                // example with a zero monthSpan, and currentMonth then keeps its last value.
                if (position != RecyclerView.NO_POSITION) {
                    currentMonth = monthAt(calendarConstraints, position)
                }
            }
        })
        monthsView = recyclerView
        return recyclerView
    }

    override fun onDestroyView() {
        // Dropping the view here makes the safe calls in clearSelection and onDayTapped skip the
        // rebind once the view is gone.
        monthsView = null
        super.onDestroyView()
    }

    override fun clearSelection() {
        dateSelector.clearSelection()
        // A full rebind makes each visible month build a fresh AlloyMonthAdapter that reads the
        // cleared selector.
        monthsView?.adapter?.notifyDataSetChanged()
        for (listener in selectionChangedListeners) {
            listener.onIncompleteSelectionChanged()
        }
    }

    private fun onDayTapped(day: Long) {
        dateSelector.select(day)
        monthsView?.adapter?.notifyDataSetChanged()
        for (listener in selectionChangedListeners) {
            // Completeness is checked once per listener, so every listener gets the same kind of
            // call for one tap.
            if (dateSelector.isSelectionComplete()) {
                listener.onSelectionChanged(dateSelector.selection)
            } else {
                listener.onIncompleteSelectionChanged()
            }
        }
    }

    /**
     * Position 0 is the start month; each later position adds one to start's month field before
     * AlloyMonth.create.
     */
    private fun monthAt(constraints: AlloyCalendarConstraints, position: Int): AlloyMonth =
        AlloyMonth.create(constraints.start.year, constraints.start.month + position)

    private class MonthHolder(val container: LinearLayout) : RecyclerView.ViewHolder(container) {
        val title: TextView = container.findViewById(R.id.month_title)
        // Assigned in onCreateViewHolder before the holder is returned, so binding can use it.
        lateinit var grid: AlloyMaterialCalendarGridView
    }

    private inner class MonthsAdapter(
        private val inflater: LayoutInflater,
        private val constraints: AlloyCalendarConstraints,
        private val calendarStyle: AlloyCalendarStyle
    ) : RecyclerView.Adapter<MonthHolder>() {
        /**
         * Formats in UTC rather than the device zone; LLLL is the stand-alone month name.
         */
        private val titleFormat = SimpleDateFormat("LLLL yyyy", Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

        override fun getItemCount(): Int = constraints.monthSpan

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthHolder {
            val container = inflater.inflate(R.layout.alloy_calendar_month_labeled, parent, false) as LinearLayout
            val holder = MonthHolder(container)
            // The grid is inflated on its own and added after the title inside the labelled
            // container.
            holder.grid = inflater.inflate(R.layout.alloy_calendar_month, container, false) as AlloyMaterialCalendarGridView
            container.addView(holder.grid)
            return holder
        }

        override fun onBindViewHolder(holder: MonthHolder, position: Int) {
            val month = monthAt(constraints, position)
            holder.title.text = titleFormat.format(month.timeInMillis)
            // A new adapter per bind, so a rebound month always reflects the current selection.
            val monthAdapter = AlloyMonthAdapter(month, dateSelector, constraints, calendarStyle)
            holder.grid.numColumns = month.daysInWeek
            holder.grid.adapter = monthAdapter
            holder.grid.setOnItemClickListener { _, _, itemPosition, _ ->
                val day = monthAdapter.getItem(itemPosition)
                // Cells with no day and days the adapter rejects are ignored.
                if (day != null && monthAdapter.isSelectable(day)) {
                    onDayTapped(day)
                }
            }
        }
    }

    companion object {
        private const val THEME_RES_ID_KEY = "THEME_RES_ID_KEY"
        private const val GRID_SELECTOR_KEY = "GRID_SELECTOR_KEY"
        private const val CALENDAR_CONSTRAINTS_KEY = "CALENDAR_CONSTRAINTS_KEY"
        private const val CURRENT_MONTH_KEY = "CURRENT_MONTH_KEY"

        @JvmStatic
        fun <T> newInstance(
            dateSelector: AlloyDateSelector<T>,
            themeResId: Int,
            calendarConstraints: AlloyCalendarConstraints
        ): AlloyMaterialCalendar<T> {
            val fragment = AlloyMaterialCalendar<T>()
            // CURRENT_MONTH_KEY may hold a null openAt, in which case onCreateView falls back to
            // start.
            fragment.arguments = bundleOf(
                THEME_RES_ID_KEY to themeResId,
                GRID_SELECTOR_KEY to dateSelector,
                CALENDAR_CONSTRAINTS_KEY to calendarConstraints,
                CURRENT_MONTH_KEY to calendarConstraints.openAt
            )
            return fragment
        }
    }
}
