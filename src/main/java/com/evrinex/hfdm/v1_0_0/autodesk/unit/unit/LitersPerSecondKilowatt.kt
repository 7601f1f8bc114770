package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LPerSKw

/**
 * Liters per second per kilowatt.
 */
public object LitersPerSecondKilowatt : UnitDefinition(
    id = "autodesk.unit.unit:litersPerSecondKilowatt-1.0.0",
    name = "Liters per second kilowatt",
    localizedNames = mapOf(
        "fr-fr" to "Litres par seconde-kilowatt",
        "de-de" to "Liter pro Sekunde und Kilowatt",
        "pl-pl" to "Litry na sekund\u0119, kilowat",
        "es-es" to "Litros por segundo kilovatio",
        "ru-ru" to "\u041b\u0438\u0442\u0440\u044b \u0432 \u0441\u0435\u043a\u0443\u043d\u0434\u0443 \u043d\u0430 \u043a\u0438\u043b\u043e\u0432\u0430\u0442\u0442",
        "en-gb" to "Liters per second kilowatt",
        "ja-jp" to "\u30ea\u30c3\u30c8\u30eb/\u79d2\u30fb\u30ad\u30ed\u30ef\u30c3\u30c8",
        "zh-cn" to "\u5347/\u79d2\u5343\u74e6",
        "cs-cz" to "Litry na sekundu a kilowatt",
        "zh-tw" to "\u516c\u5347/\u79d2\u5343\u74e6",
        "ko-kr" to "\ucd08 \ud0ac\ub85c\uc640\ud2b8\ub2f9 \ub9ac\ud130",
        "pt-br" to "Litros por segundo por quilowatt",
        "it-it" to "Litri per kilowatt al secondo",
        "en-us" to "Liters per second kilowatt",
    ),
    systemOfUnits = UnitSystem.Metric,
    symbols = setOf(LPerSKw),
    composedUnits = mapOf(
        LitersPerSecond to 1,
        Kilowatts to -1,
    ),
)
