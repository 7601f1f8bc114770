package com.ixlebex.alloy.compose.widget.button

/**
 * With SOURCE retention the annotation is gone after compilation. It only marks Int values meant
 * to be Normal or Small.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class AlloyButtonSize {
    companion object {
        /**
         * Button size normal.
         */
        const val Normal: Int = 0

        /**
         * Button size small.
         */
        const val Small: Int = 1
    }
}
