/*
 * Builds the typed navigation requests that leave the form-instance screen, plus one that reopens
 * the same screen. Each private data class pairs a single action id from R.id with the values that
 * action must carry, and packs those values into a Bundle under fixed string keys whenever its
 * arguments are read. Callers cannot reach the classes directly; they call the matching companion
 * function, which returns the plain NavDirections interface. The receiving screen has to read the
 * same key strings, because a value stored under a different key is simply not found there.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixlebex.android.forms.R

/**
 * The private constructor means this class only groups its companion factories and is never
 * instantiated.
 */
class FormInstanceScreenFragmentDirections private constructor() {
  /**
   * The destination receives the instance and template identifiers under keys that match the
   * property names.
   */
  private data class ActionFormInstanceScreenFragmentToSearchableMemberDialogFragmentAcc(
    public val formInstanceUid: String,
    public val formTemplateUid: String
  ) : NavDirections {
    /**
     * actionId sits in the class body rather than the constructor, so the data-class equals,
     * hashCode and toString consider only the carried values.
     */
    public override val actionId: Int = R.id.action_formInstanceScreenFragment_to_searchableMemberDialogFragmentAcc

    public override val arguments: Bundle
      /**
       * The suppression only silences a lint check and does not change what the getter returns.
       */
      @SuppressWarnings("CheckResult")
      get() {
        // A new Bundle is built on every read, so changing one returned Bundle has no effect on
        // later reads.
        val result = Bundle()
        result.putString("formInstanceUid", this.formInstanceUid)
        result.putString("formTemplateUid", this.formTemplateUid)
        return result
      }
  }

