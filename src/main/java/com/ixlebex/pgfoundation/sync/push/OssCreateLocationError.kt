/*
 * Models a serialized error body whose fields nest under one error key.
 */
package com.ixlebex.pgfoundation.sync.push

import kotlinx.serialization.Serializable

@Serializable
internal data class OssCreateLocationError(val error: OssCreateLocationErrorData)
