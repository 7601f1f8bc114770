/*
 * Carries the app context, used for writing, and the instrumentation context, used for reading
 * assets.
 */
package com.ixlebex.pgfoundation.offlinetests.client

import android.content.Context

class ClientResponseIOFactoryPayload(
    internal val appContext: Context,
    internal val instrumentationContext: Context
)
