package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Lx

/**
 * Illuminance, expressed in lux (lumens per square meter).
 */
public object Lux : UnitDefinition(
    id = "autodesk.unit.unit:lux-1.0.0",
    name = "Lux",
    localizedNames = mapOf(
        "fr-fr" to "Lux",
        "de-de" to "Lux",
        "pl-pl" to "Luks",
        "es-es" to "Lux",
        "ru-ru" to "\u041b\u044e\u043a\u0441\u044b",
        "en-gb" to "Lux",
        "ja-jp" to "\u30eb\u30af\u30b9",
        "zh-cn" to "\u52d2\u514b\u65af",
        "cs-cz" to "Luxy",
        "zh-tw" to "\u52d2\u514b\u65af",
        "ko-kr" to "\ub7ed\uc2a4",
        "pt-br" to "Lux",
        "it-it" to "Lux",
        "en-us" to "Lux",
    ),
    systemOfUnits = UnitSystem.Metric,
    symbols = setOf(Lx),
    composedUnits = mapOf(
        Lumens to 1,
        SquareMeters to -1,
    ),
)
