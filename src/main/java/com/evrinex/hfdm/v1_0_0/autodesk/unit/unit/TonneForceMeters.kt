package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.TfDashM

/**
 * Tonne force meters
 *
 */
public object TonneForceMeters: UnitDefinition(
    typeId = "autodesk.unit.unit:tonneForceMeters-1.0.0",
    displayName = "Tonne force meters",
    displayNameLocalized = mapOf(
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
        "en-us" to "Tonne force meters"
    ),
    measurementSystem = UnitSystem.Metric,
    registeredKinds = setOf(TfDashM),
    composition = mapOf(
        TonnesForce to 1,
        Meters to 1
    )
)
