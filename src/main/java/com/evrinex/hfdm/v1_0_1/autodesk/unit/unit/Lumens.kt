/*
 * Defines lumens as a metric unit formed from Candelas and Steradians, both imported from the
 * v1_0_0 package, with Lm as its only symbol.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Candelas
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Steradians
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Lm

/**
 * Both exponents are +1, so this is a product rather than a ratio: 100 cd across 2 sr gives 200
 * lm.
 */
object Lumens : UnitDefinition(
    key = "autodesk.unit.unit:lumens-1.0.1",
    label = "Lumens",
    localization = mapOf(
        "fr-fr" to "Lumens",
        "de-de" to "Lumen",
        "pl-pl" to "Lumeny",
        "es-es" to "Lúmenes",
        "ru-ru" to "Люмены",
        "en-gb" to "Lumens",
        "ja-jp" to "ルーメン",
        "zh-cn" to "流明",
        "cs-cz" to "Lumeny",
        "zh-tw" to "流明",
        "ko-kr" to "루멘",
        "pt-br" to "Lúmens",
        "it-it" to "Lumen",
        "en-us" to "Lumens"
    ),
    system = UnitSystem.Metric,
    symbols = setOf(Lm),
    components = mapOf(
        Candelas to 1,
        Steradians to 1
    )
)
