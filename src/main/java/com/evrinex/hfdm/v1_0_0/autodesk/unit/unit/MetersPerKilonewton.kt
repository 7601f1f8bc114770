/*
 * Defines meters per kilonewton as a metric UnitDefinition singleton whose numerator takes Meters
 * at exponent 1 and Kilonewtons at exponent -1.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MPerKN
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Kilonewtons

/**
 * Meters resolves to this package's 1.0.0 definition, whereas Kilonewtons is imported from the
 * v1_0_1 package, so the map mixes definitions from two package versions.
 */
object MetersPerKilonewton : UnitDefinition(
    "autodesk.unit.unit:metersPerKilonewton-1.0.0",
    "Meters per kilonewton",
    mapOf(
        "fr-fr" to "Mètres par kilonewton",
        "de-de" to "Meter pro Kilonewton",
        "pl-pl" to "Metry na kiloniuton",
        "es-es" to "Metros por kilonewton",
        "ru-ru" to "Метры на килоньютон",
        "en-gb" to "Meters per kilonewton",
        "ja-jp" to "メートル/キロニュートン",
        "zh-cn" to "米/千牛顿",
        "cs-cz" to "Metry na kilonewton",
        "zh-tw" to "公尺/千牛頓",
        "ko-kr" to "킬로뉴턴당 미터",
        "pt-br" to "Metros por quilonewton",
        "it-it" to "Metri per kilonewton",
        "en-us" to "Meters per kilonewton",
    ),
    UnitSystem.Metric,
    setOf(MPerKN),
    numerator = mapOf(
        Meters to 1,
        Kilonewtons to -1,
    ),
)
