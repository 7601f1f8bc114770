package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Coulomb

// Unit Coulombs
// Id autodesk.unit.unit:coulombs-1.0.0
object Coulombs : UnitDefinition(
    id = "autodesk.unit.unit:coulombs-1.0.0",
    displayName = "Coulombs",
    localizedDisplayNames = mapOf(
        "fr-fr" to "Coulombs",
        "de-de" to "Coulomb",
        "pl-pl" to "Kulomby",
        "es-es" to "Culombios",
        "ru-ru" to "Кулоны",
        "en-gb" to "Coulombs",
        "ja-jp" to "クーロン",
        "zh-cn" to "库仑",
        "cs-cz" to "Coulomby",
        "zh-tw" to "庫侖",
        "ko-kr" to "쿨롬",
        "pt-br" to "Coulombs",
        "it-it" to "Coulomb",
        "en-us" to "Coulombs"
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(Coulomb),
    baseSymbolDefinitions = mapOf(AmpereSeconds to 1)
)
