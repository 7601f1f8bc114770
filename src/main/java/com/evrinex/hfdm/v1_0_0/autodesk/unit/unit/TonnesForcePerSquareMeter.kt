/*
 * Defines tonnes force per square meter as a metric unit composed of TonnesForce at power 1 and
 * SquareMeters at power -1.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.TfPerMSup2

/**
 * SquareMeters is neither imported nor qualified here, so it resolves to the definition in this
 * v1_0_0 package. TonnesCarbonDioxidePerSquareMeter, by contrast, names the v1_0_1 one explicitly.
 * For example, 10 tonnes force over 4 square meters gives 2.5 of this unit.
 */
public object TonnesForcePerSquareMeter : UnitDefinition(
    "autodesk.unit.unit:tonnesForcePerSquareMeter-1.0.0",
    "Tonnes force per square meter",
    mapOf(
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
        "en-us" to "Tonnes force per square meter"
    ),
    UnitSystem.Metric,
    setOf(
        TfPerMSup2
    ),
    units = mapOf(
        TonnesForce to 1,
        SquareMeters to -1
    )
)
