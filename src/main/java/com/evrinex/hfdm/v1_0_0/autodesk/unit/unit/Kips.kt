package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Kilo
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Kip

/**
 * Unit - Kips
 *
 * @see Kip
 * @see PoundsForce
 * @see Kilo
 */
public object Kips : UnitDefinition(
    id = "autodesk.unit.unit:kips-1.0.0",
    name = "Kips",
    localization = mapOf(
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
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(Kip),
    multipliers = mapOf(
        Kilo to 1,
    ),
    units = mapOf(
        PoundsForce to 1,
    ),
)
