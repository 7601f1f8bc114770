package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Kilo
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KA

/**
 * Kiloamperes
 */
object Kiloamperes : UnitDefinition(
    id = "autodesk.unit.unit:kiloamperes-1.0.0",
    title = "Kiloamperes",
    titleLocales = mapOf(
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
    unitSystem = UnitSystem.Metric,
    symbols = setOf(
        KA
    ),
    factors = mapOf(
        Kilo to 1
    ),
    multipliers = mapOf(
        Amperes to 1
    )
)
