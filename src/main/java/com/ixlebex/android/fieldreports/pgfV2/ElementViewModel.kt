package com.ixlebex.android.fieldreports.pgfV2

import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.alloy.R
import com.ixlebex.android.fieldreports.instanceV2.controller.BaseFormControllerViewModel
import com.ixlebex.android.fieldreports.pgf.PgfResources
import com.ixlebex.android.io.json.fieldreports.pgf.LayoutElementJson
import io.reactivex.disposables.CompositeDisposable

/**
 * ElementViewModel is responsible for serving up all data that is displayed to end user for a
 * [com.ixlebex.android.io.json.fieldreports.pgf.LayoutElementJson]. This is an abstract class
 * that is extended by various element types.
 */
abstract class ElementViewModel(
		val isEditableRelay: BehaviorRelay<Boolean>,
		protected val resources: Resources,
		protected val layoutElementJson: LayoutElementJson,
		private val labelPrefixInt: Int? = null
) : BaseFormControllerViewModel() {

	/**
	 * Subscriptions made for this element are collected here so they can be disposed of together.
	 */
	val compositeDisposable = CompositeDisposable()


  /**
   * Throws if the json has no schema, so every element shown must carry one.
   */
  open val identification: String
    get() = layoutElementJson.schema!!

	/**
	 * Label for this element with the prefix, i.e '3. What Day is it today'. The prefix is only added if
	 * [labelPrefixInt] is not null and [isShowingLabelPrefix] is true
	 */
	open fun label(): String {
		val builder = StringBuilder()
		if (labelPrefixInt != null && isShowingLabelPrefix) {
			builder.append(labelPrefixInt).append(". ")
		}
		builder.append(labelWithoutPrefix())
		return builder.toString()
	}

	/**
	 * If this should add a [label] prefix, i.e. the number "1. img_label" for elements that aren't within
	 * a matrix
	 */
	var isShowingLabelPrefix = true

	/**
	 * Translated "placeholder label" fetched from the json, if i18n is available it will
	 * use those translated strings to apply to the layout
	 */
	fun placeholderLabel(): String {
		return PgfResources.getString(
				resources,
				layoutElementJson.placeholderLabelI18n,
				layoutElementJson.placeholderLabel
		)
	}

	fun shortLabel(): String {
		return PgfResources.getString(
				resources,
				layoutElementJson.shortLabelI18n,
				layoutElementJson.shortLabel
		)
	}

	fun labelWithoutPrefix(): String {
		return PgfResources.getString(
				resources,
				layoutElementJson.labelI18n,
				layoutElementJson.label
		)
	}

	/**
	 * "description" text fetched from the json
	 */
	fun description(): String? {
		return layoutElementJson.description
	}

	open fun analyticsQuestionType(): String {
		// Throws when valueName is null. Subclasses such as the dropdown override this with a
		// fixed string and never read valueName.
		return layoutElementJson.valueName!!
	}

	/**
	 * This indicates if the element has a text area view for added a note, this should only return
	 * true for 'field' elements
	 */
	fun hasNotesSection(): Boolean {
		// Only a type of exactly "field" gives true; a null or any other type gives false.
		return "field" == layoutElementJson.type
	}

	/**
	 * Replace normal body text color with a color based on the [isEditable] state
	 */
	fun getAlloyOverrideTextColor(isEditable: Boolean): Int {
		return if (!isEditable) {
			ResourcesCompat.getColor(resources, R.color.charcoal_700, null)
		} else {
			ResourcesCompat.getColor(resources, R.color.charcoal_900, null)
		}
	}
}
