// Stand-in for the PSPDFKit PDF SDK's TextFormElement (not served by Maven Central): a text field whose value the
// app reads and fills; setting it marks the owning document modified.
package com.pspdfkit.forms

class TextFormElement(name: String?, text: String?, private val onChanged: () -> Unit) : FormElement(name, FormType.TEXT) {
    var text: String? = text
        set(value) {
            if (field != value) {
                field = value
                onChanged()
            }
        }
}
