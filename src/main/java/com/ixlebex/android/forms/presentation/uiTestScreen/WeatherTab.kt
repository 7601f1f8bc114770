/*
 * Builds a Compose screen for hand-editing weather display models. WeatherTab holds a daily model,
 * a list of hourly models and two integer settings in remembered state, and lays them out in a
 * lazy column. Each configurator renders the model it is given and reports edits by calling back
 * with a copy, so WeatherTab's state setters are the only place the models change. Hourly models
 * are shown one per pager page, with a tab row of their hours kept in step through a shared pager
 * state, and edits come back tagged with the page index. Numeric fields go through
 * DecimalEditTextOutline, which keeps the raw typed text locally and forwards only parseable
 * numbers.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.ixlebex.alloy.compose.widget.dropdown.AlloyDropdown
import com.ixlebex.alloy.compose.widget.edittext.AlloyEditText
import com.ixlebex.alloy.compose.widget.edittext.exposed.AlloyExposedTextFieldValue
import com.ixlebex.alloy.compose.widget.tabs.AlloyTabs
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.domain.models.weather.DailyWeatherDisplayModel
import com.ixlebex.android.forms.domain.models.weather.HourlyWeatherDisplayModel
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherPrecipitationType
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherProvider
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherSummaryKey
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneOffset
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch

/**
 * Shows one tab per hourly model and a pager whose page i edits element i, so the index passed to
 * onHourlyWeatherDisplayModelChangeIndexed matches the position in hourlyWeatherDisplayModels.
 * With an empty list the pager has zero pages and the tab row gets no labels.
 */
@Composable
internal fun HourlyWeathersConfigurator(
    hourlyWeatherDisplayModels: ImmutableList<HourlyWeatherDisplayModel>,
    onHourlyWeatherDisplayModelChangeIndexed: (Int, HourlyWeatherDisplayModel) -> Unit,
    modifier: Modifier = Modifier
) {
    // Tab clicks run outside composition, so the animated page scroll needs a coroutine scope tied
    // to this composable; the scope is cancelled when the composable leaves composition.
    val scope = rememberCoroutineScope()
    // Shared by the tabs and the pager, so a swipe moves the selected tab and a tab click moves
    // the page; it starts on page 0.
    val pagerState = rememberPagerState(0)
    Column(modifier = modifier) {
        // Labels come from LocalTime.toString, so the hours 7:00 and 12:00 read as 07:00 and
        // 12:00.
        AlloyTabs.AlloyTabsText(
            tabs = hourlyWeatherDisplayModels.map { it.hour.toString() }.toImmutableList(),
            onTabClick = { scope.launch { pagerState.animateScrollToPage(it) } },
            modifier = Modifier.fillMaxWidth(),
            pagerState = pagerState
        )
        Spacer(Modifier.height(Dimens.spacingXS))
        // Page count follows the list size, which keeps every page index within the bounds of the
        // list read below.
        HorizontalPager(
            count = hourlyWeatherDisplayModels.size,
            modifier = Modifier.fillMaxWidth(),
            state = pagerState
        ) {
            // The lambda parameter it is the page index, captured again in the callback below to
            // tell the caller which element changed.
            val hourlyWeatherDisplayModel = hourlyWeatherDisplayModels[it]
            HourlyWeatherConfigurator(
                hourlyWeatherDisplayModel = hourlyWeatherDisplayModel,
                onHourlyWeatherDisplayModelChange = { newHourlyWeatherDisplayModel ->
                    onHourlyWeatherDisplayModelChangeIndexed(it, newHourlyWeatherDisplayModel)
                }
            )
        }
    }
}

/**
 * Screen that owns all the weather state; every child edits it only through the change callbacks
 * passed in here.
 */
