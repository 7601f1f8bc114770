/*
 * A sealed parent for configured section types and view placeholders, so a when over a section can
 * be exhaustive.
 */
package com.ixlebex.android.components.references

sealed class ReferenceSection
