/*
 * Serializable home list entry in which only identifier lacks a default, and navigationId is a var
 * that can change after decoding.
 */
package com.ixlebex.alloydomain.components.home.model

import com.ixlebex.alloydomain.shared.Icon
import kotlinx.serialization.Serializable

@Serializable
data class HomeListModel(
    val identifier: String,
    val name: String? = null,
    val icon: Icon? = null,
    var navigationId: Int? = null,
)
