/*
 * Serializable group of home list entries; every field has a default, so missing keys still
 * decode.
 */
package com.ixlebex.alloydomain.components.home.model

import kotlinx.serialization.Serializable

@Serializable
data class HomeListGroupModel(
    val identifier: String? = null,
    val groupName: String? = null,
    val components: List<HomeListModel> = emptyList()
)
