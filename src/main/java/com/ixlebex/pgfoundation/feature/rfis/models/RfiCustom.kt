/*
 * One-flag serializable model whose serial name is Custom and whose JSON key is embedReferences.
 */
package com.ixlebex.pgfoundation.feature.rfis.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Custom")
public data class RfiCustom(@SerialName("embedReferences") val embedReferences: Boolean)
