package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LPerSMSup3

/**
 * Liters per second per cubic meter.
 */
public object LitersPerSecondCubicMeter : UnitDefinition(
    id = "autodesk.unit.unit:litersPerSecondCubicMeter-1.0.0",
    name = "Liters per second cubic meter",
    localizedNames = mapOf(
        "fr-fr" to "Litres par seconde-m\u00e8tre cube",
        "de-de" to "Liter pro Sekunde und Kubikmeter",
        "pl-pl" to "Litry na sekund\u0119, metr sze\u015bcienny",
        "es-es" to "Litros por segundo metro c\u00fabico",
        "ru-ru" to "\u041b\u0438\u0442\u0440\u044b \u0432 \u0441\u0435\u043a\u0443\u043d\u0434\u0443 \u043d\u0430 \u043a\u0443\u0431\u0438\u0447\u0435\u0441\u043a\u0438\u0439 \u043c\u0435\u0442\u0440",
        "en-gb" to "Liters per second cubic meter",
        "ja-jp" to "\u30ea\u30c3\u30c8\u30eb/\u79d2\u30fb\u7acb\u65b9\u30e1\u30fc\u30c8\u30eb",
        "zh-cn" to "\u5347/\u79d2\u7acb\u65b9\u7c73",
        "cs-cz" to "Litry za sekundu a krychlov\u00fd metr",
        "zh-tw" to "\u516c\u5347/\u79d2\u7acb\u65b9\u516c\u5c3a",
        "ko-kr" to "\ucd08\ub2f9 \ub9ac\ud130/\uc138\uc81c\uacf1 \ubbf8\ud130",
        "pt-br" to "Litros por segundo por metro c\u00fabico",
        "it-it" to "Litri per metro cubo al secondo",
        "en-us" to "Liters per second cubic meter",
    ),
    systemOfUnits = UnitSystem.Metric,
    symbols = setOf(LPerSMSup3),
    composedUnits = mapOf(
        LitersPerSecond to 1,
        CubicMeters to -1,
    ),
)
