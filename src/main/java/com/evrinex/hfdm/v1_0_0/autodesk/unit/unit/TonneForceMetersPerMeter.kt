package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.TfDashMPerM

/**
 * Tonne force meters per meter
 *
 */
public object TonneForceMetersPerMeter: UnitDefinition(
    typeId = "autodesk.unit.unit:tonneForceMetersPerMeter-1.0.0",
    displayName = "Tonne force meters per meter",
    displayNameLocalized = mapOf(
        "fr-fr" to "Tonne force-mètres par mètre",
        "de-de" to "Tonnenlastmeter pro Meter",
        "pl-pl" to "Tony-siły-metry na metr",
        "es-es" to "Tonelada fuerza metros por metro",
        "ru-ru" to "Тонны силы-метры на метр",
        "en-gb" to "Tonne force meters per meter",
        "ja-jp" to "重量トン メートル/メートル",
        "zh-cn" to "吨力米/米",
        "cs-cz" to "Tuny – síla metry na metr",
        "zh-tw" to "公噸力公尺/公尺",
        "ko-kr" to "미터당 톤 하중 미터",
        "pt-br" to "Força de tonelada-metros por metro",
        "it-it" to "Tonnellata forza-metri per metro",
        "en-us" to "Tonne force meters per meter"
    ),
    measurementSystem = UnitSystem.Metric,
    registeredKinds = setOf(TfDashMPerM),
    composition = mapOf(
        TonneForceMeters to 1,
        Meters to -1
    )
)
