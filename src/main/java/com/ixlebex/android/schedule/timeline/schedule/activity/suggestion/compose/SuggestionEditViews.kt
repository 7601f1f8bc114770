/*
 * Composable pieces of a form that edits a suggested update to a schedule activity: quick action
 * toggles, planned/actual date rows with an inline calendar, a percent-complete slider, day-count
 * fields, a root cause row and a notes field. The two public section composables emit these rows
 * in a fixed order and give each row its current value, the previous value when it was changed,
 * and a callback. Rows hold only local text, editing and focus state, so each edit goes up through
 * a callback and comes back as new parameters on recomposition. Root cause entries go into a lazy
 * list, chosen by entry type, and ChangedView gives every value row the same
 * current-versus-previous look.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Slider
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.archit.calendardaterangepicker.customviews.CalendarListener
import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.button.AlloyButtonDefaultColors
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.divider.AlloyDividerColor
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.alloy.compose.widget.section.AlloySection
import com.ixlebex.alloy.compose.widget.segmentcontrol.AlloySegmentControl
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault
import com.ixlebex.android.core.extensions.DateRangeCalendarViewExtensions.init
import com.ixlebex.android.schedule.R
import com.ixlebex.android.schedule.databinding.ComponentSingleSelectionCalendarBinding
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.create.SuggestUpdatesMobius
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.util.SuggestionExtensions.daysString
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.util.SuggestionExtensions.filterNonNumeric
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.util.SuggestionExtensions.percentageString
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.util.SuggestionExtensions.applyLocalCalendarDate
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.util.SuggestionExtensions.toUtcCalendar
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.util.SuggestionField
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.util.SuggestionFieldChange
import com.ixlebex.pgfoundation.GGRootCauseUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import java.util.Calendar
import kotlinx.collections.immutable.persistentListOf

/**
 * Minimum sizes for the quick action buttons, the date text column in DateRow and the percentage
 * label in PercentCompleteRow, so these elements do not shrink to the width or height of their
 * content.
 */
private val quickActionButtonMinHeight = Dp(88f)
private val dateTextMinWidth = Dp(150f)
private val percentCompleteMinWidth = Dp(42f)

/**
 * A non-null previousValue marks the field as changed: the current value is shown in bold in
 * tertiary_02_700 above the previous value, which is struck through in secondary caption text.
 * With a null previousValue only the current value is shown, in tertiary_12_700 when unchangedBlue
 * is set and in the primary text color otherwise.
 */
@Composable
private fun ChangedView(modifier: Modifier = Modifier, previousValue: String?, currentValue: String, unchangedBlue: Boolean = false) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        if (previousValue != null) {
            AlloyText.AlloyTextView(
                text = currentValue,
                style = AlloyTextStyle.headLineBold,
                color = AlloyStateColorsDefault.colors(AlloyTheme.colors.tertiary_02_700)
            )
            AlloyText.AlloyTextView(
                text = previousValue,
                style = AlloyTextStyle.caption.copy(textDecoration = TextDecoration.LineThrough),
                color = AlloyTextColor.secondary
            )
        } else {
            AlloyText.AlloyTextView(
                text = currentValue,
                style = AlloyTextStyle.headline,
                color = if (unchangedBlue) AlloyStateColorsDefault.colors(AlloyTheme.colors.tertiary_12_700) else AlloyTextColor.primary
            )
        }
    }
}

/**
 * Tapping anywhere in the row calls onDateClicked, and the caller decides whether showPicker
 * becomes true. The date text comes from change rather than from time, and a null change.after
 * shows the unspecified label. Both paths report a change through onDateChanged as the pair (date,
 * isActual).
 */
