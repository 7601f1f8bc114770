/*
 * Extends Epoxy's ModelCollector with one builder function for each kind of model used here. Every
 * builder wraps the given view model in the matching model class through that class's constructor,
 * runs the caller's lambda on the new model, and then hands it to the collector with add. The
 * reference builder also takes a flag; all the others take only a view model and a lambda. None of
 * them keeps any state between calls.
 */
package com.ixlebex.android.fieldreports.pgfV2

import com.airbnb.epoxy.ModelCollector

/**
 * Called inside a collector's build block. The lambda gets the new model as its receiver, so it
 * can set the model's properties without naming the model.
 */
fun ModelCollector.booleanishButtonListValue(
  booleanishButtonListValueViewModel: BooleanishButtonListValueViewModel,
  modelInitializer: BooleanishButtonListValueModel_.() -> Unit
) {
  // apply runs the lambda and returns the same model, so the model is fully set up before add
  // receives it. Calling add first would hand over a model that lacks whatever the lambda sets.
  add(
      BooleanishButtonListValueModel_(booleanishButtonListValueViewModel)
          .apply(modelInitializer)
  )
}

fun ModelCollector.checkboxesValue(
  checkboxesValueViewModel: CheckboxesValueViewModel,
  modelInitializer: CheckboxesValueModel_.() -> Unit
) {
  add(
      CheckboxesValueModel_(checkboxesValueViewModel)
          .apply(modelInitializer)
  )
}

/**
 * Nothing is checked here: the view model goes to the constructor exactly as given.
 */
fun ModelCollector.dateValue(
  dateValueViewModel: DateValueViewModel,
  modelInitializer: DateValueModel_.() -> Unit
) {
  add(
      DateValueModel_(dateValueViewModel)
          .apply(modelInitializer)
  )
}

fun ModelCollector.dropdownValue(
  dropdownValueViewModel: DropdownValueViewModel,
  modelInitializer: DropdownValueModel_.() -> Unit
) {
  add(
      DropdownValueModel_(dropdownValueViewModel)
          .apply(modelInitializer)
  )
}

fun ModelCollector.notes(
  notesViewModel: NotesViewModel,
  modelInitializer: NotesModel_.() -> Unit
) {
  add(
      NotesModel_(notesViewModel)
          .apply(modelInitializer)
  )
}

fun ModelCollector.radioButtonListValue(
  radioButtonListValueViewModel: RadioButtonListValueViewModel,
  modelInitializer: RadioButtonListValueModel_.() -> Unit
) {
  add(
      RadioButtonListValueModel_(radioButtonListValueViewModel)
          .apply(modelInitializer)
  )
}

/**
 * This builder alone takes an input besides the view model. The attachmentComponentEnabled flag
 * goes into the model's constructor rather than through the lambda, so every caller must supply
 * it.
 */
fun ModelCollector.reference(
  referenceViewModel: ReferenceViewModel,
  attachmentComponentEnabled: Boolean,
  modelInitializer: ReferenceModel_.() -> Unit
) {
  // The flag is fixed when the model is built, and the lambda runs only after that.
  add(
      ReferenceModel_(referenceViewModel, attachmentComponentEnabled)
          .apply(modelInitializer)
  )
}

fun ModelCollector.sectionAssignee(
  sectionAssigneeViewModel: SectionAssigneeViewModel,
  modelInitializer: SectionAssigneeModel_.() -> Unit
) {
  add(
      SectionAssigneeModel_(sectionAssigneeViewModel)
          .apply(modelInitializer)
  )
}

fun ModelCollector.sectionElement(
  sectionElementViewModel: SectionElementViewModel,
  modelInitializer: SectionElementModel_.() -> Unit
) {
  add(
      SectionElementModel_(sectionElementViewModel)
          .apply(modelInitializer)
  )
}

fun ModelCollector.sectionElementDescription(
  sectionElementDescriptionViewModel: SectionElementDescriptionViewModel,
  modelInitializer: SectionElementDescriptionModel_.() -> Unit
) {
  add(
      SectionElementDescriptionModel_(sectionElementDescriptionViewModel)
          .apply(modelInitializer)
  )
}

/**
 * The parameter name says Editing while its type says Edit; the value passes through unchanged.
 */
fun ModelCollector.sectionElementTitleEdit(
  sectionElementTitleEditingViewModel: SectionElementTitleEditViewModel,
  modelInitializer: SectionElementTitleEditModel_.() -> Unit
) {
  add(
      SectionElementTitleEditModel_(sectionElementTitleEditingViewModel)
          .apply(modelInitializer)
  )
}

fun ModelCollector.sectionElementTitleOther(
  sectionElementTitleOtherViewModel: SectionElementTitleOtherViewModel,
  modelInitializer: SectionElementTitleOtherModel_.() -> Unit
) {
  add(
      SectionElementTitleOtherModel_(sectionElementTitleOtherViewModel)
          .apply(modelInitializer)
  )
}

fun ModelCollector.sectionElementTitleReview(
  sectionElementTitleReviewViewModel: SectionElementTitleReviewViewModel,
  modelInitializer: SectionElementTitleReviewModel_.() -> Unit
) {
  add(
      SectionElementTitleReviewModel_(sectionElementTitleReviewViewModel)
          .apply(modelInitializer)
  )
}

fun ModelCollector.sectionReassignment(
  sectionReassignmentViewModel: SectionReassignmentViewModel,
  modelInitializer: SectionReassignmentModel_.() -> Unit
) {
  add(
      SectionReassignmentModel_(sectionReassignmentViewModel)
          .apply(modelInitializer)
  )
}

fun ModelCollector.signatureValue(
  signatureValueViewModel: SignatureValueViewModel,
  modelInitializer: SignatureValueModel_.() -> Unit
) {
  add(
      SignatureValueModel_(signatureValueViewModel)
          .apply(modelInitializer)
  )
}

fun ModelCollector.stringedValue(
  stringedValueViewModel: StringedValueViewModel,
  modelInitializer: StringedValueModel_.() -> Unit
) {
  add(
      StringedValueModel_(stringedValueViewModel)
          .apply(modelInitializer)
  )
}

/**
 * Each call adds exactly one model, so a whole table becomes a single model built from its view
 * model.
 */
fun ModelCollector.tableValue(
  tableValueViewModel: TableValueViewModel,
  modelInitializer: TableValueModel_.() -> Unit
) {
  add(
      TableValueModel_(tableValueViewModel)
          .apply(modelInitializer)
  )
}
