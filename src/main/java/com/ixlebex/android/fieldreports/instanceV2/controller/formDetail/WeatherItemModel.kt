/*
 * Shows WeatherDetails from WeatherDetailsViewModel in the form_details_weather layout. setBinding
 * binds the holder's view and stores that binding on the holder. The Holder takes the header and
 * hourly weather section from that binding. onDataLoaded then sets each part's visibility from the
 * data.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import android.view.View
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.databinding.FormDetailsWeatherBinding
import com.ixlebex.android.weather.WeatherLayout

abstract class WeatherItemModel(
    var viewModel: WeatherDetailsViewModel
) : RelayBaseFormDetailItemModel<WeatherDetails, FormDetailsWeatherBinding, WeatherItemModel.Holder>(viewModel) {

    override fun setBinding() {
        holder.binding = FormDetailsWeatherBinding.bind(holder.view)
    }

    override fun getDefaultLayout(): Int = R.layout.form_details_weather

    override fun onDataLoaded(data: WeatherDetails) {
        // The header follows isVisible alone, while the section below follows whether a model is
        // present. So isVisible = true with a null model gives a visible header over a hidden
        // section.
        holder.header.visibility = if (data.isVisible) View.VISIBLE else View.GONE

        holder.hourlyWeatherSection.apply {
            // A null model skips the model assignment, so the layout keeps its last model and is only hidden
            // below.
            data.weatherModel?.run {
                model = this
            }
            visibility = if (data.weatherModel != null) View.VISIBLE else View.GONE
        }
    }

    /**
     * Both views are read through the binding that setBinding stores, so they depend on it being
     * set.
     */
    class Holder : RelayBaseFormDetailItemModel.Holder<FormDetailsWeatherBinding>() {
        val header: AlloyTextView by bind { it.weatherHeader }
        val hourlyWeatherSection: WeatherLayout by bind { it.hourlyWeatherSection }
    }
}