  /**
   * The three UID lists are arrays, so the data-class equals compares array references: two
   * instances built from distinct arrays with the same contents are not equal.
   */
  private data class ActionFormInstanceScreenFragmentToFormUserRoleCompanyDialogFragmentAcc(
    public val userUids: Array<String>,
    public val roleUids: Array<String>,
    public val companyUids: Array<String>,
    public val assigneeType: String?,
    public val assigneeOxygenUid: String?,
    public val formSectionUid: String?,
    public val formSectionNumber: Int
  ) : NavDirections {
    public override val actionId: Int = R.id.action_formInstanceScreenFragment_to_formUserRoleCompanyDialogFragmentAcc

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putStringArray("userUids", this.userUids)
        result.putStringArray("roleUids", this.roleUids)
        result.putStringArray("companyUids", this.companyUids)
        // The three nullable strings are still written when null, so each key is present in the
        // Bundle with a null value rather than missing.
        result.putString("assigneeType", this.assigneeType)
        result.putString("assigneeOxygenUid", this.assigneeOxygenUid)
        result.putString("formSectionUid", this.formSectionUid)
        // formSectionNumber is a non-null Int, so the key is always present and there is no null
        // sentinel for it.
        result.putInt("formSectionNumber", this.formSectionNumber)
        return result
      }
  }

  /**
   * All seven identifiers are non-null strings, so every key always holds a real value.
   */
  private data class ActionFormInstanceScreenFragmentToTableRowEditorFragmentAcc(
    public val formInstanceUid: String,
    public val formTableRowUid: String,
    public val formLayoutUid: String,
    public val formLayoutSectionItemUid: String,
    public val formTemplateUid: String,
    public val formIdentifier: String,
    public val formFieldUid: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_formInstanceScreenFragment_to_tableRowEditorFragmentAcc

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("formInstanceUid", this.formInstanceUid)
        result.putString("formTableRowUid", this.formTableRowUid)
        result.putString("formLayoutUid", this.formLayoutUid)
        result.putString("formLayoutSectionItemUid", this.formLayoutSectionItemUid)
        result.putString("formTemplateUid", this.formTemplateUid)
        result.putString("formIdentifier", this.formIdentifier)
        result.putString("formFieldUid", this.formFieldUid)
        return result
      }
  }

  /**
   * This is the only action here that carries a Boolean, which tells the question screen whether
   * it may edit.
   */
  private data class ActionFormInstanceScreenFragmentToFormQuestionScreenFragment(
    public val formInstanceUid: String,
    public val formTemplateUid: String,
    public val formLayoutSectionItemUid: String,
    public val formIdentifier: String,
    public val isEditable: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.action_formInstanceScreenFragment_to_formQuestionScreenFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("formInstanceUid", this.formInstanceUid)
        result.putString("formTemplateUid", this.formTemplateUid)
        result.putString("formLayoutSectionItemUid", this.formLayoutSectionItemUid)
        result.putString("formIdentifier", this.formIdentifier)
        // putBoolean stores a primitive, so the key holds true or false and never null.
        result.putBoolean("isEditable", this.isEditable)
        return result
      }
  }

  /**
   * Unlike the other actions, this one names its first value formNativeFormUid instead of
   * formInstanceUid, and the Bundle key follows that name.
   */
  private data class ActionFormInstanceScreenFragmentToSectionStatusDetailsScreenFragment(
    public val formNativeFormUid: String,
    public val formLayoutUid: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_formInstanceScreenFragment_to_sectionStatusDetailsScreenFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("formNativeFormUid", this.formNativeFormUid)
        result.putString("formLayoutUid", this.formLayoutUid)
        return result
      }
  }

  /**
   * The signature screen receives the form instance and the single field that the signature
   * belongs to.
   */
  private data class ActionFormInstanceScreenFragmentToFormSignatureScreenFragment(
    public val formInstanceUid: String,
    public val formFieldUid: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_formInstanceScreenFragment_to_formSignatureScreenFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("formInstanceUid", this.formInstanceUid)
        result.putString("formFieldUid", this.formFieldUid)
        return result
      }
  }

  /**
   * The comment screen is identified by instance, layout and form identifier, and carries no
   * template UID.
   */
  private data class ActionFormInstanceScreenFragmentToFormCentralCommentScreenFragment(
    public val formInstanceUid: String,
    public val formLayoutUid: String,
    public val formIdentifier: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_formInstanceScreenFragment_to_formCentralCommentScreenFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("formInstanceUid", this.formInstanceUid)
        result.putString("formLayoutUid", this.formLayoutUid)
        result.putString("formIdentifier", this.formIdentifier)
        return result
      }
  }

  /**
   * This action carries one value, sourceId, which is the only key in its Bundle.
   */
  private data class ActionFormInstanceScreenFragmentToFormFieldPresetSelectorFragmentAcc(
    public val sourceId: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_formInstanceScreenFragment_to_formFieldPresetSelectorFragmentAcc

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("sourceId", this.sourceId)
        return result
      }
  }

  /**
   * Navigates from the form-instance screen back to itself, so the screen can be reopened for
   * another instance UID.
   */
  private data class ActionFormInstanceScreenFragmentSelf(
    public val instanceUid: String,
    public val formReferenceDataBase64Encoded: String? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_formInstanceScreenFragment_self

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("instanceUid", this.instanceUid)
        // When the default null is kept, the Bundle still contains formReferenceDataBase64Encoded
        // mapped to null.
        result.putString("formReferenceDataBase64Encoded", this.formReferenceDataBase64Encoded)
        return result
      }
  }

  /**
   * These functions are the only public way to build the actions, and each returns NavDirections
   * so the concrete class stays private.
   */
  public companion object {
    public fun actionFormInstanceScreenFragmentToSearchableMemberDialogFragmentAcc(
      formInstanceUid: String,
      formTemplateUid: String
    ): NavDirections =
        ActionFormInstanceScreenFragmentToSearchableMemberDialogFragmentAcc(formInstanceUid,
        formTemplateUid)

    /**
     * Passes every argument through unchanged. For example, three empty arrays, three nulls and 3
     * give a Bundle with seven keys: three empty arrays, three null strings and formSectionNumber
     * = 3.
     */
    public fun actionFormInstanceScreenFragmentToFormUserRoleCompanyDialogFragmentAcc(
      userUids: Array<String>,
      roleUids: Array<String>,
      companyUids: Array<String>,
      assigneeType: String?,
      assigneeOxygenUid: String?,
      formSectionUid: String?,
      formSectionNumber: Int
    ): NavDirections =
        ActionFormInstanceScreenFragmentToFormUserRoleCompanyDialogFragmentAcc(userUids, roleUids,
        companyUids, assigneeType, assigneeOxygenUid, formSectionUid, formSectionNumber)

    /**
     * Argument order matches the class constructor. Swapping two of these same-typed strings would
     * compile but send each value under the wrong key.
     */
    public fun actionFormInstanceScreenFragmentToTableRowEditorFragmentAcc(
      formInstanceUid: String,
      formTableRowUid: String,
      formLayoutUid: String,
      formLayoutSectionItemUid: String,
      formTemplateUid: String,
      formIdentifier: String,
      formFieldUid: String
    ): NavDirections =
        ActionFormInstanceScreenFragmentToTableRowEditorFragmentAcc(formInstanceUid,
        formTableRowUid, formLayoutUid, formLayoutSectionItemUid, formTemplateUid, formIdentifier,
        formFieldUid)

    /**
     * isEditable comes last, after the four identifiers, matching the constructor order.
     */
    public fun actionFormInstanceScreenFragmentToFormQuestionScreenFragment(
      formInstanceUid: String,
      formTemplateUid: String,
      formLayoutSectionItemUid: String,
      formIdentifier: String,
      isEditable: Boolean
    ): NavDirections =
        ActionFormInstanceScreenFragmentToFormQuestionScreenFragment(formInstanceUid,
        formTemplateUid, formLayoutSectionItemUid, formIdentifier, isEditable)

    /**
     * The first parameter feeds the formNativeFormUid key, not a formInstanceUid key.
     */
    public fun actionFormInstanceScreenFragmentToSectionStatusDetailsScreenFragment(
      formNativeFormUid: String,
      formLayoutUid: String
    ): NavDirections =
        ActionFormInstanceScreenFragmentToSectionStatusDetailsScreenFragment(formNativeFormUid,
        formLayoutUid)

    /**
     * The result carries exactly two keys, formInstanceUid and formFieldUid.
     */
    public fun actionFormInstanceScreenFragmentToFormSignatureScreenFragment(
      formInstanceUid: String,
      formFieldUid: String
    ): NavDirections =
        ActionFormInstanceScreenFragmentToFormSignatureScreenFragment(formInstanceUid, formFieldUid)

    /**
     * The result carries exactly three keys, one for each parameter.
     */
    public fun actionFormInstanceScreenFragmentToFormCentralCommentScreenFragment(
      formInstanceUid: String,
      formLayoutUid: String,
      formIdentifier: String
    ): NavDirections =
        ActionFormInstanceScreenFragmentToFormCentralCommentScreenFragment(formInstanceUid,
        formLayoutUid, formIdentifier)

    /**
     * A single-argument factory whose result holds only sourceId.
     */
    public fun actionFormInstanceScreenFragmentToFormFieldPresetSelectorFragmentAcc(sourceId: String):
        NavDirections = ActionFormInstanceScreenFragmentToFormFieldPresetSelectorFragmentAcc(sourceId)

    /**
     * The default of null repeats the class default, so callers may pass only instanceUid.
     */
    public fun actionFormInstanceScreenFragmentSelf(instanceUid: String,
        formReferenceDataBase64Encoded: String? = null): NavDirections =
        ActionFormInstanceScreenFragmentSelf(instanceUid, formReferenceDataBase64Encoded)
  }
}
