/*
 * Declares kilocalories as Calories with the Kilo prefix at power 1. It follows the same
 * prefixed-base pattern as Kiloamperes, with one symbol and fourteen localized titles.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Kilo
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Kcal

/**
 * KilocaloriesPerSecond uses this object as its numerator, so the prefix set here carries into
 * that rate unit. Calories comes from this package, whereas Amperes is imported from another.
 */
object Kilocalories : UnitDefinition(
    id = "autodesk.unit.unit:kilocalories-1.0.1",
    title = "Kilocalories",
    localizedTitles = mapOf(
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
    system = UnitSystem.Metric,
    symbols = setOf(Kcal),
    prefix = mapOf(
        Kilo to 1
    ),
    unitTerms = mapOf<UnitDefinition, Int>(
        Calories to 1
    )
)
