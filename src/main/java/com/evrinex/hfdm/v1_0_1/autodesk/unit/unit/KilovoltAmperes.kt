/*
 * Defines kilovolt amperes as a metric singleton unit that is built from other units rather than
 * from a prefix, and it ties together a table of localized names, one symbol and a product of
 * kilovolts and amperes.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Amperes
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.KVA

/**
 * The prefix slot is null, and the last map lists Kilovolts and Amperes each at power 1. Amperes
 * comes from the v1_0_0 package while Kilovolts is in this package, so the product mixes
 * definitions from two versions.
 */
object KilovoltAmperes : UnitDefinition(
    "autodesk.unit.unit:kilovoltAmperes-1.0.1",
    "Kilovolt amperes",
    mapOf(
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
        "pt-br" to "Quilovolt-amp\u00E8res",
        "it-it" to "Kilovolt-ampere",
        "en-us" to "Kilovolt amperes",
    ),
    UnitSystem.Metric,
    setOf(
        KVA,
    ),
    null,
    mapOf(
        Kilovolts to 1,
        Amperes to 1,
    ),
)