@Composable
fun WeatherTab(modifier: Modifier = Modifier) {
    // Plain integers that this screen only edits and shows in the summary line.
    var weatherDisplayState by remember { mutableIntStateOf(0) }
    var localeOverride by remember { mutableIntStateOf(0) }
    // Seeded with a fixed clear-sky daily model so the configurator has a complete value to start
    // from.
    var dailyWeatherDisplayModel by remember {
        mutableStateOf(
            DailyWeatherDisplayModel(
                FormWeatherProvider.WEATHERKIT,
                precipitationType = FormWeatherPrecipitationType.CLEAR,
                precipitationAccumulationInches = 0.0,
                LocalDateTime.of(2021, 1, 15, 12, 47).toInstant(ZoneOffset.UTC)
            )
        )
    }
    // Three sample hours (07:00, 12:00, 16:00) give the pager three pages. The list is read-only
    // and replaced as a whole on each edit, so the state setter sees a new instance and triggers
    // recomposition.
    var hourlyWeatherDisplayModels by remember {
        mutableStateOf(
            listOf(
                HourlyWeatherDisplayModel(
                    FormWeatherSummaryKey.RAIN,
                    temperatureFarenheit = 60.0,
                    windSpeedMph = 10.0,
                    humidity = .1,
                    hour = LocalTime.of(7, 0)
                ),
                HourlyWeatherDisplayModel(
                    FormWeatherSummaryKey.CLEAR,
                    temperatureFarenheit = 80.0,
                    windSpeedMph = 20.0,
                    humidity = .2,
                    hour = LocalTime.of(12, 0)
                ),
                HourlyWeatherDisplayModel(
                    FormWeatherSummaryKey.SNOW,
                    temperatureFarenheit = 0.0,
                    windSpeedMph = 30.0,
                    humidity = .3,
                    hour = LocalTime.of(16, 0)
                )
            )
        )
    }
    LazyColumn(
        modifier = modifier.padding(horizontal = Dimens.spacingM),
        verticalArrangement = Arrangement.spacedBy(Dimens.spacingM)
    ) {
        // Reads every piece of state, so it recomposes after any edit and shows whether the edit
        // reached the shared state.
        item {
            AlloyText.AlloyTextView(
                text = "Display state: $weatherDisplayState, locale override: $localeOverride, " +
                    "precipitation: ${dailyWeatherDisplayModel.precipitationType?.name}, " +
                    "hours: ${hourlyWeatherDisplayModels.size}",
                style = AlloyTextStyle.body,
                color = AlloyTextColor.primary
            )
        }
        item {
            // Any text that is not a whole number, including an empty field, stores 0; for example
            // typing 12a stores 0 and the field then shows 0.
            AlloyEditText.AlloyEditTextOutline(
                value = weatherDisplayState.toString(),
                onValueChange = { weatherDisplayState = it.toIntOrNull() ?: 0 },
                label = "Weather display state"
            )
        }
        item {
            // Same parsing rule as the display state field: non-numeric input becomes 0.
            AlloyEditText.AlloyEditTextOutline(
                value = localeOverride.toString(),
                onValueChange = { localeOverride = it.toIntOrNull() ?: 0 },
                label = "Locale override"
            )
        }
        item {
            // The reported model replaces the state outright; the configurator only hands back
            // copies.
            DailyWeatherConfigurator(
                dailyWeatherDisplayModel = dailyWeatherDisplayModel,
                onDailyWeatherDisplayModelChange = { dailyWeatherDisplayModel = it },
                modifier = Modifier.fillMaxWidth()
            )
        }
        item {
            // Echoes the daily model as text, so edits made in the configurator above show up here
            // after recomposition.
            AlloyText.AlloyTextView(
                text = dailyWeatherDisplayModel.toString(),
                style = AlloyTextStyle.body,
                color = AlloyTextColor.primary
            )
        }
        item {
            // The list is converted to an immutable list on each composition. An edit copies it,
            // replaces the element at the reported index and assigns the copy; for example,
            // editing the temperature on page 1 replaces only the 12:00 entry.
            HourlyWeathersConfigurator(
                hourlyWeatherDisplayModels = hourlyWeatherDisplayModels.toImmutableList(),
                onHourlyWeatherDisplayModelChangeIndexed = { index, newHourlyWeatherDisplayModel ->
                    hourlyWeatherDisplayModels = hourlyWeatherDisplayModels.toMutableList().apply {
                        set(index, newHourlyWeatherDisplayModel)
                    }
                }
            )
        }
    }
}

/**
 * Edits one hourly model through three decimal fields. Each edit sends a copy with only that field
 * changed, so the other fields keep their current values.
 */