@Suppress("MaxLineLength")
@Composable
private fun DateRow(time: AbsoluteDateTime?, change: SuggestionFieldChange, isActual: Boolean, showPicker: Boolean, onDateClicked: () -> Unit, onDateChanged: (AbsoluteDateTime?, Boolean) -> Unit) {
    Row(
        modifier = Modifier
            .clickable(onClick = onDateClicked)
            .padding(Dimens.spacingM),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier
                .defaultMinSize(minWidth = dateTextMinWidth)
                .padding(end = Dimens.spacingM),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            RowTitle(title = stringResource(change.field.titleRes))
            ChangedView(previousValue = change.before, currentValue = change.after ?: stringResource(R.string.schedule_activity_unspecified), unchangedBlue = true)
        }
        AlloySegmentControl.AlloySegmentControlText(
            persistentListOf(
                stringResource(R.string.schedule_activity_suggest_updates_date_toggle_planned),
                stringResource(R.string.schedule_activity_suggest_updates_date_toggle_actual)
            ),
            if (isActual) 1 else 0,
            {
                // Segment index 1 means actual and index 0 means planned. The callback fires only
                // when the flag really flips, so tapping the segment that is already selected
                // emits nothing, and a flip reports the unchanged time together with the new flag.
                val newIsActual = (it == 1)
                if (newIsActual != isActual) {
                    onDateChanged(time, newIsActual)
                }
            },
            modifier = Modifier.wrapContentWidth()
        )
    }
    // The calendar is a sibling below the Row, not a child of it, so taps inside the calendar
    // never reach the row's onDateClicked. A picked date is reported with the current isActual
    // flag.
    if (showPicker) {
        DatePickerView(time) { date ->
            onDateChanged(date, isActual)
        }
    }
    AlloyDivider.AlloyHorizontalDivider()
}

/**
 * The row switches between a read-only display and a numeric text field. The remembered text is
 * built from currentDuration truncated to Int, with all of it selected so the first keystroke
 * replaces it: 4.7f becomes "4" with selection 0..1, and null becomes "0". Because remember has no
 * keys, this text is built only once while the row stays in composition, and later currentDuration
 * values do not overwrite it.
 */
@Composable
private fun DurationRow(field: SuggestionField, currentDuration: Float?, previousDuration: Float?, onDurationChanged: (Float?) -> Unit) {
    val resources = LocalContext.current.resources
    // isEditing chooses display or field. isFocused records that the field has really gained
    // focus, so the unfocused state it starts in before requestFocus takes effect is not taken as
    // a loss of focus.
    var isEditing by remember { mutableStateOf(false) }
    var isFocused by remember { mutableStateOf(false) }
    var value by remember {
        mutableStateOf(
            TextFieldValue(
                text = (currentDuration ?: 0f).toInt().toString(),
                selection = TextRange(0, (currentDuration ?: 0f).toInt().toString().length)
            )
        )
    }
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // Tapping the row flips edit mode. Resetting isFocused means the next field
                // instance waits for a real focus gain before a focus loss can end editing.
                isEditing = !isEditing
                isFocused = false
            }
            .padding(Dimens.spacingM),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        RowTitle(title = stringResource(field.titleRes))
        if (!isEditing) {
            // A null previous duration means the field is unchanged, so ChangedView shows only the
            // current value. Both values are formatted with daysString.
            val prevValueString = previousDuration?.let {
                it.daysString(resources)
            }
            val selectedValueString = currentDuration?.let {
                it.daysString(resources)
            } ?: stringResource(R.string.schedule_activity_unspecified)

            ChangedView(previousValue = prevValueString, currentValue = selectedValueString)
        } else {
            // Each edit is passed through filterNonNumeric. The field then shows the resulting
            // number as text, or an empty string when it is null, while keeping the cursor and
            // selection of the incoming edit. The same number goes to onDurationChanged as a
            // Float, or as null.
            BasicTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = Dimens.spacingS)
                    .focusRequester(focusRequester)
                    .onFocusChanged {
                        // Leave edit mode once the field loses focus
                        if (isFocused && !it.isFocused) {
                            isEditing = false
                            isFocused = false
                        } else if (!isFocused && it.isFocused) {
                            // The first focus gain arms the branch above, so the next loss of
                            // focus ends editing.
                            isFocused = true
                        }
                    },
                value = value,
                onValueChange = {
                    val number = it.text.filterNonNumeric()
                    value = it.copy(text = number?.toString().orEmpty())
                    onDurationChanged(number?.toFloat())
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions {
                    // Done clears focus, so onFocusChanged sees a loss after a gain and edit mode
                    // ends.
                    focusManager.clearFocus()
                },
                singleLine = true
            )
            // The effect runs each time the field enters composition, which is each time edit mode
            // is turned on. It moves focus into the field, and that focus is what sets isFocused.
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()
            }
        }
    }
    AlloyDivider.AlloyHorizontalDivider()
}

/**
 * The text is seeded once from notes, and a null notes value shows an empty field with the
 * placeholder. Later notes values are ignored while the row stays in composition. Every keystroke
 * is stored locally and also forwarded through onNotesChanged.
 */
