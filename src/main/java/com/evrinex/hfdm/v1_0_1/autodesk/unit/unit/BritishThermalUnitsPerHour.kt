/*
 * Defines a rate unit as BritishThermalUnits divided by Hours, written as the exponent map
 * BritishThermalUnits to 1 and Hours to -1, with the BtuPerH symbol.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.BtuPerH

/**
 * Like the per-degree unit, it passes no baseScalar, so the UnitDefinition default is used; the
 * BTU side contributes 1055.05585262 and the hour side whatever Hours declares.
 */
object BritishThermalUnitsPerHour : UnitDefinition(
    id = "autodesk.unit.unit:britishThermalUnitsPerHour-1.0.1",
    defaultName = "British thermal units per hour",
    localizedName = mapOf("fr-fr" to "Unités thermiques britanniques par heure","de-de" to "BTU (British Thermal Units) pro Stunde","pl-pl" to "Brytyjskie jednostki ciepła na godzinę","es-es" to "Unidades térmicas británicas por hora","ru-ru" to "Британские тепловые единицы в час","en-gb" to "British thermal units per hour","ja-jp" to "英国熱量単位/時","zh-cn" to "英制热量单位/小时","cs-cz" to "Britské tepelné jednotky za hodinu","zh-tw" to "英制熱量單位 (BTU)/小時","ko-kr" to "시간당 영국 열 단위","pt-br" to "Unidades térmicas britânicas por hora","it-it" to "Unità di misura termiche britanniche all'ora","en-us" to "British thermal units per hour",),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(BtuPerH,),
    baseUnits = mapOf(BritishThermalUnits to 1,Hours to -1),
)
