/*
 * Resolves the theme's materialCalendarStyle and builds one AlloyCalendarItemStyle for each item
 * kind: day, invalid day, selected day and today, plus year, selected year and current year. It
 * also builds a Paint for range filling. All the work runs in the constructor, so the lateinit
 * fields are set once construction returns. A missing item style or range fill color makes
 * construction throw instead.
 */
package com.ixlebex.alloy.widget.datepicker.styles

import android.content.Context
import android.graphics.Paint

import androidx.core.content.res.getColorStateListOrThrow

import com.ixlebex.alloy.widget.datepicker.utils.DatePickerAttributes
import com.ixlebex.android.alloy.R

internal class AlloyCalendarStyle(private val context: Context) {
    lateinit var day: AlloyCalendarItemStyle
    lateinit var invalidDay: AlloyCalendarItemStyle
    lateinit var selectedDay: AlloyCalendarItemStyle
    lateinit var todayDay: AlloyCalendarItemStyle
    lateinit var year: AlloyCalendarItemStyle
    lateinit var selectedYear: AlloyCalendarItemStyle
    lateinit var todayYear: AlloyCalendarItemStyle
    /**
     * Only the color of this Paint is set, from the ColorStateList's default color, so any
     * state-specific colors are dropped.
     */
    val rangeFill: Paint = Paint()

    init {
        // Kotlin runs initializers in declaration order, so rangeFill above is already created
        // when init() assigns its color.
        init()
    }

    private fun init() {
        val calendarStyle = DatePickerAttributes.resolveAttributeOrThrown(context, R.attr.materialCalendarStyle)
        val calendarStyleAttrs = context.obtainStyledAttributes(calendarStyle, R.styleable.MaterialCalendar)
        // getResourceId returns 0 when an item style is absent, and create rejects 0. Every one of
        // the seven styles must be defined.
        day = AlloyCalendarItemStyle.create(context, calendarStyleAttrs.getResourceId(R.styleable.MaterialCalendar_dayStyle, 0))
        invalidDay = AlloyCalendarItemStyle.create(context, calendarStyleAttrs.getResourceId(R.styleable.MaterialCalendar_dayInvalidStyle, 0))
        selectedDay = AlloyCalendarItemStyle.create(context, calendarStyleAttrs.getResourceId(R.styleable.MaterialCalendar_daySelectedStyle, 0))
        todayDay = AlloyCalendarItemStyle.create(context, calendarStyleAttrs.getResourceId(R.styleable.MaterialCalendar_dayTodayStyle, 0))
        year = AlloyCalendarItemStyle.create(context, calendarStyleAttrs.getResourceId(R.styleable.MaterialCalendar_yearStyle, 0))
        selectedYear = AlloyCalendarItemStyle.create(context, calendarStyleAttrs.getResourceId(R.styleable.MaterialCalendar_yearSelectedStyle, 0))
        todayYear = AlloyCalendarItemStyle.create(context, calendarStyleAttrs.getResourceId(R.styleable.MaterialCalendar_yearTodayStyle, 0))
        // getColorStateListOrThrow throws IllegalArgumentException when rangeFillColor is not set.
        val rangeFillColorStateList = calendarStyleAttrs.getColorStateListOrThrow(R.styleable.MaterialCalendar_rangeFillColor)
        rangeFill.color = rangeFillColorStateList.defaultColor
        // Recycled only after the last attribute read.
        calendarStyleAttrs.recycle()
    }
}
