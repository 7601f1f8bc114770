/*
 * Exposes the fragment's annotation filter setup and commit as a callback.
 */
package com.ixlebex.android.sheets

private class CreateAnnotationFilterReference(private val fragment: AcsSheetFragment): () -> Unit {
    override fun invoke() {
        fragment.createAnnotationFilterFragmentIfNecessaryAndCommit()
    }
}
