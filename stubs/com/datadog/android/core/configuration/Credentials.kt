// Stand-in for com.datadoghq:dd-sdk-android 1.x (not served by the registry): the client token and
// names the SDK is initialized with.
package com.datadog.android.core.configuration

data class Credentials(
    val clientToken: String,
    val envName: String,
    val variant: String,
    val rumApplicationId: String?,
    val serviceName: String? = null
)
