/*
 * Declares tonne force as the product of Tonnes and StandardGravity, both from this package.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Tf

/**
 * This definition adds no factor of its own. Combining the factors of the two units it uses,
 * 1000.0 times 9.80665, gives 9806.65 kilogram-meters per second squared per tonne force. Tonnes
 * and StandardGravity must not refer back to this object.
 */
object TonnesForce : UnitDefinition(
    id = "autodesk.unit.unit:tonnesForce-1.0.1",
    name = "Tonnes force",
    localizedDescriptions = mapOf(
        "fr-fr" to "Tonnes force",
        "de-de" to "Tonnenlast",
        "pl-pl" to "Tony siły",
        "es-es" to "Toneladas fuerza",
        "ru-ru" to "Тонны силы",
        "en-gb" to "Tonnes force",
        "ja-jp" to "重量トン",
        "zh-cn" to "吨力",
        "cs-cz" to "Tuny síly",
        "zh-tw" to "公噸力",
        "ko-kr" to "톤 하중",
        "pt-br" to "Força de toneladas",
        "it-it" to "Tonnellate forza",
        "en-us" to "Tonnes force",
    ),
    unitSystem = UnitSystem.Metric,
    unitSymbols = setOf(Tf),
    foundationUnits = mapOf(
        Tonnes to 1,
        StandardGravity to 1,
    ),
)
