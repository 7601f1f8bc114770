/*
 * Reports the BinaryDataState table name to the given callback when the PDF manifest status update
 * runs.
 */
package com.ixlebex.pgfoundation.sqldelight.project

/**
 * Notifier called when [DocumentCompositeQueries.updateStatusForPdfManifest] is used.
 */
internal object UpdateStatusForPdfManifestNotifier : Function1<(String) -> Unit, Unit> {
    override operator fun invoke(
        notifyQueries: (String) -> Unit,
    ) {
        notifyQueries("BinaryDataState")
    }
}
