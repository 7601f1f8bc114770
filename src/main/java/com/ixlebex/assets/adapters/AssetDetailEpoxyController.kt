/*
 * Builds the asset-detail form for an Epoxy list from the loaded asset and the list of status
 * options. It turns edits, taps and picker selections into Actions sent to the Mobius view model.
 * buildModels stores the custom-attribute definitions and the parsed value map in fields.
 * dispatchCustomAttributePushOperation reads those fields when a custom-attribute field reports a
 * change, so a build must have run before such a change can be turned into an action. onModelBound
 * sets each row's padding according to its model type.
 */
package com.ixlebex.assets.adapters

import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetStatusModel
import android.content.Context
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.Typed2EpoxyController
import com.ixlebex.android.components.epoxy.TextFieldEpoxyModel_
import com.ixlebex.android.components.navigation.facades.AssetDetailFacade.AssetDetailsEmbedder
import com.ixlebex.android.components.utils.getCategoryGraph
import com.ixlebex.android.components.utils.getLocationGraph
import com.ixlebex.assets.R
import com.ixlebex.assets.interfaces.DatesDelegate
import com.ixlebex.assets.models.epoxy.StatusDropdownEpoxyModel_
import com.ixlebex.assets.models.epoxy.systems.SystemItemEpoxyModel
import com.ixlebex.assets.models.epoxy.systems.SystemItemEpoxyModel_
import com.ixlebex.assets.models.epoxy.systems.SystemTitleSectionEpoxyModel
import com.ixlebex.assets.models.epoxy.systems.SystemTitleSectionEpoxyModel_
import com.ixlebex.assets.models.mobius.Action
import com.ixlebex.assets.utils.checkNewValueType
import com.ixlebex.assets.utils.CustomAttributesEpoxyHelper
import com.ixlebex.assets.viewmodels.AssetsHomeMobius
import com.ixlebex.assets.widgets.DropdownStatusItem
import com.ixlebex.pgfoundation.assets.models.CompleteAssetInfo
import com.ixlebex.pgfoundation.feature.assets.CustomAttributesHelper
import com.ixlebex.pgfoundation.feature.assets.models.asset.CustomAttributeValueWrapper
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCustomAttributeModel

/**
 * Because canEditAssetDetails is a var, changing it only affects rows built afterwards. The rows
 * show the new value on the next buildModels, which Typed2EpoxyController runs after setData.
 */