@Composable
private fun NotesRow(notes: String?, onNotesChanged: (String) -> Unit) {
    var value by remember {
        mutableStateOf(notes)
    }
    val focusRequester = remember { FocusRequester() }

    // A tap anywhere in the row, including the padding around the field, moves focus into the text
    // field.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { focusRequester.requestFocus() }
            .padding(vertical = Dimens.spacingM),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the title gets horizontal padding, because the Column pads just vertically and the
        // TextField spans the full width.
        RowTitle(modifier = Modifier.padding(horizontal = Dimens.spacingM), title = stringResource(R.string.suggestion_details_note))
        // The transparent background and indicator colors make the text field blend into the row
        // instead of drawing its own box or underline.
        TextField(
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester),
            value = value.orEmpty(),
            onValueChange = {
                value = it
                onNotesChanged(it)
            },
            placeholder = {
                AlloyText.AlloyTextView(stringResource(R.string.suggestion_details_note))
            },
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent
            )
        )
    }
    AlloyDivider.AlloyHorizontalDivider()
}

/**
 * The Slider keeps its default value range of 0 to 1, so currentPercentComplete is a fraction that
 * percentageString formats for display. There is no local state: each drag position goes straight
 * to onPercentCompleteChanged, and the thumb only moves when the parent passes the new value back
 * in.
 */
@Composable
private fun PercentCompleteRow(currentPercentComplete: Float, previousPercentComplete: Float?, onPercentCompleteChanged: (Float) -> Unit) {
    Column(
        modifier = Modifier.padding(Dimens.spacingM),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        RowTitle(title = stringResource(R.string.schedule_activity_details_percent_complete))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            val resources = LocalContext.current.resources
            ChangedView(
                modifier = Modifier
                    .defaultMinSize(minWidth = percentCompleteMinWidth)
                    .padding(top = Dimens.spacingS),
                previousValue = previousPercentComplete?.let {
                    it.percentageString(resources)
                },
                currentValue = currentPercentComplete.percentageString(resources)
            )
            // The slider color follows the changed state of the value: tertiary_02_500 when a
            // previous value exists, in the same color family as ChangedView's changed text, and
            // tertiary_12_500 otherwise.
            val color = if (previousPercentComplete != null) AlloyTheme.colors.tertiary_02_500 else AlloyTheme.colors.tertiary_12_500
            Slider(
                value = currentPercentComplete,
                onValueChange = onPercentCompleteChanged,
                colors = SliderDefaults.colors(
                    thumbColor = color,
                    activeTrackColor = color
                )
            )
        }
    }
    AlloyDivider.AlloyHorizontalDivider()
}

/**
 * A divider is drawn above each item whose first flag is false, so dividers appear only between
 * items of a group. A tap reports item.id whether or not the item is already selected, and the
 * checkmark marks selected items.
 */
@Composable
private fun RootCauseItem(item: SuggestUpdatesMobius.RootCause.Item, onRootCauseClick: (GGRootCauseUid) -> Unit) {
    Column(
        modifier = Modifier.wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (!item.first) {
            AlloyDivider.AlloyHorizontalDivider(
                modifier = Modifier.padding(horizontal = Dimens.spacingM)
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = { onRootCauseClick(item.id) })
                .padding(Dimens.spacingM),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            AlloyText.AlloyTextView(item.title, style = AlloyTextStyle.headLineBold)
            // The weighted spacer pushes the checkmark to the end of the row.
            Spacer(Modifier.weight(1f))
            if (item.selected) {
                AlloyImage.AlloyIconView(R.drawable.ic_checkmark, tint = AlloyTint.blue)
            }
        }
    }
}

/**
 * Shows the chosen root cause title, or a select prompt in secondary color when the title is null.
 * A tap anywhere in the row is forwarded through onRootCauseClick.
 */
@Composable
private fun RootCauseRow(rootCauseTitle: String?, onRootCauseClick: () -> Unit) {
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .clickable(onClick = onRootCauseClick)
            .padding(Dimens.spacingM),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weighted column takes all width left over after the chevron, which keeps the chevron
        // at the end of the row.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            RowTitle(title = stringResource(R.string.schedule_activity_details_root_cause))
            AlloyText.AlloyTextView(
                rootCauseTitle ?: stringResource(R.string.schedule_activity_suggest_updates_select),
                color = if (rootCauseTitle != null) AlloyTextColor.primary else AlloyTextColor.secondary
            )
        }
        Icon(painterResource(R.drawable.ic_chevron_right), contentDescription = null, modifier = Modifier.padding(start = Dimens.spacingXS), tint = AlloyTheme.colors.tertiary_07_700)
    }
    AlloyDivider.AlloyHorizontalDivider()
}

