/*
 * A kotlinx-serializable request body with a single required field, the product key.
 */
package com.ixlebex.pgfoundation.license

import kotlinx.serialization.Serializable

@Serializable
class CreateLicenseGlobalPostJson(val productKey: String)
