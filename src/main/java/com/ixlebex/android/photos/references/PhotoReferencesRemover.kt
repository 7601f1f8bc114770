/*
 * Contract for removing a referencer's references to the listed photo UIDs.
 */
package com.ixlebex.android.photos.references

interface PhotoReferencesRemover {
    fun removeReference(referencer: Referencer, photoUids: List<String>)
}