/**
 * A centered title and description that act as one tap target for onClick.
 */
@Composable
fun SuggestUpdatesMoreOptions(onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(Dimens.spacingM),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AlloyText.AlloyTextView(
            stringResource(R.string.schedule_activity_suggest_updates_more_options_title),
            style = AlloyTextStyle.bodyBold,
            color = AlloyTextColor.interactive
        )
        AlloyText.AlloyTextView(
            stringResource(R.string.schedule_activity_suggest_updates_more_options_description),
            style = AlloyTextStyle.caption,
            color = AlloyTextColor.secondary
        )
    }
}

/**
 * IntrinsicSize.Min height lets the vertical divider stretch to the height of the taller button.
 * Both buttons take weight 1, so they split the width equally.
 */
@Composable
private fun QuickActionsRow(isDelayed: Boolean, onDelayedClick: () -> Unit, isCostImpact: Boolean, onCostImpactClick: () -> Unit) {
    Row(
        modifier = Modifier.height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        DelayedButton(isDelayed = isDelayed, onDelayedClick = onDelayedClick)
        AlloyDivider.AlloyVerticalDivider(
            Modifier.padding(vertical = Dimens.spacingL),
            AlloyDividerColor.LIGHT
        )
        CostImpactButton(isCostImpact = isCostImpact, onCostImpactClick = onCostImpactClick)
    }
}

/**
 * Binds the Delayed badge type to the generic quick action button.
 */
@Composable
private fun RowScope.DelayedButton(isDelayed: Boolean = false, onDelayedClick: () -> Unit) {
    QuickActionButton(SuggestionBadge.Type.Delayed, isDelayed, onDelayedClick)
}

/**
 * Binds the CostImpact badge type to the generic quick action button.
 */
@Composable
private fun RowScope.CostImpactButton(isCostImpact: Boolean = false, onCostImpactClick: () -> Unit) {
    QuickActionButton(SuggestionBadge.Type.CostImpact, isCostImpact, onCostImpactClick)
}

/**
 * The RowScope receiver is needed for weight. The type's background color fills the button only
 * when isSet is true, and the button is transparent otherwise. Text, icon and content color always
 * come from type.
 */
@Composable
private fun RowScope.QuickActionButton(type: SuggestionBadge.Type, isSet: Boolean, onClick: () -> Unit) {
    AlloyButton.AlloyButtonFlat(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = quickActionButtonMinHeight)
            .weight(1f)
            .padding(Dimens.spacingM),
        text = stringResource(type.text),
        leadingIcon = painterResource(type.icon),
        colors = AlloyButtonDefaultColors.buttonColors(
            containerColor = if (isSet) type.backgroundColor else Color.Transparent,
            disabledContainerColor = AlloyTheme.colors.surface,
            contentColor = type.contentColor
        )
    )
}

@Composable
private fun RowTitle(modifier: Modifier = Modifier, title: String) {
    AlloyText.AlloyTextView(
        title,
        modifier = modifier,
        style = AlloyTextStyle.headLineBold
    )
}

/**
 * AndroidViewBinding inflates the calendar layout once and runs this update block again on
 * recomposition. That re-runs init, the selection and the listener, so the listener always
 * captures the latest time and onDateSelected. A null time leaves the calendar with no selection
 * and on its default month.
 */
@Composable
private fun DatePickerView(time: AbsoluteDateTime?, onDateSelected: (AbsoluteDateTime) -> Unit) {
    AndroidViewBinding(ComponentSingleSelectionCalendarBinding::inflate) {
        singleSelectionCalendar.init()
        // The stored time is turned into a UTC calendar for the view. Both ends of the range are
        // set to the same day to mark a single date.
        val selectedDate = time?.toUtcCalendar()
        if (selectedDate != null) {
            // Set the initial date on the calendar
            singleSelectionCalendar.setSelectedDateRange(selectedDate, selectedDate)

            // Navigate to the initial date's month
            singleSelectionCalendar.setCurrentMonth(selectedDate)
        }
        // Setup the calendar listener
        singleSelectionCalendar.setCalendarListener(object : CalendarListener {
            // The day picked in the calendar is merged into the existing time through
            // applyLocalCalendarDate. onDateSelected fires only if the result differs from time,
            // so picking the day that is already selected emits nothing.
            override fun onFirstDateSelected(startDate: Calendar) {
                val newDate = AbsoluteDateTime(time.applyLocalCalendarDate(startDate).timeInMillis)
                if (newDate != time) {
                    onDateSelected(newDate)
                }
            }

            // The range callback uses only startDate, the same way as the single-date callback;
            // endDate is not used.
            override fun onDateRangeSelected(startDate: Calendar, endDate: Calendar) {
                val newDate = AbsoluteDateTime(time.applyLocalCalendarDate(startDate).timeInMillis)
                if (newDate != time) {
                    onDateSelected(newDate)
                }
            }
        })
    }
}

