/*
 * Defines kilograms force per square meter, a pressure unit, as a singleton in the Metric system
 * with the single symbol KgfPerMSup2.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgfPerMSup2

/**
 * It divides by SquareMeters with exponent -1 rather than listing Meters with -2, so the squaring
 * lives in the SquareMeters object. Worked through KilogramsForce's own map, one unit is
 * Kilograms^1 · StandardGravity^1 · SquareMeters^-1.
 */
object KilogramsForcePerSquareMeter
    : UnitDefinition(
        id = "autodesk.unit.unit:kilogramsForcePerSquareMeter-1.0.0",
        name = "Kilograms force per square meter",
        localizedNames = mapOf(
            "fr-fr" to "Kilogrammes-force par mètre carré",
            "de-de" to "Kilogrammlast pro Quadratmeter",
            "pl-pl" to "Kilogramy siły na metr kwadratowy",
            "es-es" to "Kilogramos fuerza por metro cuadrado",
            "ru-ru" to "Килограммы силы на квадратный метр",
            "en-gb" to "Kilograms force per square meter",
            "ja-jp" to "重量キログラム/平方メートル",
            "zh-cn" to "千克力/平方米",
            "cs-cz" to "Kilogramy síly na čtvereční metr",
            "zh-tw" to "公斤力/平方公尺",
            "ko-kr" to "제곱 미터당 킬로그램 하중",
            "pt-br" to "Força de quilogramas por metro quadrado",
            "it-it" to "Chilogrammi forza per metro quadro",
            "en-us" to "Kilograms force per square meter",
        ),
        unitSystemId = UnitSystem.Metric,
        symbolIds = setOf(KgfPerMSup2),
        composedOf = mapOf(
            KilogramsForce to 1,
            SquareMeters to -1,
        ),
    )
