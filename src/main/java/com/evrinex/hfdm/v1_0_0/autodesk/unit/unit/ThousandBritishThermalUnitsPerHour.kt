package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Mbh

/**
 * Thousand British thermal units per hour
 *
 */
public object ThousandBritishThermalUnitsPerHour: UnitDefinition(
    typeId = "autodesk.unit.unit:thousandBritishThermalUnitsPerHour-1.0.0",
    displayName = "Thousand British thermal units per hour",
    displayNameLocalized = mapOf(
        "fr-fr" to "Milliers d'unités thermiques britanniques par heure",
        "de-de" to "Tausend BTU (British Thermal Units) pro Stunde",
        "pl-pl" to "Tysiąc brytyjskich jednostek ciepła na godzinę",
        "es-es" to "Mil unidades térmicas británicas por hora",
        "ru-ru" to "Тысяча БТЕ (британская тепловая единица) в час",
        "en-gb" to "Thousand British thermal units per hour",
        "ja-jp" to "1000 英国熱量単位/時",
        "zh-cn" to "千英制热量单位/小时",
        "cs-cz" to "Tisíc britských tepelných jednotek za hodinu",
        "zh-tw" to "千英制熱量單位 (BTU)/小時",
        "ko-kr" to "시간당 1000 영국 열 단위",
        "pt-br" to "Mil unidades térmicas britânicas por hora",
        "it-it" to "Mille unità di misura termiche britanniche all'ora",
        "en-us" to "Thousand British thermal units per hour"
    ),
    measurementSystem = UnitSystem.Imperial,
    registeredKinds = setOf(Mbh),
    composition = mapOf(
        com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.BritishThermalUnitsPerHour to 1
    ),
    conversionMultiplier = 1000.0
)
