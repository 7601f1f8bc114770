/*
 * Defines newton meters as a metric compound unit with the NDashM symbol, the product of Newtons
 * and Meters, each at exponent 1.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.NDashM

/**
 * With two positive exponents and no base or scale, the unit is the plain product of its
 * components. For example, 4 N acting at 0.5 m gives 2 newton meters.
 */
object NewtonMeters :
    UnitDefinition(
        rdmUrn = "autodesk.unit.unit:newtonMeters-1.0.0",
        name = "Newton meters",
        localizedNames = mapOf(
    "fr-fr" to "Newton-mètres",    "de-de" to "Newtonmeter",    "pl-pl" to "Niutonometry",    "es-es" to "Newton metros",    "ru-ru" to "Ньютон-метры",    "en-gb" to "Newton meters",    "ja-jp" to "ニュートン メートル",    "zh-cn" to "牛顿米",    "cs-cz" to "Newtonmetry",    "zh-tw" to "牛頓公尺",    "ko-kr" to "뉴턴 미터",    "pt-br" to "Newton-metros",    "it-it" to "Newton-metri",    "en-us" to "Newton meters"
        ),
        system = UnitSystem.Metric,
        symbols = setOf(
            NDashM
        ),
        dimensions = mapOf(
                Newtons to 1,
                Meters to 1
        )
)
