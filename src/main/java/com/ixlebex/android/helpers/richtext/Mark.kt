package com.ixlebex.android.helpers.richtext

/**
 * To use nested lists with the [HtmlNestedListTagHandler], you need to rely on spans. These marks
 * record where a list item starts until its styling span is applied. By declaring this separate, we
 * can treat them the same but target only the custom spans we make here.
 */
internal interface Mark {
}
