// Stand-in for the PSPDFKit PDF SDK's FormElement (not served by Maven Central): one form field of a document,
// by its fully qualified name and kind.
package com.pspdfkit.forms

open class FormElement(val name: String?, val type: FormType)
