/*
 * Supplies Compose previews of the preset selector screen with a fixed set of input cases. Three
 * sample lists of FormFieldPresetDisplayModel, for disciplines, companies and roles, are shared by
 * the cases built in values. Each case pairs a RenderData state with a table value provider, an
 * optional label, a table-cell flag and a validation result. The cases step through empty,
 * loaded-without-selection, loaded-with-selection and typed-entry states, so the preview tooling
 * draws each variant once.
 */
package com.ixlebex.android.forms.presentation.formFieldPresetSelectorScreen

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.ixlebex.android.forms.domain.models.FormFieldPresetDisplayModel
import com.ixlebex.android.forms.ui.IconProvider
import com.ixlebex.android.forms.ui.localization.LabelLocalizer
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.ValidationResult
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.localization.ValidationResultLocalizedString
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableValueProvider

/**
 * Implements PreviewParameterProvider over the nested Data type, so a preview function taking a
 * Data parameter is drawn once for each element of values.
 */
internal class FormFieldPresetSelectorScreenPreviewParameterProvider :
  PreviewParameterProvider<FormFieldPresetSelectorScreenPreviewParameterProvider.Data> {

  /**
   * Discipline samples set only a title and leave every other field at its default; the discipline
   * cases below select by title strings such as "Discipline 1".
   */
  val disciplineDisplayModels = listOf(
    FormFieldPresetDisplayModel(
      title = "Discipline 1",
    ),
    FormFieldPresetDisplayModel(
      title = "Discipline 2",
    ),
    FormFieldPresetDisplayModel(
      title = "Discipline 3",
    ),
  )

  /**
   * Company samples set a uid, the company icon and member counts of zero, one and two; the
   * company cases select by uid, for example "company2Uid".
   */
  val companyDisplayModels = listOf(
    FormFieldPresetDisplayModel(
      title = "Company 1",
      uid = "company1Uid",
      memberCount = 0,
      iconResId = IconProvider.companyIconResId
    ),
    FormFieldPresetDisplayModel(
      title = "Company 2",
      uid = "company2Uid",
      memberCount = 1,
      iconResId = IconProvider.companyIconResId
    ),
    FormFieldPresetDisplayModel(
      title = "Company 2",
      uid = "company1Uid",
      memberCount = 2,
      iconResId = IconProvider.companyIconResId
    )
  )

  /**
   * Role samples follow the same shape with role uids, the role icon and the same 0, 1, 2 member
   * counts; the last role case selects "role1Uid".
   */
  val roleDisplayModels = listOf(
    FormFieldPresetDisplayModel(
      title = "Role 1",
      uid = "role1Uid",
      memberCount = 0,
      iconResId = IconProvider.roleIconResId
    ),
    FormFieldPresetDisplayModel(
      title = "Role 2",
      uid = "role2Uid",
      memberCount = 1,
      iconResId = IconProvider.roleIconResId
    ),
    FormFieldPresetDisplayModel(
      title = "Role 3",
      uid = "role3Uid",
      memberCount = 2,
      iconResId = IconProvider.roleIconResId
    )
  )

  /**
   * Plain-text label used by every discipline case; company and role cases pass null for both
   * label and labelResId instead.
   */
  val disciplineLabel = "Discipline"

  /**
   * Looked up once, when the provider instance is created, from a fixed localization key, then
   * shared by all discipline cases alongside disciplineLabel.
   */
  val disciplineLabelResId =
    LabelLocalizer.getLabelResId("worklog.column_label.discipline")

  /**
   * Being a getter, each read builds a fresh sequence of 14 Data cases, while the sample lists it
   * refers to stay the same instances.
   */
  override val values: Sequence<Data>
    get() {
      // Order: discipline Empty; loaded with no selection; selectedKey "key1", which equals no
      // sample title; selectedKey "Discipline 1" with Success; typed "Discipline 2", matching a
      // sample title, with a Fail message about existing disciplines; typed "My discipline" with a
      // reserved-entry Fail; these six use a null valueProvider. Then two PRESETS cases that leave
      // userEnteredValue at its default, followed by Empty, unselected and selected cases for
      // COMPANIES and then ROLES. Every case sets isTableCell to true.
      return sequenceOf(
        Data(
          renderData = FormFieldPresetSelectorViewModel.RenderData.Empty,
          valueProvider = null,
          label = disciplineLabel,
          labelResId = disciplineLabelResId,
          isTableCell = true,
          userEntryValidationResult = ValidationResult.NothingToValidate
        ),
        Data(
          renderData = FormFieldPresetSelectorViewModel.RenderData.DataLoaded(
            displayModels = disciplineDisplayModels,
            selectedKey = null,
            userEnteredValue = null,
          ),
          valueProvider = null,
          label = disciplineLabel,
          labelResId = disciplineLabelResId,
          isTableCell = true,
          userEntryValidationResult = ValidationResult.NothingToValidate
        ),
        Data(
          renderData = FormFieldPresetSelectorViewModel.RenderData.DataLoaded(
            displayModels = disciplineDisplayModels,
            selectedKey = "key1",
            userEnteredValue = null,
          ),
          valueProvider = null,
          label = disciplineLabel,
          labelResId = disciplineLabelResId,
          isTableCell = true,
          userEntryValidationResult = ValidationResult.NothingToValidate
        ),
        Data(
          renderData = FormFieldPresetSelectorViewModel.RenderData.DataLoaded(
            displayModels = disciplineDisplayModels,
            selectedKey = "Discipline 1",
            userEnteredValue = null,
          ),
          valueProvider = null,
          label = disciplineLabel,
          labelResId = disciplineLabelResId,
          isTableCell = true,
          userEntryValidationResult = ValidationResult.Success
        ),
        Data(
          renderData = FormFieldPresetSelectorViewModel.RenderData.DataLoaded(
            displayModels = disciplineDisplayModels,
            selectedKey = null,
            userEnteredValue = "Discipline 2",
          ),
          valueProvider = null,
          label = disciplineLabel,
          labelResId = disciplineLabelResId,
          isTableCell = true,
          userEntryValidationResult = ValidationResult.Fail(
            message = ValidationResultLocalizedString("Enter a discipline that does not already exist in the project")
          )
        ),
        Data(
          renderData = FormFieldPresetSelectorViewModel.RenderData.DataLoaded(
            displayModels = disciplineDisplayModels,
            selectedKey = null,
            userEnteredValue = "My discipline",
          ),
          valueProvider = null,
          label = disciplineLabel,
          labelResId = disciplineLabelResId,
          isTableCell = true,
          userEntryValidationResult = ValidationResult.Fail(
            message = ValidationResultLocalizedString("This entry is reserved and cannot be used")
          )
        ),
        Data(
          renderData = FormFieldPresetSelectorViewModel.RenderData.DataLoaded(
            displayModels = disciplineDisplayModels,
            selectedKey = null
          ),
          valueProvider = FormLayoutTableValueProvider.PRESETS,
          label = disciplineLabel,
          labelResId = disciplineLabelResId,
          isTableCell = true,
          userEntryValidationResult = ValidationResult.NothingToValidate
        ),
        Data(
          renderData = FormFieldPresetSelectorViewModel.RenderData.DataLoaded(
            displayModels = disciplineDisplayModels,
            selectedKey = "Discipline 3"
          ),
          valueProvider = FormLayoutTableValueProvider.PRESETS,
          label = disciplineLabel,
          labelResId = disciplineLabelResId,
          isTableCell = true,
          userEntryValidationResult = ValidationResult.NothingToValidate
        ),
        Data(
          renderData = FormFieldPresetSelectorViewModel.RenderData.Empty,
          valueProvider = FormLayoutTableValueProvider.COMPANIES,
          label = null,
          labelResId = null,
          isTableCell = true,
          userEntryValidationResult = ValidationResult.NothingToValidate
        ),
        Data(
          renderData = FormFieldPresetSelectorViewModel.RenderData.DataLoaded(
            displayModels = companyDisplayModels,
            selectedKey = null,
          ),
          valueProvider = FormLayoutTableValueProvider.COMPANIES,
          label = null,
          labelResId = null,
          isTableCell = true,
          userEntryValidationResult = ValidationResult.NothingToValidate
        ),
        Data(
          renderData = FormFieldPresetSelectorViewModel.RenderData.DataLoaded(
            displayModels = companyDisplayModels,
            selectedKey = "company2Uid",
          ),
          valueProvider = FormLayoutTableValueProvider.COMPANIES,
          label = null,
          labelResId = null,
          isTableCell = true,
          userEntryValidationResult = ValidationResult.NothingToValidate
        ),
        Data(
          renderData = FormFieldPresetSelectorViewModel.RenderData.Empty,
          valueProvider = FormLayoutTableValueProvider.ROLES,
          label = null,
          labelResId = null,
          isTableCell = true,
          userEntryValidationResult = ValidationResult.NothingToValidate
        ),
        Data(
          renderData = FormFieldPresetSelectorViewModel.RenderData.DataLoaded(
            displayModels = roleDisplayModels,
            selectedKey = null,
          ),
          valueProvider = FormLayoutTableValueProvider.ROLES,
          label = null,
          labelResId = null,
          isTableCell = true,
          userEntryValidationResult = ValidationResult.NothingToValidate
        ),
        Data(
          renderData = FormFieldPresetSelectorViewModel.RenderData.DataLoaded(
            displayModels = roleDisplayModels,
            selectedKey = "role1Uid",
          ),
          valueProvider = FormLayoutTableValueProvider.ROLES,
          label = null,
          labelResId = null,
          isTableCell = true,
          userEntryValidationResult = ValidationResult.NothingToValidate
        ),
      )
    }

  /**
   * One preview's inputs: renderData is the screen state, valueProvider is null or one of PRESETS,
   * COMPANIES or ROLES, and userEntryValidationResult is NothingToValidate, Success or Fail with a
   * localized message.
   */
  data class Data(
    val renderData: FormFieldPresetSelectorViewModel.RenderData,
    val valueProvider: FormLayoutTableValueProvider?,
    val label: String?,
    val labelResId: Int?,
    val isTableCell: Boolean,
    val userEntryValidationResult: ValidationResult
  )
}
