package com.ixlebex.android.components.references

/**
 * Returns the effect's fetchForms flag as is.
 */
internal object FetchFormsSelector : (ReferencesMobius.Effect.FetchReferences) -> Boolean {
    override fun invoke(effect: ReferencesMobius.Effect.FetchReferences): Boolean {
        return effect.fetchForms
    }
}
