/*
 * Picks the weather layout model from each render view and substitutes LoadingData when the render
 * view has none yet, so the result is never null.
 */
package com.ixlebex.android.fieldreports.instanceV2

import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius
import com.ixlebex.android.weather.WeatherLayoutModel

internal object WeatherLayoutModelSelector : (FormInstanceMobius.RenderData.RenderView) -> WeatherLayoutModel {
    override fun invoke(it: FormInstanceMobius.RenderData.RenderView): WeatherLayoutModel = it.weatherLayoutModel
            ?: WeatherLayoutModel.LoadingData
}
