/*
 * Defines the metric unit newton seconds per square meter as a singleton, pairing the NSPerMSup2
 * symbol with fourteen localized labels and a derivative of three units with exponents 1, 1 and
 * -1.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.NSPerMSup2

/**
 * In the derivative, Newtons and SquareMeters are fully qualified into the v1_0_1 package, so they
 * resolve to those objects rather than to the same-named ones in this package, such as the Newtons
 * object defined below; Seconds resolves in this package.
 */
@Suppress("SpellCheckingInspection")
object NewtonSecondsPerSquareMeter :
    UnitDefinition(
        id = "autodesk.unit.unit:newtonSecondsPerSquareMeter-1.0.0",
        label = "Newton seconds per square meter",
        labels =
            mapOf(
                "fr-fr" to "Newton-secondes par mètre carré",
                "de-de" to "Newton-Sekunden pro Quadratmeter",
                "pl-pl" to "Niutonosekundy na metr kwadratowy",
                "es-es" to "Newton segundos por metro cuadrado",
                "ru-ru" to "Ньютон-секунды на квадратный метр",
                "en-gb" to "Newton seconds per square meter",
                "ja-jp" to "ニュートン秒/平方メートル",
                "zh-cn" to "牛顿秒/平方米",
                "cs-cz" to "Newtonsekundy na čtvereční metr",
                "zh-tw" to "牛頓秒/平方公尺",
                "ko-kr" to "제곱 미터당 뉴턴 초",
                "pt-br" to "Newton segundos por metro quadrado",
                "it-it" to "Newton-secondi per metro quadro",
                "en-us" to "Newton seconds per square meter"
            ),
        system = UnitSystem.Metric,
        symbols = setOf(NSPerMSup2),
        derivative =
            mapOf(
                com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Newtons to 1,
                Seconds to 1,
                com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareMeters to -1
            )
    )
