/*
 * Declares a singleton metric unit for power per area, watts over square meters, with localized
 * names and one symbol.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.WPerMSup2

/**
 * WattsPerSquareMeterKelvin uses this object as a component, so changing its scales also changes
 * that unit's derived composition, which currently starts from W·m⁻².
 */
internal object WattsPerSquareMeter : UnitDefinition(
    typeID = "autodesk.unit.unit:wattsPerSquareMeter-1.0.1",
    name = "Watts per square meter",
    displayName = mapOf(
        "fr-fr" to "Watts par mètre carré",
        "de-de" to "Watt pro Quadratmeter",
        "pl-pl" to "Waty na metr kwadratowy",
        "es-es" to "Vatios por metro cuadrado",
        "ru-ru" to "Ватты на квадратный метр",
        "en-gb" to "Watts per square meter",
        "ja-jp" to "ワット/平方メートル",
        "zh-cn" to "瓦/平方米",
        "cs-cz" to "Watty na čtvereční metr",
        "zh-tw" to "瓦/平方公尺",
        "ko-kr" to "제곱 미터당 와트",
        "pt-br" to "Watts por metro quadrado",
        "it-it" to "Watt per metro quadro",
        "en-us" to "Watts per square meter",
    ),
    system = UnitSystem.Metric,
    representation = setOf(WPerMSup2),
    scales = mapOf(Watts to 1, SquareMeters to -1),
)
