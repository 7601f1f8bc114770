/*
 * Defines a metric acceleration unit as a singleton UnitDefinition that is not a bare power of its
 * base: it names MetersPerSecondSquared to power 1 and adds a multiplier.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Gravity

/**
 * multiplier = 9.80665 is the only scaling given, and it is what separates these arguments from a
 * bare MetersPerSecondSquared-to-1 composition; without it the two definitions would share the
 * same baseUnits.
 */
object StandardGravity : UnitDefinition(
    id = "autodesk.unit.unit:standardGravity-1.0.0",
    name = "Standard acceleration due to gravity",
    i18n = mapOf(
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
    symbols = setOf(
        Gravity,
    ),
    baseUnits = mapOf(
        MetersPerSecondSquared to 1,
    ),
    multiplier = 9.80665,
)
