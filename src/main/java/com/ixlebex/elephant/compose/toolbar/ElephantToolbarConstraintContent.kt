/*
 * Builds a collapsible toolbar inside a ConstraintLayout scope supplied by the caller, from three
 * references: the item content, a divider and a collapse/expand button. On tablet the constraints
 * link these pieces top to bottom; on phone they link start to end, with the button at the
 * parent's end. The shared isExpandedState flag, flipped by the button, drives both the content
 * animation and whether the divider is drawn. Each composition resets the scope and creates fresh
 * references, then compares the helpers hash code with its earlier value so that onHelpersChanged
 * fires only on a change.
 */
package com.ixlebex.elephant.compose.toolbar

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Visibility
import com.ixlebex.elephant.compose.theme.Theme

/**
 * Returns the constraint block for the content. On tablet it spans from the parent's top to the
 * divider's top and is centred horizontally; on phone it spans from the parent's start to the
 * divider's start and is centred vertically.
 */
private fun contentConstraint(
    isTablet: Boolean,
    dividerRef: ConstrainedLayoutReference,
): ConstrainScope.() -> Unit {
    return {
        if (isTablet) {
            top.linkTo(parent.top)
            bottom.linkTo(dividerRef.top)
            centerHorizontallyTo(parent)
        } else {
            start.linkTo(parent.start)
            end.linkTo(dividerRef.start)
            centerVerticallyTo(parent)
        }

        visibility = Visibility.Visible
    }
}

/**
 * Places the tablet divider just below the collapse button at the parent's start edge. Its
 * modifier makes it 1.dp high and toolbarSize wide, so it forms a horizontal rule.
 */
private fun dividerConstraintTablet(collapseBtnRef: ConstrainedLayoutReference): ConstrainScope.() -> Unit {
    return {
        top.linkTo(collapseBtnRef.bottom)
        start.linkTo(parent.start)
        visibility = Visibility.Visible
    }
}

/**
 * Places the phone divider between the content's end and the button's start, pinned to the
 * parent's top. Its modifier makes it 1.dp wide and toolbarSize high, so it forms a vertical rule.
 */
private fun dividerConstraintPhone(
    contentRef: ConstrainedLayoutReference,
    collapseBtnRef: ConstrainedLayoutReference,
): ConstrainScope.() -> Unit {
    return {
        start.linkTo(contentRef.end)
        end.linkTo(collapseBtnRef.start)
        top.linkTo(parent.top)
        visibility = Visibility.Visible
    }
}

/**
 * Vertical centring is the same for both form factors. On tablet the button lines up with the
 * content column; on phone it sits at the parent's end edge.
 */
private fun collapseButtonConstraint(
    isTablet: Boolean,
    contentRef: ConstrainedLayoutReference,
): ConstrainScope.() -> Unit {
    return {
        centerVerticallyTo(parent)
        if (isTablet) {
            centerHorizontallyTo(contentRef)
        } else {
            end.linkTo(parent.end)
        }
        visibility = Visibility.Visible
    }
}

/**
 * isExpandedState is read and written here but owned by the caller, so the caller sees every
 * toggle made by the button.
 */
class ElephantToolbarConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val isTablet: Boolean,
    private val data: List<ToolbarItemData>,
    private val isExpandedState: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke() {
        with(scope) {
            // Read before reset so the check at the end can tell whether this composition's setup
            // changed the helpers hash code.
            val previousHelpersHashCode = helpersHashCode
            // createRefs each time we recompose
            reset()

            val (
                contentRef: ConstrainedLayoutReference,
                dividerRef: ConstrainedLayoutReference,
                collapseBtnRef: ConstrainedLayoutReference,
            ) = createRefs()

            AnimatedContent(
                modifier = Modifier.constrainAs(
                    ref = contentRef,
                    constrainBlock = remember(isTablet, dividerRef) {
                        contentConstraint(isTablet, dividerRef)
                    },
                ),
                targetState = isExpandedState.value,
                label = "",
            ) { isExpanded ->
                // Collapsed shows no items, as in ElephantToolbar.
                if (isExpanded) {
                    ElephantToolbarExpandedContent(
                        isTablet = isTablet,
                        data = data,
                    )
                }
            }

            // don't render the collapse chevron unless there's more than 1 action
            if (data.size > 1) {
                // The button's click flips the shared flag, which drives both the content
                // animation above and whether the divider below is drawn.
                ToolbarCollapseExpandButton(
                    modifier = Modifier.constrainAs(
                        ref = collapseBtnRef,
                        constrainBlock = remember(isTablet, contentRef) {
                            collapseButtonConstraint(
                                isTablet = isTablet,
                                contentRef = contentRef,
                            )
                        },
                    ),
                    isTablet = isTablet,
                    isExpanded = isExpandedState.value,
                    onClick = remember { { isExpandedState.value = !isExpandedState.value } },
                )

                // The divider appears only when the toolbar is expanded and has at least two
                // items. With one item there is no button and no divider, but the content still
                // follows isExpandedState.
                if (isExpandedState.value) {
                    if (isTablet) {
                        Divider(
                            modifier = Modifier
                                .constrainAs(
                                    ref = dividerRef,
                                    constrainBlock = remember(collapseBtnRef) {
                                        dividerConstraintTablet(
                                            collapseBtnRef = collapseBtnRef,
                                        )
                                    },
                                )
                                .height(1.dp)
                                .width(Theme.dimensions.toolbarSize),
                        )
                    } else {
                        Divider(
                            modifier = Modifier
                                .constrainAs(
                                    ref = dividerRef,
                                    constrainBlock = remember(contentRef, collapseBtnRef) {
                                        dividerConstraintPhone(
                                            contentRef = contentRef,
                                            collapseBtnRef = collapseBtnRef,
                                        )
                                    },
                                )
                                .width(1.dp)
                                .height(Theme.dimensions.toolbarSize),
                        )
                    }
                }
            }

            // notify the layout when the helpers changed during this composition
            if (helpersHashCode != previousHelpersHashCode) {
                onHelpersChanged()
            }
        }
    }
}
