/*
 * Defines kilovolt amperes as the product of Kilovolts and Amperes, each at power 1, in the metric
 * system with the KVA symbol and fourteen localized names.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KVA

/**
 * No numeratorFactors are given, so the kilo scale reaches this unit only through the Kilovolts
 * term, which pairs Volts with Kilo. Reading this object first initializes Kilovolts and Amperes,
 * as Kotlin does for any object used in a constructor argument.
 */
object KilovoltAmperes : UnitDefinition(
    id = "autodesk.unit.unit:kilovoltAmperes-1.0.0",
    name = "Kilovolt amperes",
    names = mapOf(
        "fr-fr" to "Kilovolts-ampères",
        "de-de" to "Kilovolt-Ampere",
        "pl-pl" to "Kilowoltoampery",
        "es-es" to "Kilovoltio amperios",
        "ru-ru" to "Киловольт-амперы",
        "en-gb" to "Kilovolt amperes",
        "ja-jp" to "キロボルト アンペア",
        "zh-cn" to "千伏安",
        "cs-cz" to "Kilovoltampéry",
        "zh-tw" to "千伏特安培",
        "ko-kr" to "킬로볼트 암페어",
        "pt-br" to "Quilovolt-ampères",
        "it-it" to "Kilovolt-ampere",
        "en-us" to "Kilovolt amperes"
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(KVA),
    terms = mapOf(
        Kilovolts to 1,
        Amperes to 1
    )
)
