// Stand-in for the PSPDFKit PDF SDK's DocumentSaveOptions (not served by Maven Central): how a document is
// written back (incrementally appended or rewritten whole).
package com.pspdfkit.document

class DocumentSaveOptions(private var incremental: Boolean) {
    fun setIncremental(incremental: Boolean) {
        this.incremental = incremental
    }

    fun isIncremental() = incremental
}
