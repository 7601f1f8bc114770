package com.ixlebex.pgfoundation.texteditor.core

/**
 * The kind of mark change FormatTransaction applies: format marks from the toolbar, or a link
 * with the given href (an empty href removes the link).
 */
sealed class TransactionType {
    data object Format : TransactionType()

    class Link(link: String) : TransactionType() {
        val href: String = link
    }
}