@Composable
private fun HourlyWeatherConfigurator(
    hourlyWeatherDisplayModel: HourlyWeatherDisplayModel,
    onHourlyWeatherDisplayModelChange: (HourlyWeatherDisplayModel) -> Unit
) {
    // decimal config
    Column(
        verticalArrangement = Arrangement.spacedBy(Dimens.spacingS)
    ) {
        DecimalEditTextOutline(
            label = "Temperature",
            value = hourlyWeatherDisplayModel.temperatureFarenheit,
            onValueChanged = {
                onHourlyWeatherDisplayModelChange(
                    hourlyWeatherDisplayModel.copy(temperatureFarenheit = it)
                )
            },
            modifier = Modifier.fillMaxWidth(),
            helperText = "Unit of measure is Fahrenheit"
        )
        DecimalEditTextOutline(
            label = "Wind Speed",
            value = hourlyWeatherDisplayModel.windSpeedMph,
            onValueChanged = {
                onHourlyWeatherDisplayModelChange(
                    hourlyWeatherDisplayModel.copy(windSpeedMph = it)
                )
            },
            modifier = Modifier.fillMaxWidth(),
            helperText = "Unit of measure is miles per hour"
        )
        // Any parseable number is passed on as typed; nothing here limits it to the range given in
        // the helper text.
        DecimalEditTextOutline(
            label = "Humidity",
            value = hourlyWeatherDisplayModel.humidity,
            onValueChanged = {
                onHourlyWeatherDisplayModelChange(
                    hourlyWeatherDisplayModel.copy(humidity = it)
                )
            },
            modifier = Modifier.fillMaxWidth(),
            helperText = "Unit of measure is percent (0.0 - 1.0)"
        )
    }
}

/**
 * Edits the precipitation type through a dropdown listing every FormWeatherPrecipitationType, and
 * the accumulation through a decimal field, reporting each change as a copy of the given model.
 * Only the dropdown's open state is held here.
 */
@Composable
internal fun DailyWeatherConfigurator(
    dailyWeatherDisplayModel: DailyWeatherDisplayModel,
    onDailyWeatherDisplayModelChange: (DailyWeatherDisplayModel) -> Unit,
    modifier: Modifier = Modifier
) {
    // Toggled by field clicks and set back to closed on dismiss or on item selection.
    var isPrecipitationTypeExpanded by remember { mutableStateOf(false) }
    val precipitationLocations = FormWeatherPrecipitationType.values()
    // Options are labelled by enum name, which is the form FormWeatherPrecipitationType.valueOf
    // reads back in onValueChange.
    val options = precipitationLocations.map { AlloyExposedTextFieldValue(it.name) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimens.spacingS)
    ) {
        // The field's value and content are both rebuilt from the model's current type name, so a
        // selection shows up only after the caller passes back the updated model; a null type
        // displays as empty text.
        AlloyDropdown.AlloyExposedFieldDropdown(
            value = AlloyExposedTextFieldValue(dailyWeatherDisplayModel.precipitationType?.name),
            onValueChange = {
                onDailyWeatherDisplayModelChange(
                    dailyWeatherDisplayModel.copy(
                        precipitationType = FormWeatherPrecipitationType.valueOf(it.text ?: "Clear")
                    )
                )
            },
            label = "Precipitation Type",
            items = options.toImmutableList(),
            contentField = { _, _ ->
                DropdownResponseContentItem(AlloyExposedTextFieldValue(dailyWeatherDisplayModel.precipitationType?.name))
            },
            dropdownItem = { _, option, _ -> DropdownResponseContentItem(option) },
            onFieldClick = { isPrecipitationTypeExpanded = isPrecipitationTypeExpanded.not() },
            onDismissRequest = { isPrecipitationTypeExpanded = false },
            expanded = isPrecipitationTypeExpanded, onItemClick = {
                isPrecipitationTypeExpanded = false
            },
            modifier = Modifier.fillMaxWidth(),
            trailingIcon = painterResource(R.drawable.ic_chevron_down)
        )
        // Accumulation is edited in inches and written into the copy the same way as the hourly
        // numeric fields.
        DecimalEditTextOutline(
            label = "Accumulation",
            value = dailyWeatherDisplayModel.precipitationAccumulationInches,
            onValueChanged = {
                onDailyWeatherDisplayModelChange(
                    dailyWeatherDisplayModel.copy(precipitationAccumulationInches = it)
                )
            },
            modifier = Modifier.fillMaxWidth(),
            helperText = "Unit of measure is inches"
        )
    }
}

/**
 * Renders a dropdown value as body text, showing an empty string when its text is null.
 */
@Composable
private fun DropdownResponseContentItem(item: AlloyExposedTextFieldValue) {
    AlloyText.AlloyTextView(
        text = item.text ?: "",
        style = AlloyTextStyle.body,
        color = AlloyTextColor.primary
    )
}

/**
 * Decimal text field that keeps the typed text itself and reports a Double only when that text
 * parses. Invalid text stays on screen with the error flag set and no callback, so the caller's
 * model keeps its last valid number.
 */
