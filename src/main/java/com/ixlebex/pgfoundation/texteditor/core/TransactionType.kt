package com.ixlebex.pgfoundation.texteditor.core

/**
 * The kind of mark change FormatTransaction applies: format marks from the toolbar, or a link
 * with the given href (an empty href removes the link).
 */
sealed class TransactionType {
    data object Format : TransactionType()

    data class Link(val href: String) : TransactionType()
}
