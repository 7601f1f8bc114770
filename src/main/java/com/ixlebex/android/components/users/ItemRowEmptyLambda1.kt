package com.ixlebex.android.components.users

/** No-op callback used by ItemRow. */
object ItemRowEmptyLambda1 : Function0<Unit> {
    /**
     * Does nothing; being an object, every use shares one instance.
     */
    override fun invoke() {
    }
}
