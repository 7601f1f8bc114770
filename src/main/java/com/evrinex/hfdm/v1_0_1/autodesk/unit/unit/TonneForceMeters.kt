/*
 * Declares tonne force meters as a metric product of TonnesForce and Meters. Meters comes from
 * v1_0_0, while TonnesForce lives in this package.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Meters
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.TfDashM

/**
 * Both exponents are 1, so the unit is force times length. No scaleFactor is passed here, so the
 * default value of UnitDefinition applies, and the only scaling comes from the units it refers to.
 */
object TonneForceMeters : UnitDefinition(
    id = "autodesk.unit.unit:tonneForceMeters-1.0.1",
    name = "Tonne force meters",
    localizedDescriptions = mapOf(
        "fr-fr" to "Tonne force-mètres",
        "de-de" to "Tonnenlastmeter",
        "pl-pl" to "Tony-siły-metry",
        "es-es" to "Tonelada fuerza metros",
        "ru-ru" to "Тонны силы-метры",
        "en-gb" to "Tonne force meters",
        "ja-jp" to "重量トン メートル",
        "zh-cn" to "吨力米",
        "cs-cz" to "Tuny – síla metry",
        "zh-tw" to "公噸力公尺",
        "ko-kr" to "톤 하중 미터",
        "pt-br" to "Força de tonelada-metros",
        "it-it" to "Tonnellata forza-metri",
        "en-us" to "Tonne force meters",
    ),
    unitSystem = UnitSystem.Metric,
    unitSymbols = setOf(TfDashM),
    foundationUnits = mapOf(TonnesForce to 1, Meters to 1),
)
