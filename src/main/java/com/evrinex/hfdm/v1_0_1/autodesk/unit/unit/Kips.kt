/*
 * Defines kips as an imperial singleton unit made of pounds-force with the Kilo prefix, and it is
 * the root of the kip feet units in this package.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Kilo
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Kip

/**
 * The unit system is Imperial, yet the prefix map uses the same Kilo object as the metric
 * Kilowatts and Kilovolts. That prefix is at power 1, on top of PoundsForce at power 1.
 */
object Kips : UnitDefinition(
    "autodesk.unit.unit:kips-1.0.1",
    "Kips",
    mapOf(
        "fr-fr" to "Kilolivres",
        "de-de" to "Kips",
        "pl-pl" to "Kipy",
        "es-es" to "Kips",
        "ru-ru" to "Кипы",
        "en-gb" to "Kips",
        "ja-jp" to "キップ",
        "zh-cn" to "千磅",
        "cs-cz" to "Kipy",
        "zh-tw" to "千磅",
        "ko-kr" to "킵",
        "pt-br" to "Kips",
        "it-it" to "Kips",
        "en-us" to "Kips",
    ),
    UnitSystem.Imperial,
    setOf(
        Kip,
    ),
    mapOf(
        Kilo to 1,
    ),
    mapOf(
        PoundsForce to 1,
    ),
)
