package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Kilo
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Kcal

/**
 * Kilocalories
 */
object Kilocalories : UnitDefinition(
    id = "autodesk.unit.unit:kilocalories-1.0.0",
    title = "Kilocalories",
    titleLocales = mapOf(
        "fr-fr" to "Kilocalories",
        "de-de" to "Kilokalorien",
        "pl-pl" to "Kilokalorie",
        "es-es" to "Kilocalorías",
        "ru-ru" to "Килокалории",
        "en-gb" to "Kilocalories",
        "ja-jp" to "キロカロリー",
        "zh-cn" to "千卡",
        "cs-cz" to "Kilokalorie",
        "zh-tw" to "千卡路里",
        "ko-kr" to "킬로칼로리",
        "pt-br" to "Quilocalorias",
        "it-it" to "Chilocalorie",
        "en-us" to "Kilocalories"
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(
        Kcal
    ),
    factors = mapOf(
        Kilo to 1
    ),
    multipliers = mapOf(
        Calories to 1
    )
)
