/*
 * Defines meters of water column as a metric UnitDefinition singleton whose numerator multiplies
 * three entries at exponent 1: Meters, StandardGravity and WaterDensity4DegreesCelsius, that is, a
 * height times gravity times a density.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MH2O
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.StandardGravity

/**
 * WaterDensity4DegreesCelsius has no import, so it resolves to this same package, while
 * StandardGravity comes from the v1_0_1 package.
 */
object MetersOfWaterColumn : UnitDefinition(
    "autodesk.unit.unit:metersOfWaterColumn-1.0.0",
    "Meters of water column",
    mapOf(
        "fr-fr" to "Mètres de colonne d'eau",
        "de-de" to "Meter Wassersäule",
        "pl-pl" to "Metry słupa wody",
        "es-es" to "Metros de columna de agua",
        "ru-ru" to "Метры водяного столба",
        "en-gb" to "Meters of water column",
        "ja-jp" to "水柱メートル",
        "zh-cn" to "米水柱",
        "cs-cz" to "Metry vodního sloupce",
        "zh-tw" to "公尺水柱",
        "ko-kr" to "수주의 미터",
        "pt-br" to "Metros da coluna de água",
        "it-it" to "Metri di colonna d'acqua",
        "en-us" to "Meters of water column",
    ),
    UnitSystem.Metric,
    setOf(MH2O),
    numerator = mapOf(
        Meters to 1,
        StandardGravity to 1,
        WaterDensity4DegreesCelsius to 1,
    ),
)
