package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MmH2O
import com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Milli

/**
 * Millimeters of water column
 */
object MillimetersOfWaterColumn : UnitDefinition(
    id = "autodesk.unit.unit:millimetersOfWaterColumn-1.0.0",
    name = "Millimeters of water column",
    localizedName = mapOf(
        "fr-fr" to "Millimètres de colonne d'eau",
        "de-de" to "Millimeter Wassersäule",
        "pl-pl" to "Milimetry słupa wody",
        "es-es" to "Milímetros de columna de agua",
        "ru-ru" to "Миллиметры водяного столба",
        "en-gb" to "Millimeters of water column",
        "ja-jp" to "水柱ミリメートル",
        "zh-cn" to "毫米水柱",
        "cs-cz" to "Milimetry vodního sloupce",
        "zh-tw" to "公釐水柱",
        "ko-kr" to "수주의 밀리미터",
        "pt-br" to "Milímetros de coluna de água",
        "it-it" to "Millimetri di colonna d'acqua",
        "en-us" to "Millimeters of water column"
    ),
    unitSystem = UnitSystem.Metric,
    symbol = setOf(MmH2O),
    numeratorFactors = mapOf(Milli to 1),
    numeratorQuantities = mapOf(MetersOfWaterColumn to 1)
)