class AssetDetailEpoxyController(
    private val context: Context,
    private val viewModel: AssetsHomeMobius,
    private val customAttributesHelper: CustomAttributesHelper,
    datesDelegate: DatesDelegate,
    var canEditAssetDetails: Boolean = false,
    val customAttributesEpoxyHelper: CustomAttributesEpoxyHelper,
    val itemsSpacing: Int,
    val embedder: AssetDetailsEmbedder? = null,
) : Typed2EpoxyController<CompleteAssetInfo?, List<DropdownStatusItem>?>(), DatesDelegate by datesDelegate {

    private var customAttributesJson: String? = null
    /**
     * These are the attribute definitions from the most recent build. They are used to look up an
     * attribute's dataType and to convert its new value.
     */
    private var assetCustomAttributes: List<GGAssetCustomAttributeModel>? = null
    /**
     * This holds the same map instance that the custom-attribute fields received in the last
     * build. The JSON for a change is built against it.
     */
    private var valuesMap: Map<String, CustomAttributeValueWrapper>? = null

    override fun buildModels(
        data: CompleteAssetInfo?,
        auxData: List<DropdownStatusItem>?,
    ) {
        customAttributesJson = data?.assetDetail?.customAttributes
        assetCustomAttributes = data?.customAttributes
        // This is null when there is no data. It is passed to every row and used as the assetId of
        // custom-attribute changes.
        val modelId = data?.assetDetail?.uid?.uidString

        add(TextFieldEpoxyModel_().apply {
            id("name")
            hint(context.getString(R.string.asset_name))
            description(data?.assetDetail?.clientAssetId)
            modelId(modelId)
            required(true)
            updateValueListener { id, _, newValue ->
                viewModel.action(Action.ChangeName(id!!, newValue!!))
            }
            canEdit(canEditAssetDetails)
            highlightLinks(false)
            maxTextLength(500)
        })

        add(TextFieldEpoxyModel_().apply {
            id("description")
            hint(context.getString(R.string.description))
            description(data?.assetDetail?.assetDescription)
            modelId(modelId)
            updateValueListener { id, _, newValue ->
                viewModel.action(Action.ChangeDescription(id!!, newValue!!))
            }
            canEdit(canEditAssetDetails)
            singleLine(false)
            maxTextLength(1000)
        })

        add(TextFieldEpoxyModel_().apply {
            id("category")
            val category = data?.assetDetail?.category
            val categoryGraph = category.getCategoryGraph(context)
            hint(context.getString(R.string.asset_category))
            description(categoryGraph)
            endDrawable(R.drawable.ic_chevron_down)
            enableEdition(false)
            clickListener { viewModel.action(Action.ShowCategoryPicker) }
            canEdit(canEditAssetDetails)
        })

        add(StatusDropdownEpoxyModel_().apply {
            id("status")
            val statusLabel = data?.assetDetail?.status?.label
            // When the label is null or empty, the row shows the generic "Status" string in place
            // of a value.
            val statusText = if (statusLabel.isNullOrEmpty()) {
                context.getString(R.string.status)
            } else {
                statusLabel
            }
            val statusColor = data?.assetDetail?.status?.color
            hintText(context.getString(R.string.status))
            text(statusText)
            color(statusColor)
            // The popup is rebuilt on every build from auxData, using an empty list when auxData
            // is null. A selection that is not a GGAssetStatusModel is ignored.
            listPopupWindow(
                customAttributesEpoxyHelper.buildStatusPopupWindow(
                    auxData ?: listOf()
                ) { selected ->
                    // The popup passes the selected row's status model.
                    (selected as? GGAssetStatusModel)?.let { viewModel.action(Action.ChangeStatus(it)) }
                }
            )
            canEdit(canEditAssetDetails)
        })

        add(TextFieldEpoxyModel_().apply {
            id("location")
            val location = data?.assetDetail?.location
            val locationGraph = location.getLocationGraph(context)
            hint(context.getString(R.string.location))
            description(locationGraph)
            endDrawable(R.drawable.ic_chevron_down)
            enableEdition(false)
            clickListener { viewModel.action(Action.ShowLocationPicker) }
            canEdit(canEditAssetDetails)
        })

        // The linked-sheet row is left out when the details are embedded in the sheet viewer.
        if (embedder != AssetDetailsEmbedder.SheetViewer) {
            // For 0 markups the row shows the "no linked sheets" text, and for 1 it shows that
            // placement's display name. For 3 it shows the multiple-sheets string formatted with
            // 3. A null list also falls back to "no linked sheets".
            val description = data?.assetMarkupModels?.let {
                when (it.size) {
                    0 -> {
                        context.getString(R.string.assets_no_linked_sheets)
                    }
                    1 -> {
                        it.first().getPlacementDisplayName()
                    }
                    else -> {
                        context.getString(R.string.assets_multiple_linked_sheets, data.assetMarkupModels?.size)
                    }
                }
            } ?: let {
                context.getString(R.string.assets_no_linked_sheets)
            }
            add(TextFieldEpoxyModel_().apply {
                id("sheet")
                hint(context.getString(R.string.asset_linked_sheet))
                description(description)
                enableEdition(false)
                // canEdit is only forced off when the user can't edit and there are no linked
                // sheets. Otherwise it is never set here, so a read-only user who has linked
                // sheets can still tap through to the sheet selector.
                if (!canEditAssetDetails && (data?.assetMarkupModels.isNullOrEmpty())) {
                    canEdit(false)
                }
                clickListener { viewModel.action(Action.OpenSheetSelector) }
            })
        }

        add(TextFieldEpoxyModel_().apply {
            id("barcode")
            hint(context.getString(R.string.barcode))
            description(data?.assetDetail?.barcode)
            endDrawable(R.drawable.ic_qr_barcode)
            enableEdition(false)
            clickListener { viewModel.action(Action.EditBarcodeClicked) }
            canEdit(canEditAssetDetails)
            maxTextLength(500)
        })

        // custom attributes
        val json = data?.assetDetail?.customAttributes ?: ""
        // With no data, both the JSON and the definition list are empty, so parsing gets empty
        // inputs.
        val customAttributes = data?.customAttributes ?: emptyList()

        val map = customAttributesHelper.parseValuesOfAttributes(json, customAttributes)
        // This makes a mutable copy that the field helper can use. The same instance is kept in
        // valuesMap below, so later pushes see the map these fields were given.
        val mutableMap = map.toMutableMap()

        // One field is added per attribute definition. The push lambda drops its last two
        // arguments and uses this build's modelId. A scan request sends the attribute's name, or
        // an empty string when the attribute is null, together with 0.
        data?.customAttributes?.forEach { item ->
            customAttributesEpoxyHelper.addCustomAttributeField(
                epoxyController = this,
                customAttribute = item,
                valuesMap = mutableMap,
                assetId = modelId,
                dispatchCustomAttributePushOperation = { caName: String, value: Any, _: String?, _: Int? ->
                    dispatchCustomAttributePushOperation(caName, value, modelId)
                },
                rightOptionsClickListener = { ca ->
                    viewModel.action(Action.ScanForCustomAttribute(ca?.name ?: "", 0))
                }
            )
        }
        // This is assigned after every field has been added. A push builds its JSON from this map.
        valuesMap = mutableMap

        // Linked Systems
        if (!data?.linkedSystems.isNullOrEmpty()) {
            // The section header is added only when at least one linked system exists.
            add(SystemTitleSectionEpoxyModel_().apply {
                id("systemTitleSection")
            })
            data?.linkedSystems?.forEachIndexed { index, system ->
                add(SystemItemEpoxyModel_().apply {
                    // Each row's id is the system's uid string, so that Epoxy can tell rows apart
                    // between builds.
                    id(system.uid.uidString)
                    system(system)
                    // Every row except the last gets a divider. For example, with 3 systems,
                    // indices 0 and 1 show one and index 2 does not.
                    showDivider(index != data.linkedSystems?.lastIndex)
                    onClickListener {
                        viewModel.action(Action.OpenSystemFromAsset(systemUid = system.uid))
                    }
                })
            }
        }
    }

    /**
     * First the value is converted to the attribute's type. Then the attribute's dataType is
     * found, and the method returns silently if the map or definitions are missing or no dataType
     * is found. After that, the asset's full new custom-attribute JSON is built. That JSON string,
     * not the single value, is dispatched as the action's value, and a null result dispatches
     * nothing.
     */
    private fun dispatchCustomAttributePushOperation(
        customAttributeName: String,
        value: Any,
        id: String?,
    ) {
        val newValue = getNewCustomAttributeSelectedValue(customAttributeName, value)
        val map = valuesMap
        val customAttributes = assetCustomAttributes
        // This takes the dataType of the first definition with a matching name. It is empty when
        // no definition matches.
        val dataType = customAttributes?.firstOrNull { attr -> attr.name == customAttributeName }?.dataType ?: ""
        if (map == null || customAttributes == null || dataType.isEmpty()) return
        val optNewJsonValue = customAttributesHelper.buildNewJsonString(
            customAttributeName,
            newValue,
            map,
            customAttributes
        )
        optNewJsonValue?.let {
            viewModel.action(
                Action.ChangeCustomAttributeValue(
                    key = customAttributeName,
                    value = optNewJsonValue,
                    assetId = id,
                    type = dataType
                )
            )
        }
    }

    /**
     * The converted value from checkNewValueType is returned when definitions exist, a name
     * matches and the conversion is non-null. In every other case the raw value is passed through
     * unchanged.
     */
    private fun getNewCustomAttributeSelectedValue(customAttributeName: String, newValue: Any): Any {
        val customAttributes = assetCustomAttributes ?: return newValue
        val customAttribute = customAttributes.firstOrNull { i: GGAssetCustomAttributeModel ->
            i.name == customAttributeName
        } ?: return newValue
        return customAttribute.checkNewValueType(newValue, context) ?: newValue
    }

    override fun onModelBound(
        holder: EpoxyViewHolder,
        model: EpoxyModel<*>,
        position: Int,
        previouslyBoundModel: EpoxyModel<*>?
    ) {
        // System rows get horizontal padding only, so consecutive systems sit flush. The title
        // section keeps its own padding.
        if (model is SystemItemEpoxyModel) {
            holder.itemView.setPadding(itemsSpacing, 0, itemsSpacing, 0)
        } else if (model !is SystemTitleSectionEpoxyModel) {
            // Other rows get half the spacing above and below. With itemsSpacing 16 that is 8 + 8,
            // so neighbouring rows end up 16 apart. Integer division makes an odd 15 give 7.
            holder.itemView.setPadding(itemsSpacing, itemsSpacing / 2, itemsSpacing, itemsSpacing / 2)
        }
        // The padding is applied before super, on every bind, because Epoxy reuses view holders
        // across model types.
        super.onModelBound(holder, model, position, previouslyBoundModel)
    }
}
