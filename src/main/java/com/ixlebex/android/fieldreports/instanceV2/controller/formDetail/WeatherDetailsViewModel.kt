/*
 * A view model that holds WeatherDetails state, starting from the hidden default, and adds one
 * weather item to the controller's list.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController
import com.ixlebex.android.weather.WeatherLayoutModel

class WeatherDetailsViewModel(
    userActionRelay: PublishRelay<UserAction>
) : RelayBaseFormDetailViewModel<WeatherDetails>(WeatherDetails(), userActionRelay) {

    fun setWeatherDetails(isVisible: Boolean, weatherModel: WeatherLayoutModel?) {
        // Both fields are replaced in one copy. A null model is stored as given rather than
        // keeping the earlier one.
        updateData { it.copy(isVisible = isVisible, weatherModel = weatherModel) }
    }

    override fun detailIndex(): Int = 150

    override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
        // The item is built around this view model and takes listIndex as its id.
        controller.add(
            WeatherItemModel_(this)
                .id(listIndex)
        )
    }
}
