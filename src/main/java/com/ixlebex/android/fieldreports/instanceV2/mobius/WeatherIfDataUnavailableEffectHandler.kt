/*
 * Chooses whether to request updated weather for the instance, based on the stored weather id. An
 * id of 0 always requests it. An id of -1 requests it only when the form date is within ten days,
 * after deleting the old relationship. Any other id gives Action.Nothing.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius.Action
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius.Effect
import java.util.Date
import java.util.concurrent.TimeUnit

class WeatherIfDataUnavailableEffectHandler(private val processor: FormInstanceProcessor) : (Effect.GetWeatherIfDataWasUnavailable) -> Action {
    override fun invoke(effect: Effect.GetWeatherIfDataWasUnavailable): Action {
        val currentWeatherId = processor.weatherRepository.getWeatherRelationshipWeatherId(
            processor.projectUid.uidString,
            processor.instanceUid.uidString
        )
        if (currentWeatherId == -1) {
            //if the date was changed to <= 10 days from now then automatically try refetching weather if there's no weather attached
            val dateDiff = effect.formDate?.toLong()?.minus(Date().time)
            // toDays truncates, so a date 10 days 20 hours ahead gives 10 and still triggers a
            // refetch. A null date counts as 0 and past dates give negative values, so both pass
            // the check.
            val dayDiff = TimeUnit.MILLISECONDS.toDays(dateDiff ?: 0L)
            if (dayDiff <= 10) {
                processor.weatherRepository.deleteWeatherRelationship(
                    processor.projectUid.uidString,
                    processor.instanceUid.uidString
                )
                return Action.GetUpdatedWeatherId(processor.projectUid, processor.templateUid, processor.instanceUid)
            }
        } else if (currentWeatherId == 0) {
            return Action.GetUpdatedWeatherId(processor.projectUid, processor.templateUid, processor.instanceUid)
        }
        return Action.Nothing
    }
}
