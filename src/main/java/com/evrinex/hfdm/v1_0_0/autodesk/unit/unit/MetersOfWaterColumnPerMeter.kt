/*
 * Defines meters of water column per meter as a metric UnitDefinition singleton whose numerator
 * takes MetersOfWaterColumn at exponent 1 and Meters at exponent -1, giving a water-column height
 * per length.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MH2OPerM

/**
 * Meters appears here directly and also inside MetersOfWaterColumn's own numerator, and whether
 * the two cancel depends on whatever code reads these maps.
 */
object MetersOfWaterColumnPerMeter : UnitDefinition(
    "autodesk.unit.unit:metersOfWaterColumnPerMeter-1.0.0",
    "Meters of water column per meter",
    mapOf(
        "fr-fr" to "Mètres de colonne d'eau par mètre",
        "de-de" to "Meter Wassersäule pro Meter",
        "pl-pl" to "Metry słupa wody na metr",
        "es-es" to "Metros de columna de agua por metro",
        "ru-ru" to "Метры водяного столба на метр",
        "en-gb" to "Meters of water column per meter",
        "ja-jp" to "水柱メートル/メートル",
        "zh-cn" to "米水柱/米",
        "cs-cz" to "Metry vodního sloupce na metr",
        "zh-tw" to "公尺水柱/公尺",
        "ko-kr" to "미터당 수주의 미터",
        "pt-br" to "Metros da coluna de água por metro",
        "it-it" to "Metri di colonna d'acqua per metro",
        "en-us" to "Meters of water column per meter",
    ),
    UnitSystem.Metric,
    setOf(MH2OPerM),
    numerator = mapOf(
        MetersOfWaterColumn to 1,
        Meters to -1,
    ),
)
