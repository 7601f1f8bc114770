package com.ixlebex.alloydomain.components.fileversion.model

import kotlinx.serialization.Serializable

/**
 * Configuration for the file version
 *
 * @param model File version model
 * @param configuration File version configuration
 */
@Serializable
data class FileVersionConfigurationState(
  val model: FileVersionModel = FileVersionModel.EMPTY,
  val configuration: FileVersionConfiguration = FileVersionConfiguration(),
)