@Composable
private fun RootCauseCategory(category: SuggestUpdatesMobius.RootCause.Category) {
    AlloySection.AlloySectionHeaderLarge(category.title)
}

/**
 * The rows are emitted with no enclosing layout, so the caller's container arranges them. They
 * always appear in this order: quick actions, start date, finish date, percent complete, duration.
 */
@Composable
fun SuggestUpdatesDefaultEditSection(
    delay: Boolean?,
    onDelayedClick: () -> Unit,
    costImpact: Boolean?,
    onCostImpactClick: () -> Unit,
    startDate: AbsoluteDateTime?,
    startDateChange: SuggestionFieldChange,
    isStartDateActual: Boolean,
    showStartDatePicker: Boolean,
    onStartDateClicked: () -> Unit,
    onStartDateChanged: (AbsoluteDateTime?, Boolean) -> Unit,
    finishDate: AbsoluteDateTime?,
    finishDateChange: SuggestionFieldChange,
    isFinishDateActual: Boolean,
    showFinishDatePicker: Boolean,
    onFinishDateClicked: () -> Unit,
    onFinishDateChanged: (AbsoluteDateTime?, Boolean) -> Unit,
    currentPercentComplete: Float,
    previousPercentComplete: Float?,
    onPercentCompleteChanged: (Float) -> Unit,
    currentDuration: Float?,
    previousDuration: Float?,
    onDurationChanged: (Float?) -> Unit
) {
    // A null delay or costImpact is treated as not set, so the button shows as transparent.
    QuickActionsRow(delay == true, onDelayedClick, costImpact == true, onCostImpactClick)
    DateRow(startDate, startDateChange, isStartDateActual, showStartDatePicker, onStartDateClicked, onStartDateChanged)
    DateRow(finishDate, finishDateChange, isFinishDateActual, showFinishDatePicker, onFinishDateClicked, onFinishDateChanged)
    PercentCompleteRow(currentPercentComplete, previousPercentComplete, onPercentCompleteChanged)
    DurationRow(SuggestionField.DURATION, currentDuration, previousDuration, onDurationChanged)
}

@Composable
fun SuggestUpdatesMoreOptionsEditSection(
    currentRemainingDuration: Float?,
    previousRemainingDuration: Float?,
    onRemainingDurationChanged: (Float?) -> Unit,
    rootCauseTitle: String?,
    onRootCauseClick: () -> Unit,
    notes: String?,
    onNotesChanged: (String) -> Unit
) {
    // The remaining duration reuses DurationRow with the REMAINING_DURATION field, so its title
    // comes from that field's titleRes.
    DurationRow(
        SuggestionField.REMAINING_DURATION,
        currentRemainingDuration,
        previousRemainingDuration,
        onRemainingDurationChanged
    )
    RootCauseRow(rootCauseTitle, onRootCauseClick)
    NotesRow(notes, onNotesChanged)
}

/**
 * An extension on LazyListScope, not a composable, that adds one lazy item per entry with no keys,
 * so items are identified by position. Categories become large section headers and items become
 * selectable rows. Any other RootCause subtype renders nothing.
 */
fun LazyListScope.RootCauseList(rootCauseEntries: List<SuggestUpdatesMobius.RootCause>, onRootCauseClick: (GGRootCauseUid) -> Unit) {
    items(rootCauseEntries) { entry ->
        when (entry) {
            is SuggestUpdatesMobius.RootCause.Category -> RootCauseCategory(category = entry)
            is SuggestUpdatesMobius.RootCause.Item -> RootCauseItem(item = entry, onRootCauseClick = onRootCauseClick)
            else -> {}
        }
    }
}
