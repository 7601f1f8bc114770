package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.InvKN
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Kilonewtons

/**
 * The inverse of kilonewtons
 */
object InverseKilonewtons : UnitDefinition("autodesk.unit.unit:inverseKilonewtons-1.0.0", "Inverse kilonewtons", mapOf("fr-fr" to "Kilonewtons inverses", "de-de" to "Kehrwert Kilonewton", "pl-pl" to "Odwrotność kiloniutonów", "es-es" to "Kilonewtons inversos", "ru-ru" to "1 на килоньютон", "en-gb" to "Inverse kilonewtons", "ja-jp" to "キロニュートンの逆数", "zh-cn" to "生成千牛顿的倒数", "cs-cz" to "Inverzní kilonewtony", "zh-tw" to "千牛頓的倒數", "ko-kr" to "역 킬로뉴튼", "pt-br" to "Quilonewtons inversos", "it-it" to "Kilonewton inversi", "en-us" to "Inverse kilonewtons"), UnitSystem.Metric, setOf(InvKN), components = mapOf(Kilonewtons to -1))