@Composable
private fun DecimalEditTextOutline(
    label: String,
    value: Double?,
    onValueChanged: (Double) -> Unit,
    modifier: Modifier = Modifier,
    helperText: String? = null
) {
    // Initialised once from value and not refreshed when value changes later, so the field keeps
    // showing exactly what the user typed rather than a reformatted number.
    var textValue by remember { mutableStateOf(value.toString()) }
    // Drives isError; it reflects only the most recent keystroke.
    var parseError by remember { mutableStateOf(false) }
    AlloyEditText.AlloyEditTextOutline(
        value = textValue,
        onValueChange = {
            textValue = it
            // a blank field counts as zero
            val parsed: Double? = when (it.isBlank()) {
                // For example, 2.5 reports 2.5, text of only spaces reports 0.0, and abc yields
                // null.
                true -> 0.0
                else -> it.toDoubleOrNull()
            }
            if (parsed != null) {
                // The error clears as soon as the text parses again, before the new value is
                // reported.
                parseError = false
                onValueChanged(parsed)
            } else {
                // The typed text is kept but nothing is reported, leaving the model at its
                // previous value until the text parses.
                parseError = true
            }
        },
        label = label,
        modifier = modifier,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Decimal
        ),
        helperText = helperText,
        singleLine = true,
        maxLines = 1,
        isError = parseError
    )
}

/**
 * Preview of the full screen with its built-in sample data on a white background.
 */
@Preview(
    showBackground = true,
    backgroundColor = android.graphics.Color.WHITE.toLong(),
    name = "WeatherTab"
)
@Composable
private fun WeatherTabPreview() {
    AlloyPreviewTheme {
        WeatherTab()
    }
}

/**
 * Preview of the daily configurator alone; its callback drops edits, so the model it shows stays
 * fixed.
 */
@Preview(
    showBackground = true,
    backgroundColor = android.graphics.Color.GRAY.toLong(),
    name = "DailyWeatherConfigurator"
)
@Composable
private fun DailyWeatherConfiguratorPreview() {
    AlloyPreviewTheme {
        DailyWeatherConfigurator(
            dailyWeatherDisplayModel = DailyWeatherDisplayModel(
                FormWeatherProvider.WEATHERKIT,
                precipitationType = FormWeatherPrecipitationType.CLEAR,
                precipitationAccumulationInches = 0.0,
                LocalDateTime.of(2021, 1, 15, 12, 47).toInstant(ZoneOffset.UTC)
            ),
            onDailyWeatherDisplayModelChange = {}
        )
    }
}

/**
 * Preview of a single hourly page with the 07:00 sample; edits are dropped.
 */
@Preview(
    showBackground = true,
    backgroundColor = android.graphics.Color.GRAY.toLong(),
    name = "HourlyWeatherConfigurator"
)
@Composable
private fun HourlyWeatherConfiguratorPreview() {
    AlloyPreviewTheme {
        HourlyWeatherConfigurator(
            hourlyWeatherDisplayModel = HourlyWeatherDisplayModel(
                FormWeatherSummaryKey.RAIN,
                temperatureFarenheit = 60.0,
                windSpeedMph = 10.0,
                humidity = .1,
                hour = LocalTime.of(7, 0)
            ),
            onHourlyWeatherDisplayModelChange = {}
        )
    }
}

/**
 * Preview of the tabbed pager with two hours, giving two tabs and two pages; the indexed callback
 * ignores every edit.
 */
@Preview(
    showBackground = true,
    backgroundColor = android.graphics.Color.GRAY.toLong(),
    name = "HourlyWeathersConfiguratorConfigurator"
)
@Composable
private fun HourlyWeathersConfiguratorConfiguratorPreview() {
    AlloyPreviewTheme {
        HourlyWeathersConfigurator(
            hourlyWeatherDisplayModels = listOf(
                HourlyWeatherDisplayModel(
                    FormWeatherSummaryKey.RAIN,
                    temperatureFarenheit = 60.0,
                    windSpeedMph = 10.0,
                    humidity = .1,
                    hour = LocalTime.of(7, 0)
                ),
                HourlyWeatherDisplayModel(
                    FormWeatherSummaryKey.CLEAR,
                    temperatureFarenheit = 80.0,
                    windSpeedMph = 20.0,
                    humidity = .2,
                    hour = LocalTime.of(12, 0)
                )
            ).toImmutableList(),
            onHourlyWeatherDisplayModelChangeIndexed = { _, _ -> }
        )
    }
}
