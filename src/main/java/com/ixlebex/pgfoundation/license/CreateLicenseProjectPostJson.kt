/*
 * A kotlinx-serializable request body with two required strings: the product key and the project
 * id.
 */
package com.ixlebex.pgfoundation.license

import kotlinx.serialization.Serializable

@Serializable
class CreateLicenseProjectPostJson(val productKey: String, val projectId: String)
