/*
 * Draws a headline and a two-option radio group choosing the weather provider of a shared daily
 * model. Selection is read from the model's provider field on each recomposition. Clicks call
 * SetWeatherKitProvider or SetDarkSkyProvider, which replace the whole model with a copy whose
 * provider and precipitationType change together.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import com.ixlebex.android.forms.domain.models.weather.DailyWeatherDisplayModel
import com.ixlebex.alloy.compose.widget.radiobutton.AlloyRadioButton
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextDirection
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherProvider

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun LazyItemScope.WeatherProviderItem(
  state: MutableState<DailyWeatherDisplayModel>,
) {
  AlloyText.AlloyTextView(
      text = "Weather Provider",
      style = AlloyTextStyle.headline,
      color = AlloyTextColor.primary,
      textAlign = TextAlign.Left
  )
  // Wraps the options across lines when space is narrow; selectableGroup marks them as one radio
  // set for accessibility.
  FlowRow(
      modifier = Modifier.selectableGroup(),
      horizontalArrangement = Arrangement.spacedBy(Dimens.spacingS),
      verticalArrangement = Arrangement.Top
  ) {
    // If provider holds any other enum value, neither button shows as selected. Clicking either
    // one always rewrites precipitationType, even when that option is already selected.
    AlloyRadioButton.AlloyRadioButton(
        selected = state.value.provider == FormWeatherProvider.WEATHERKIT,
        onClick = state::SetWeatherKitProvider,
        text = "Apple Weather / WeatherKit",
        textDirection = AlloyTextDirection.Right
    )
    AlloyRadioButton.AlloyRadioButton(
        selected = state.value.provider == FormWeatherProvider.DARKSKY,
        onClick = state::SetDarkSkyProvider,
        text = "DarkSky",
        textDirection = AlloyTextDirection.Right
    )
  }
}
