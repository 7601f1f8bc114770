package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Lm

/**
 * Luminous flux, expressed in lumens (candelas times steradians).
 */
public object Lumens : UnitDefinition(
    id = "autodesk.unit.unit:lumens-1.0.0",
    name = "Lumens",
    localizedNames = mapOf(
        "fr-fr" to "Lumens",
        "de-de" to "Lumen",
        "pl-pl" to "Lumeny",
        "es-es" to "L\u00famenes",
        "ru-ru" to "\u041b\u044e\u043c\u0435\u043d\u044b",
        "en-gb" to "Lumens",
        "ja-jp" to "\u30eb\u30fc\u30e1\u30f3",
        "zh-cn" to "\u6d41\u660e",
        "cs-cz" to "Lumeny",
        "zh-tw" to "\u6d41\u660e",
        "ko-kr" to "\ub8e8\uba58",
        "pt-br" to "L\u00famens",
        "it-it" to "Lumen",
        "en-us" to "Lumens",
    ),
    systemOfUnits = UnitSystem.Metric,
    symbols = setOf(Lm),
    composedUnits = mapOf(
        Candelas to 1,
        Steradians to 1,
    ),
)
