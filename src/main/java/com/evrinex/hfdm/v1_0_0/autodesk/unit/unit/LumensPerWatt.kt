package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LmPerW

/**
 * Luminous efficacy, expressed in lumens per watt.
 */
public object LumensPerWatt : UnitDefinition(
    id = "autodesk.unit.unit:lumensPerWatt-1.0.0",
    name = "Lumens per watt",
    localizedNames = mapOf(
        "fr-fr" to "Lumens par watt",
        "de-de" to "Lumen pro Watt",
        "pl-pl" to "Lumeny na wat",
        "es-es" to "L\u00famenes por vatio",
        "ru-ru" to "\u041b\u044e\u043c\u0435\u043d\u044b \u043d\u0430 \u0432\u0430\u0442\u0442",
        "en-gb" to "Lumens per watt",
        "ja-jp" to "\u30eb\u30fc\u30e1\u30f3/\u30ef\u30c3\u30c8",
        "zh-cn" to "\u6d41\u660e/\u74e6",
        "cs-cz" to "Lumeny na watt",
        "zh-tw" to "\u6d41\u660e/\u74e6",
        "ko-kr" to "\uc640\ud2b8\ub2f9 \ub8e8\uba58",
        "pt-br" to "L\u00famens por watt",
        "it-it" to "Lumen per watt",
        "en-us" to "Lumens per watt",
    ),
    systemOfUnits = UnitSystem.Metric,
    symbols = setOf(LmPerW),
    composedUnits = mapOf(
        Lumens to 1,
        Watts to -1,
    ),
)
