/*
 * Contract for attaching photos, given as uid strings, to a referencer.
 */
package com.ixlebex.android.photos.references

interface PhotoReferencesAdder {
    fun addReference(
        referencer: Referencer,
        photoUids: List<String>
    )
}
