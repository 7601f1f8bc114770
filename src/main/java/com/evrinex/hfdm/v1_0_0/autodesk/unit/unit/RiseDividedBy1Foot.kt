/*
 * Defines "Rise / 1 foot" as an imperial UnitDefinition derived from RatioTo1 to the first power,
 * with no symbol or dimensions.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem

public object RiseDividedBy1Foot : UnitDefinition(
  identifier = "autodesk.unit.unit:riseDividedBy1Foot-1.0.0",
  displayName = "Rise / 1 foot",
  localizedDisplayNames = mapOf(
    "fr-fr" to "Élévation/1 pied",
    "de-de" to "Stichmaß/1 Fuß",
    "pl-pl" to "Przyrost/1 stopa",
    "es-es" to "Elevación / 1 pie",
    "ru-ru" to "Подъем/1\u00a0фут",
    "en-gb" to "Rise / 1 foot",
    "ja-jp" to "立上り/1 フィート",
    "zh-cn" to "上升/1 英尺",
    "cs-cz" to "Výška / 1 stopa",
    "zh-tw" to "上升 / 1 英尺",
    "ko-kr" to "상승/1피트",
    "pt-br" to "Elevação/1 pé",
    "it-it" to "Alzata/1 piede",
    "en-us" to "Rise / 1 foot",
  ),
  unitSystem = UnitSystem.Imperial,
  derivedFrom = mapOf(
    RatioTo1 to 1,
  ),
)
