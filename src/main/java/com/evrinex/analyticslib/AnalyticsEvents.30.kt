package com.evrinex.analyticslib

class AnalyticsEvents {
	data class MarkupCopy internal constructor(
		override val name: String,
		val entityId: String,
		val entityType: EntityType,
		val viewableType: ViewableType,
		val fileExtension: String,
		val toolId: ToolIdType,
		val copyMethod: CopyPasteMethod,
		val markupTypes: List<MarkupType>,
		val selectionCount: Int,
		val linkType: List<LinkEntityType>, // Maybe use set instead of list
		val featureBoundType: List<FeatureBoundType>
	) : AnalyticsEvent {
		/**
		 * Built once at construction. Typed fields are sent as their rawValue and lists as lists
		 * of rawValues.
		 */
		override val parameters = mapOf(
			"entity_id" to entityId,
			"entity_type" to entityType.rawValue,
			"viewable_type" to viewableType.rawValue,
			"file_extension" to fileExtension,
			"tool_id" to toolId.rawValue,
			"copy_method" to copyMethod.rawValue,
			"markup_types" to markupTypes.map { it.rawValue },
			"selection_count" to selectionCount,
			"link_type" to linkType.map { it.rawValue },
			"feature_bound_type" to featureBoundType.map { it.rawValue },
			"analyticsLib" to "0.1.278"
		)

		/**
		 * Declared after parameters, so that map is already built when freeze() runs. Property
		 * initializers and init blocks execute in declaration order.
		 */
		init {
			freeze()
		}

		/**
		 * Public entry point that pins the event name to "markup.copy". The primary constructor is
		 * internal, so other modules cannot pick a different name.
		 */
		constructor(
			entityId: String,
			entityType: EntityType,
			viewableType: ViewableType,
			fileExtension: String,
			toolId: ToolIdType,
			copyMethod: CopyPasteMethod,
			markupTypes: List<MarkupType>,
			selectionCount: Int,
			linkType: List<LinkEntityType>,
			featureBoundType: List<FeatureBoundType>
		) : this(
			"markup.copy",
			entityId,
			entityType,
			viewableType,
			fileExtension,
			toolId,
			copyMethod,
			markupTypes,
			selectionCount,
			linkType,
			featureBoundType
		)
	}

	data class MarkupCreate internal constructor(
		override val name: String,
		val entityId: String,
		val entityType: EntityType,
		val viewableType: ViewableType,
		val fileExtension: String,
		val toolId: ToolIdType,
		val markupId: UUIDParameterRepresentable,
		val markupType: MarkupType,
		val createMethod: CreateMethod,
		val fillColor: Color,
		val strokeColor: Color,
		val featureBoundType: FeatureBoundType?
	) : AnalyticsEvent {
		/**
		 * When featureBoundType is null, the key stays in the map with a null value rather than
		 * being left out.
		 */
		override val parameters = mapOf(
			"entity_id" to entityId,
			"entity_type" to entityType.rawValue,
			"viewable_type" to viewableType.rawValue,
			"file_extension" to fileExtension,
			"tool_id" to toolId.rawValue,
			"markup_id" to markupId.rawValue,
			"markup_type" to markupType.rawValue,
			"create_method" to createMethod.rawValue,
			"fill_color" to fillColor.rawValue,
			"stroke_color" to strokeColor.rawValue,
			"feature_bound_type" to featureBoundType?.rawValue,
			"analyticsLib" to "0.1.278"
		)

		init {
			freeze()
		}

		/**
		 * Pins the event name to "markup.create".
		 */
		constructor(
			entityId: String,
			entityType: EntityType,
			viewableType: ViewableType,
			fileExtension: String,
			toolId: ToolIdType,
			markupId: UUIDParameterRepresentable,
			markupType: MarkupType,
			createMethod: CreateMethod,
			fillColor: Color,
			strokeColor: Color,
			featureBoundType: FeatureBoundType?
		) : this(
			"markup.create",
			entityId,
			entityType,
			viewableType,
			fileExtension,
			toolId,
			markupId,
			markupType,
			createMethod,
			fillColor,
			strokeColor,
			featureBoundType
		)
	}
}
