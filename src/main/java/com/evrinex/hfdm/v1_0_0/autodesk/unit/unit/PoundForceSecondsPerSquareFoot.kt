package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbForceSPerFtSup2

/**
 * Pound force seconds per square foot
 * 
 */
object PoundForceSecondsPerSquareFoot: UnitDefinition(
    id = "autodesk.unit.unit:poundForceSecondsPerSquareFoot-1.0.0",
    initText = "Pound force seconds per square foot",
    localization = mapOf(
        "fr-fr" to "Livre-force secondes par pied carré",
        "de-de" to "Kraftpfundsekunden pro Quadratfuß",
        "pl-pl" to "Funty-siły razy sekundy na stopę kwadratową",
        "es-es" to "Libra fuerza segundos por pie cuadrado",
        "ru-ru" to "Фунт-сила в секунду на квадратный фут",
        "en-gb" to "Pound force seconds per square foot",
        "ja-jp" to "重量ポンド秒/平方フィート",
        "zh-cn" to "磅力秒/平方英尺",
        "cs-cz" to "Libry – síla sekundy na čtvereční stopu",
        "zh-tw" to "磅力秒/平方英尺",
        "ko-kr" to "제곱 피트당 파운드 하중 초",
        "pt-br" to "Libra-força segundos por pé quadrado",
        "it-it" to "Libbra forza secondi per piede quadro",
        "en-us" to "Pound force seconds per square foot"
    ),
    systemOfMeasurement = UnitSystem.Imperial,
    symbols = setOf(LbForceSPerFtSup2),
    basis = mapOf(com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.PoundsForce to 1, Seconds to 1, com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareFeet to -1)
)
