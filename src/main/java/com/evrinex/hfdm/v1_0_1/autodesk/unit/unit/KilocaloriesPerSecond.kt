/*
 * Declares kilocalories per second as a rate: Kilocalories to power 1 divided by Seconds. It
 * composes the already prefixed Kilocalories object instead of repeating Calories with a Kilo
 * prefix, which is why no prefix map appears here.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Seconds
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KcalPerS

/**
 * Expanded, the terms come to Kilo applied to Calories, over Seconds to the first power. Changing
 * the prefix or base in Kilocalories therefore changes this unit as well, without any edit here.
 */
object KilocaloriesPerSecond : UnitDefinition(
    id = "autodesk.unit.unit:kilocaloriesPerSecond-1.0.1",
    title = "Kilocalories per second",
    localizedTitles = mapOf(
        "fr-fr" to "Kilocalories par seconde",
        "de-de" to "Kilokalorien pro Sekunde",
        "pl-pl" to "Kilokalorie na sekundę",
        "es-es" to "Kilocalorías por segundo",
        "ru-ru" to "Килокалории в секунду",
        "en-gb" to "Kilocalories per second",
        "ja-jp" to "キロカロリー/秒",
        "zh-cn" to "千卡/秒",
        "cs-cz" to "Kilokalorie za sekundu",
        "zh-tw" to "千卡路里/秒",
        "ko-kr" to "초당 킬로칼로리",
        "pt-br" to "Quilocalorias por segundo",
        "it-it" to "Chilocalorie al secondo",
        "en-us" to "Kilocalories per second"
    ),
    system = UnitSystem.Metric,
    symbols = setOf(KcalPerS),
    unitTerms = mapOf<UnitDefinition, Int>(
        Kilocalories to 1,
        Seconds to -1
    )
)
