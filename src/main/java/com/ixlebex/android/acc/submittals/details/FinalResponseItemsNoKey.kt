package com.ixlebex.android.acc.submittals.details

class FinalResponseItemsNoKey(
    private val items: List<Any?>
) : Function1<Int, Any?> {
    // Reads the item but reports no content type.
    override fun invoke(index: Int): Any? {
        // The read keeps the bounds check, so an out-of-range index still throws.
        items[index]
        return null
    }
}
