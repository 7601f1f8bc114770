package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.KelvinInterval
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MSup2KPerW

/**
 * Square meter kelvins per watt.
 */
public object SquareMeterKelvinsPerWatt: UnitDefinition(
    id = "autodesk.unit.unit:squareMeterKelvinsPerWatt-1.0.1",
    name = "Square meter kelvins per watt",
    localizedNames = mapOf(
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
    systemType = UnitSystem.Metric,
    symbols = setOf(MSup2KPerW),
    baseMultiplier = mapOf(SquareMeters to 1, KelvinInterval to 1, Watts to -1)
)
