/*
 * Wraps the calendar binding's static inflate call in a three-argument function object, so it can
 * be passed wherever an inflater function is expected.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.compose

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixlebex.android.schedule.databinding.ComponentSingleSelectionCalendarBinding

private object CalendarBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ComponentSingleSelectionCalendarBinding> {
  override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ComponentSingleSelectionCalendarBinding = ComponentSingleSelectionCalendarBinding.inflate(inflater, parent, attach)
}
