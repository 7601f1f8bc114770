package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LPerH
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Liters

/**
 * Volumetric flow rate, expressed in liters per hour.
 */
public object LitersPerHour : UnitDefinition(
    id = "autodesk.unit.unit:litersPerHour-1.0.0",
    name = "Liters per hour",
    localizedNames = mapOf(
        "fr-fr" to "Litres par heure",
        "de-de" to "Liter pro Stunde",
        "pl-pl" to "Litry na godzin\u0119",
        "es-es" to "Litros por hora",
        "ru-ru" to "\u041b\u0438\u0442\u0440\u044b \u0432 \u0447\u0430\u0441",
        "en-gb" to "Liters per hour",
        "ja-jp" to "\u30ea\u30c3\u30c8\u30eb/\u6642",
        "zh-cn" to "\u5347/\u5c0f\u65f6",
        "cs-cz" to "Litry za hodinu",
        "zh-tw" to "\u516c\u5347/\u5c0f\u6642",
        "ko-kr" to "\uc2dc\uac04\ub2f9 \ub9ac\ud130",
        "pt-br" to "Litros por hora",
        "it-it" to "Litri all\'ora",
        "en-us" to "Liters per hour",
    ),
    systemOfUnits = UnitSystem.Metric,
    symbols = setOf(LPerH),
    composedUnits = mapOf(
        Liters to 1,
        Hours to -1,
    ),
)
