// Stand-in for the PSPDFKit PDF SDK's FormType (not served by Maven Central): the kind of a form field.
package com.pspdfkit.forms

enum class FormType { TEXT, CHECKBOX, RADIOBUTTON, COMBOBOX, LISTBOX, PUSHBUTTON, SIGNATURE, UNKNOWN }
