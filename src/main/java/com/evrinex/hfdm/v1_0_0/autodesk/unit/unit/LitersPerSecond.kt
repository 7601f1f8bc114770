package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LPerS
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Lps

/**
 * Volumetric flow rate, expressed in liters per second.
 */
public object LitersPerSecond : UnitDefinition(
    id = "autodesk.unit.unit:litersPerSecond-1.0.0",
    name = "Liters per second",
    localizedNames = mapOf(
        "fr-fr" to "Litres par seconde",
        "de-de" to "Liter pro Sekunde",
        "pl-pl" to "Litry na sekund\u0119",
        "es-es" to "Litros por segundo",
        "ru-ru" to "\u041b\u0438\u0442\u0440\u044b \u0432 \u0441\u0435\u043a\u0443\u043d\u0434\u0443",
        "en-gb" to "Liters per second",
        "ja-jp" to "\u30ea\u30c3\u30c8\u30eb/\u79d2",
        "zh-cn" to "\u5347/\u79d2",
        "cs-cz" to "Litry za sekundu",
        "zh-tw" to "\u516c\u5347/\u79d2",
        "ko-kr" to "\ucd08\ub2f9 \ub9ac\ud130",
        "pt-br" to "Litros por segundo",
        "it-it" to "Litri al secondo",
        "en-us" to "Liters per second",
    ),
    systemOfUnits = UnitSystem.Metric,
    symbols = setOf(LPerS, Lps),
    composedUnits = mapOf(
        Liters to 1,
        Seconds to -1,
    ),
)
