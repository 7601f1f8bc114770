/*
 * Pairs a form field value with a layout section item value to build the scoped model.
 */
package com.ixlebex.pgfoundation.forms.models

import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemValue

/**
 * Copies the receiver's fields by position and inserts the layout item second, so this order must
 * match the scoped model's constructor.
 */
fun FormFieldValueModel.toFormFieldValueScopedModel(
    formLayoutSectionItemValue: FormLayoutSectionItemValue
) = FormFieldValueScopedModel(
    this.formFieldUid,
    formLayoutSectionItemValue,
    this.notes,
    this.signatureSvgValue,
    this.signeeName,
    this.multipleSelectResponseAnswer,
    this.singleSelectResponseAnswer,
    this.dateAnswer,
    this.numberResponseAnswer,
    this.textResponseAnswer,
    this.preconfiguredResponseAnswer,
    this.updatedAt,
    this.updatedBy
)
