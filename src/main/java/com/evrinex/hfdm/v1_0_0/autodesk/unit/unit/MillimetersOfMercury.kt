package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MmHg

/**
 * Millimeters of mercury
 */
object MillimetersOfMercury : UnitDefinition(
    id = "autodesk.unit.unit:millimetersOfMercury-1.0.0",
    name = "Millimeters of mercury",
    localizedName = mapOf(
        "fr-fr" to "Millimètres de mercure",
        "de-de" to "Millimeter Quecksilber",
        "pl-pl" to "Milimetry słupa rtęci",
        "es-es" to "Milímetros de mercurio",
        "ru-ru" to "Миллиметры ртутного столба",
        "en-gb" to "Millimeters of mercury",
        "ja-jp" to "水銀柱ミリメートル",
        "zh-cn" to "毫米汞柱",
        "cs-cz" to "Milimetry rtuti",
        "zh-tw" to "公釐汞柱",
        "ko-kr" to "수은 밀리미터",
        "pt-br" to "Milímetros de mercúrio",
        "it-it" to "Millimetri di mercurio",
        "en-us" to "Millimeters of mercury"
    ),
    unitSystem = UnitSystem.Metric,
    symbol = setOf(MmHg),
    multiplier = 133.3224,
    numeratorQuantities = mapOf(Pascals to 1)
)
