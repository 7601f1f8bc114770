/*
 * Declares tonne force per square meter, a force-per-area unit that divides TonnesForce by an
 * area.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.TfPerMSup2

/**
 * The denominator is SquareMeters with exponent -1, not Meters with -2, so the area unit itself,
 * resolved from this package, divides the force. Combining the factors behind TonnesForce, 1 of
 * this unit carries 9806.65 kilogram-meters per second squared on each square meter.
 */
object TonnesForcePerSquareMeter : UnitDefinition(
    id = "autodesk.unit.unit:tonnesForcePerSquareMeter-1.0.1",
    name = "Tonnes force per square meter",
    localizedDescriptions = mapOf(
        "fr-fr" to "Tonnes force par mètre carré",
        "de-de" to "Tonnenlast pro Quadratmeter",
        "pl-pl" to "Tony siły na metr kwadratowy",
        "es-es" to "Toneladas fuerza por metro cuadrado",
        "ru-ru" to "Тонны силы на квадратный метр",
        "en-gb" to "Tonnes force per square meter",
        "ja-jp" to "重量トン/平方メートル",
        "zh-cn" to "吨力/平方米",
        "cs-cz" to "Tuny síly na čtvereční metr",
        "zh-tw" to "公噸力/平方公尺",
        "ko-kr" to "제곱 미터당 톤 하중",
        "pt-br" to "Força de toneladas por metro quadrado",
        "it-it" to "Tonnellate forza per metro quadro",
        "en-us" to "Tonnes force per square meter",
    ),
    unitSystem = UnitSystem.Metric,
    unitSymbols = setOf(TfPerMSup2),
    foundationUnits = mapOf(TonnesForce to 1, SquareMeters to -1),
)
