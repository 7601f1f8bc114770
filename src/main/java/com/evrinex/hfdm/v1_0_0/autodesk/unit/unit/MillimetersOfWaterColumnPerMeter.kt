package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MmH2OPerM

/**
 * Millimeters of water column per meter
 */
object MillimetersOfWaterColumnPerMeter : UnitDefinition(
    id = "autodesk.unit.unit:millimetersOfWaterColumnPerMeter-1.0.0",
    name = "Millimeters of water column per meter",
    localizedName = mapOf(
        "fr-fr" to "Millimètres de colonne d'eau par mètre",
        "de-de" to "Millimeter Wassersäule pro Meter",
        "pl-pl" to "Milimetry słupa wody na metr",
        "es-es" to "Milímetros de columna de agua por metro",
        "ru-ru" to "Миллиметры водяного столба на метр",
        "en-gb" to "Millimeters of water column per meter",
        "ja-jp" to "水柱ミリメートル/メートル",
        "zh-cn" to "毫米水柱/米",
        "cs-cz" to "Milimetry vodního sloupce na metr",
        "zh-tw" to "公釐水柱/公尺",
        "ko-kr" to "미터당 수주의 밀리미터",
        "pt-br" to "Milímetros de coluna de água por metro",
        "it-it" to "Millimetri di colonna d'acqua per metro",
        "en-us" to "Millimeters of water column per meter"
    ),
    unitSystem = UnitSystem.Metric,
    symbol = setOf(MmH2OPerM),
    // Negative exponents place a quantity in the denominator
    numeratorQuantities = mapOf(MillimetersOfWaterColumn to 1, Meters to -1)
)
