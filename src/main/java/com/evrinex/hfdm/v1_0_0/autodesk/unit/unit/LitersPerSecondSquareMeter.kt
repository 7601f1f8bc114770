package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LPerSMSup2
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LpsPerMSup2

/**
 * Liters per second per square meter.
 */
public object LitersPerSecondSquareMeter : UnitDefinition(
    id = "autodesk.unit.unit:litersPerSecondSquareMeter-1.0.0",
    name = "Liters per second square meter",
    localizedNames = mapOf(
        "fr-fr" to "Litres par seconde-m\u00e8tre carr\u00e9",
        "de-de" to "Liter pro Sekunde und Quadratmeter",
        "pl-pl" to "Litry na sekund\u0119, metr kwadratowy",
        "es-es" to "Litros por segundo metro cuadrado",
        "ru-ru" to "\u041b\u0438\u0442\u0440\u044b \u0432 \u0441\u0435\u043a\u0443\u043d\u0434\u0443 \u043d\u0430 \u043a\u0432\u0430\u0434\u0440\u0430\u0442\u043d\u044b\u0439 \u043c\u0435\u0442\u0440",
        "en-gb" to "Liters per second square meter",
        "ja-jp" to "\u30ea\u30c3\u30c8\u30eb/\u79d2\u30fb\u5e73\u65b9\u30e1\u30fc\u30c8\u30eb",
        "zh-cn" to "\u5347/\u79d2\u5e73\u65b9\u7c73",
        "cs-cz" to "Litry za sekundu a metr \u010dtvere\u010dn\u00ed",
        "zh-tw" to "\u516c\u5347/\u79d2\uff0e\u5e73\u65b9\u516c\u5c3a",
        "ko-kr" to "\ucd08\ub2f9 \ub9ac\ud130/\uc81c\uacf1 \ubbf8\ud130",
        "pt-br" to "Litros por segundo por metro quadrado",
        "it-it" to "Litri per metro quadro al secondo",
        "en-us" to "Liters per second square meter",
    ),
    systemOfUnits = UnitSystem.Metric,
    symbols = setOf(LpsPerMSup2, LPerSMSup2),
    composedUnits = mapOf(
        LitersPerSecond to 1,
        SquareMeters to -1,
    ),
)
