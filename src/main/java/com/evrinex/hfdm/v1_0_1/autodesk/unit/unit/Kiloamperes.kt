/*
 * Declares kiloamperes as a metric singleton: Amperes to the first power, scaled by the Kilo
 * prefix, with symbol KA and localized titles.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Amperes
import com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Kilo
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KA

/**
 * The prefix map pairs Kilo with 1, in the same unit-to-power form that unitTerms uses.
 * Definitions such as JoulesPerKelvin pass no prefix argument at all, so the constructor must
 * supply a default for them.
 */
object Kiloamperes : UnitDefinition(
    id = "autodesk.unit.unit:kiloamperes-1.0.1",
    title = "Kiloamperes",
    localizedTitles = mapOf(
        "fr-fr" to "Kiloampères",
        "de-de" to "Kiloampere",
        "pl-pl" to "Kiloampery",
        "es-es" to "Kiloamperios",
        "ru-ru" to "Килоамперы",
        "en-gb" to "Kiloamperes",
        "ja-jp" to "キロアンペア",
        "zh-cn" to "千安培",
        "cs-cz" to "Kiloampéry",
        "zh-tw" to "千安培",
        "ko-kr" to "킬로암페어",
        "pt-br" to "Quiloampères",
        "it-it" to "Kiloampere",
        "en-us" to "Kiloamperes"
    ),
    system = UnitSystem.Metric,
    symbols = setOf(KA),
    prefix = mapOf(
        Kilo to 1
    ),
    unitTerms = mapOf<UnitDefinition, Int>(
        Amperes to 1
    )
)
