package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LPerMin
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Lpm

/**
 * Volumetric flow rate, expressed in liters per minute.
 */
public object LitersPerMinute : UnitDefinition(
    id = "autodesk.unit.unit:litersPerMinute-1.0.0",
    name = "Liters per minute",
    localizedNames = mapOf(
        "fr-fr" to "Litres par minute",
        "de-de" to "Liter pro Minute",
        "pl-pl" to "Litry na minut\u0119",
        "es-es" to "Litros por minuto",
        "ru-ru" to "\u041b\u0438\u0442\u0440\u044b \u0432 \u043c\u0438\u043d\u0443\u0442\u0443",
        "en-gb" to "Liters per minute",
        "ja-jp" to "\u30ea\u30c3\u30c8\u30eb/\u5206",
        "zh-cn" to "\u5347/\u5206\u949f",
        "cs-cz" to "Litry za minutu",
        "zh-tw" to "\u516c\u5347/\u5206\u9418",
        "ko-kr" to "\ubd84\ub2f9 \ub9ac\ud130",
        "pt-br" to "Litros por minuto",
        "it-it" to "Litri al minuto",
        "en-us" to "Liters per minute",
    ),
    systemOfUnits = UnitSystem.Metric,
    symbols = setOf(Lpm, LPerMin),
    composedUnits = mapOf(
        Liters to 1,
        Minutes to -1,
    ),
)
