/*
 * Holds ten fixed composable lambdas, each drawing one drawer list row from hard-coded sample
 * data. One draws a ViewpointListItem, and nine draw ModelsListItem rows for folders, elements and
 * object data with differing trait sets, child flags and expansion. Each lambda is built once by
 * composableLambdaInstance when the object is first used, then reused. Every lambda checks
 * composer.skipping first, so a skippable pass jumps over its group instead of rebuilding the row.
 * All callbacks and context menu contents are empty, so the rows react to nothing.
 */
package com.ixlebex.elephant.compose.drawer

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Its members are internal vars, so any code in the same module reads these shared instances, and
 * each is created only once, when the object is initialised.
 */
internal object `ComposableSingletons$DrawerItemComposablesKt` {

    /**
     * Draws one unselected viewpoint row with a sample name and empty ids. The origin's center,
     * direction and up are all zero, and the position is at the origin.
     */
    internal var lambda_1 = composableLambdaInstance(
        key = -1057139941,
        tracked = false
    ) { composer: Composer, _: Int ->
        if (!composer.skipping) {
            // This body runs only when the composer cannot skip, and it emits the row fresh with
            // the fixed arguments below.
            ViewpointListItem(
                viewpoint = ViewpointModel(
                    name = "Viewpoint name here",
                    directoryId = "",
                    elementId = "",
                    origin = Viewpoint.Origin.ViewpointWith3dVector(
                        center = Point(
                            x = 0f, y = 0f, z = 0f
                        ), direction = Vector(x = 0f, y = 0f, z = 0f), up = Vector(x = 0f, y = 0f, z = 0f)
                    ),
                    position = Point(x = 0f, y = 0f, z = 0f)
                ), isSelected = false, onClick = { }, onOpenContextMenu = { }, contextMenuContent = { }
            )
        } else {
            // Skipping leaves this group's earlier output in place. Every lambda in this object
            // repeats the same branch.
            composer.skipToGroupEnd()
        }
    }

