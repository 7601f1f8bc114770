/*
 * Defines liters per second per square meter, a metric flow-per-area unit built on LitersPerSecond
 * and SquareMeters; unlike the cubic-meter and kilowatt variants it carries two symbols.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LPerSMSup2
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LpsPerMSup2

/**
 * Symbols go into a Set, so listing the same symbol object twice would leave a single entry.
 * Components give (L/s)^1 · (m²)^-1, so 9 L/s over 3 m² is 3 in this unit.
 */
object LitersPerSecondSquareMeter : UnitDefinition(
    key = "autodesk.unit.unit:litersPerSecondSquareMeter-1.0.1",
    label = "Liters per second square meter",
    localization = mapOf(
        "fr-fr" to "Litres par seconde-mètre carré",
        "de-de" to "Liter pro Sekunde und Quadratmeter",
        "pl-pl" to "Litry na sekundę, metr kwadratowy",
        "es-es" to "Litros por segundo metro cuadrado",
        "ru-ru" to "Литры в секунду на квадратный метр",
        "en-gb" to "Liters per second square meter",
        "ja-jp" to "リットル/秒・平方メートル",
        "zh-cn" to "升/秒平方米",
        "cs-cz" to "Litry za sekundu a metr čtvereční",
        "zh-tw" to "公升/秒．平方公尺",
        "ko-kr" to "초당 리터/제곱 미터",
        "pt-br" to "Litros por segundo por metro quadrado",
        "it-it" to "Litri per metro quadro al secondo",
        "en-us" to "Liters per second square meter"
    ),
    system = UnitSystem.Metric,
    symbols = setOf(LpsPerMSup2, LPerSMSup2),
    components = mapOf(
        LitersPerSecond to 1,
        SquareMeters to -1
    )
)
