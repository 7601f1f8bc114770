/*
 * Exception whose message, fixed at construction, says Datadog has not been initialized.
 */
package com.ixlebex.android.log

class DatadogNotInitializedException : Exception("Datadog has not been initialized")