    /**
     * Draws a collapsed top-level Models folder row with the Group(0) and ContextMenu traits,
     * hasChildren true, indent 0 and an empty secondary text.
     */
    internal var lambda_2 = composableLambdaInstance(
        key = 907241695,
        tracked = false
    ) { composer: Composer, _: Int ->
        if (!composer.skipping) {
            ModelsListItem(
                id = "Models folder",
                primaryText = "Models",
                secondaryText = "",
                indentLevel = 0,
                traits = setOf(
                    ModelsListItemTrait.Group(0), ModelsListItemTrait.ContextMenu
                ),
                hasChildren = true,
                isExpanded = false,
                onNodeEvent = { },
                onOpenContextMenu = { },
                contextMenuContent = { }
            )
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Draws a collapsed Element row with children and the Properties and ContextMenu traits. Apart
     * from its id and labels, lambda_4 differs only by lacking Properties.
     */
    internal var lambda_3 = composableLambdaInstance(
        key = 2055199957,
        tracked = false
    ) { composer: Composer, _: Int ->
        if (!composer.skipping) {
            ModelsListItem(
                id = "Element with props",
                primaryText = "Element with props",
                secondaryText = "",
                indentLevel = 0,
                traits = setOf(
                    ModelsListItemTrait.Element, ModelsListItemTrait.Properties, ModelsListItemTrait.ContextMenu
                ),
                hasChildren = true,
                isExpanded = false,
                onNodeEvent = { },
                onOpenContextMenu = { },
                contextMenuContent = { }
            )
        } else {
            composer.skipToGroupEnd()
        }
    }

    internal var lambda_4 = composableLambdaInstance(
        key = -1439199335,
        tracked = false
    ) { composer: Composer, _: Int ->
        if (!composer.skipping) {
            ModelsListItem(
                id = "Element without props",
                primaryText = "Element without props",
                secondaryText = "",
                indentLevel = 0,
                traits = setOf(
                    ModelsListItemTrait.Element, ModelsListItemTrait.ContextMenu
                ),
                hasChildren = true,
                isExpanded = false,
                onNodeEvent = { },
                onOpenContextMenu = { },
                contextMenuContent = { }
            )
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Passes exactly the same arguments as lambda_4, so the two lambdas render identical rows.
     */
    internal var lambda_5 = composableLambdaInstance(
        key = 1066421051,
        tracked = false
    ) { composer: Composer, _: Int ->
        if (!composer.skipping) {
            ModelsListItem(
                id = "Element without props",
                primaryText = "Element without props",
                secondaryText = "",
                indentLevel = 0,
                traits = setOf(
                    ModelsListItemTrait.Element, ModelsListItemTrait.ContextMenu
                ),
                hasChildren = true,
                isExpanded = false,
                onNodeEvent = { },
                onOpenContextMenu = { },
                contextMenuContent = { }
            )
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Draws an ObjectData leaf row, since hasChildren is false, with no Properties trait. lambda_8
     * reuses the same id and labels but as an expanded parent.
     */
    internal var lambda_6 = composableLambdaInstance(
        key = -7937348,
        tracked = false
    ) { composer: Composer, _: Int ->
        if (!composer.skipping) {
            ModelsListItem(
                id = "ObjectData without props",
                primaryText = "ObjectData without props",
                secondaryText = "",
                indentLevel = 0,
                traits = setOf(ModelsListItemTrait.ObjectData, ModelsListItemTrait.ContextMenu),
                hasChildren = false,
                isExpanded = false,
                onNodeEvent = { },
                onOpenContextMenu = { },
                contextMenuContent = { }
            )
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Same ObjectData leaf as lambda_6, with the Properties trait added.
     */
    internal var lambda_7 = composableLambdaInstance(
        key = 459967124,
        tracked = false
    ) { composer: Composer, _: Int ->
        if (!composer.skipping) {
            ModelsListItem(
                id = "ObjectData with props",
                primaryText = "ObjectData with props",
                secondaryText = "",
                indentLevel = 0,
                traits = setOf(
                    ModelsListItemTrait.ObjectData, ModelsListItemTrait.Properties, ModelsListItemTrait.ContextMenu
                ),
                hasChildren = false,
                isExpanded = false,
                onNodeEvent = { },
                onOpenContextMenu = { },
                contextMenuContent = { }
            )
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Draws an expanded ObjectData parent. It is the only row here that passes numberOfChildren,
     * set to 47, and every other ModelsListItem call leaves that parameter at its default.
     */
    internal var lambda_8 = composableLambdaInstance(
        key = 759198340,
        tracked = false
    ) { composer: Composer, _: Int ->
        if (!composer.skipping) {
            ModelsListItem(
                id = "ObjectData without props",
                primaryText = "ObjectData without props",
                secondaryText = "",
                indentLevel = 0,
                traits = setOf(
                    ModelsListItemTrait.ObjectData, ModelsListItemTrait.ContextMenu
                ),
                hasChildren = true,
                isExpanded = true,
                onNodeEvent = { },
                onOpenContextMenu = { },
                contextMenuContent = { },
                numberOfChildren = 47
            )
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * The only row with a non-empty secondary text. It also has the widest trait set: Element,
     * Properties, ContextMenu, ContextMenuOpen and SyncedWithCurrentMetadata, on a leaf that is
     * not expanded.
     */
    internal var lambda_9 = composableLambdaInstance(
        key = -907473702,
        tracked = false
    ) { composer: Composer, _: Int ->
        if (!composer.skipping) {
            ModelsListItem(
                id = "Element without props",
                primaryText = "Element without props",
                secondaryText = "Level properly balanced",
                indentLevel = 0,
                traits = setOf(
                    ModelsListItemTrait.Element,
                    ModelsListItemTrait.Properties,
                    ModelsListItemTrait.ContextMenu,
                    ModelsListItemTrait.ContextMenuOpen,
                    ModelsListItemTrait.SyncedWithCurrentMetadata
                ),
                hasChildren = false,
                isExpanded = false,
                onNodeEvent = { },
                onOpenContextMenu = { },
                contextMenuContent = { }
            )
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Viewpoints folder row with the same traits and flags as the Models folder in lambda_2. Only
     * its id and primary text differ.
     */
    internal var lambda_10 = composableLambdaInstance(
        key = 594264187,
        tracked = false
    ) { composer: Composer, _: Int ->
        if (!composer.skipping) {
            ModelsListItem(
                id = "Viewpoints folder",
                primaryText = "Viewpoints",
                secondaryText = "",
                indentLevel = 0,
                traits = setOf(ModelsListItemTrait.Group(0), ModelsListItemTrait.ContextMenu),
                hasChildren = true,
                isExpanded = false,
                onNodeEvent = { },
                onOpenContextMenu = { },
                contextMenuContent = { }
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
