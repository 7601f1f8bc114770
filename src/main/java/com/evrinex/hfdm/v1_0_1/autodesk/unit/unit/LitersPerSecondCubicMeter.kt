/*
 * Defines liters per second per cubic meter as a derived metric unit that builds on the
 * LitersPerSecond object rather than on liters and seconds directly, so its meaning follows
 * whatever that object declares.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LPerSMSup3

/**
 * Components read as (L/s)^1 · (m³)^-1, so a flow of 10 L/s serving 5 m³ gives 2 in this unit.
 * Naming LitersPerSecond here makes the JVM initialize that object before this one finishes
 * building.
 */
object LitersPerSecondCubicMeter : UnitDefinition(
    key = "autodesk.unit.unit:litersPerSecondCubicMeter-1.0.1",
    label = "Liters per second cubic meter",
    localization = mapOf(
        "fr-fr" to "Litres par seconde-mètre cube",
        "de-de" to "Liter pro Sekunde und Kubikmeter",
        "pl-pl" to "Litry na sekundę, metr sześcienny",
        "es-es" to "Litros por segundo metro cúbico",
        "ru-ru" to "Литры в секунду на кубический метр",
        "en-gb" to "Liters per second cubic meter",
        "ja-jp" to "リットル/秒・立方メートル",
        "zh-cn" to "升/秒立方米",
        "cs-cz" to "Litry za sekundu a krychlový metr",
        "zh-tw" to "公升/秒立方公尺",
        "ko-kr" to "초당 리터/세제곱 미터",
        "pt-br" to "Litros por segundo por metro cúbico",
        "it-it" to "Litri per metro cubo al secondo",
        "en-us" to "Liters per second cubic meter"
    ),
    system = UnitSystem.Metric,
    symbols = setOf(LPerSMSup3),
    components = mapOf(
        LitersPerSecond to 1,
        CubicMeters to -1
    )
)
