/*
 * Defines a metric unit from three other unit objects: SquareMeters and KelvinInterval above the
 * line, and Watts below it.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MSup2KPerW

/**
 * The arguments are, in order: an identifier whose -1.0.0 suffix matches the v1_0_0 package, the
 * default English name, names keyed by lowercase language-region tag, the unit system, the symbol
 * set, and the exponent map.
 */
public object SquareMeterKelvinsPerWatt : UnitDefinition(
    "autodesk.unit.unit:squareMeterKelvinsPerWatt-1.0.0",
    "Square meter kelvins per watt",
    mapOf(
        "fr-fr" to "Mètres carrés-kelvin par watt",
        "de-de" to "Quadratmeter Kelvin pro Watt",
        "pl-pl" to "Metr kwadratowy, kelwiny na wat",
        "es-es" to "Metro cuadrado kelvins por vatio",
        "ru-ru" to "Квадратный метр Кельвин на Ватт",
        "en-gb" to "Square meter kelvins per watt",
        "ja-jp" to "平方メートル ケルビン/ワット",
        "zh-cn" to "平方米开尔文/瓦",
        "cs-cz" to "Čtvereční metr-kelviny na watt",
        "zh-tw" to "平方公尺開氏度/瓦",
        "ko-kr" to "와트당 제곱 미터 켈빈",
        "pt-br" to "Metro quadrado Kelvin por watt",
        "it-it" to "Kelvin metro quadro per watt",
        "en-us" to "Square meter kelvins per watt"
    ),
    UnitSystem.Metric,
    setOf(
        MSup2KPerW,
    ),
    expression = mapOf(
        SquareMeters to 1,
        KelvinInterval to 1,
        Watts to -1
    )
)
