/*
 * Declares standard gravity as a metric unit scaled from meters per second squared, and
 * TonnesForce builds on it.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_2.autodesk.unit.symbol.Gravity

/**
 * The imported Gravity comes from v1_0_2, and the second symbol is the v1_0_1 one with the same
 * simple name, written out in full because one file cannot import both under that name. With the
 * factor 9.80665, 2 of this unit come to 19.6133 meters per second squared.
 */
object StandardGravity : UnitDefinition(
    id = "autodesk.unit.unit:standardGravity-1.0.1",
    name = "Standard acceleration due to gravity",
    localizedDescriptions = mapOf(
        "fr-fr" to "Accélération standard due à la gravité",
        "de-de" to "Standardbeschleunigung durch Schwerkraft",
        "pl-pl" to "Przyspieszenie standardowe od grawitacji",
        "es-es" to "Aceleración estándar debida a la gravedad",
        "ru-ru" to "Стандартное ускорение силы тяжести",
        "en-gb" to "Standard acceleration due to gravity",
        "ja-jp" to "自由落下の標準加速度",
        "zh-cn" to "重力作用下的标准加速度",
        "cs-cz" to "Standardní zrychlení kvůli zemské gravitaci",
        "zh-tw" to "標準重力加速度",
        "ko-kr" to "표준 중력 가속도",
        "pt-br" to "Aceleração padrão devido à gravidade",
        "it-it" to "Accelerazione standard dovuta alla gravità",
        "en-us" to "Standard acceleration due to gravity",
    ),
    unitSystem = UnitSystem.Metric,
    unitSymbols = setOf(
        Gravity,
        com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Gravity,
    ),
    foundationUnits = mapOf(MetersPerSecondSquared to 1),
    scaleFactor = 9.80665,
)
