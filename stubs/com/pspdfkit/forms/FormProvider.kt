// Stand-in for the PSPDFKit PDF SDK's FormProvider (not served by Maven Central): the form fields of a document.
package com.pspdfkit.forms

class FormProvider(val formElements: List<FormElement>)
