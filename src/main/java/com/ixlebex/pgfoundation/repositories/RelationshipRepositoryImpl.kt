package com.ixlebex.pgfoundation.repositories

/**
 * File-private, so no code outside this file can reference it.
 */
private const val FORM_FIELD_URN_PREFIX = "urn:adsk:form.field:"
