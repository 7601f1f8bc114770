/*
 * Turns native calls into JavaScript calls on the ClientBridge receiver. Each public method wraps
 * its values in a JS.Argument whose JS.Type must equal the parameter type declared in Methods. It
 * then passes a JS.Invocation and the generator to the executor, which builds and runs the JS
 * string.
 */
package com.ixlebex.android.bim.bridge

private const val CLIENT_BRIDGE = "ClientBridge"

class ClientBridge (
    private val jsExecutor: JS.Executor,
    private val jsGenerator: JS.Generator
) {

    fun loadInitialState (
        manifestUrl: String,
        initialViewable: String? = null
    ) {
        // initialViewable may be null. The platform is always android, and usesNativeModals keeps
        // its default of false.
        executeSingleArgMethod(
            Methods.loadInitialState,
            JS.Argument(
                Types.loadModelStateType,
                LoadModelState(
                    manifestUrl,
                    initialViewable,
                    Platform.android
                )
            )
        )
    }

    fun selectModelId (
        id: Long
    ) {
        // Sends the id as a one-element array, then makes a separate zero-argument zoomToSelection
        // call, so two JS strings run in that order.
        executeSingleArgMethod(
            Methods.setSelectedIds,
            JS.Argument(
                Types.selectedIdsType,
                longArrayOf(id)
            )
        )

        executeZeroArgMethod(Methods.zoomToSelection)
    }

    private fun executeZeroArgMethod (
        method: JS.Method
    ) {
        jsExecutor.executeJS(JS.Invocation(method), jsGenerator)
    }

    private fun executeSingleArgMethod (
        method: JS.Method,
        argument: JS.Argument
    ) {
        jsExecutor.executeJS(JS.Invocation(method, listOf(argument)), jsGenerator)
    }

    data class LoadModelState (
        val manifestUrl: String,
        val initialViewable: String?,
        val platform: Platform,
        val usesNativeModals: Boolean = false
    )

    enum class ViewerMode {
        F2D, SVF
    }

    enum class Platform {
        android
    }

    object Types {
        val viewerModeType: JS.Type = JS.Type.toType(ViewerMode::class)
        val loadModelStateType: JS.Type = JS.Type.toType(LoadModelState::class)
        /**
         * The generator compares value.javaClass.kotlin with klass exactly, so values must be
         * LongArray, as longArrayOf gives. With no serializer, Jackson writes an id of 42 as [42].
         */
        val selectedIdsType: JS.Type = JS.Type.toType(LongArray::class)
    }

    object Methods {
        val loadInitialState: JS.Method = singleParamMethod(
            "loadInitialState",
            "initialState",
            Types.loadModelStateType
        )

        val loadModel: JS.Method = singleParamMethod(
            "loadModel",
            "svfUrl",
            JS.Type.string
        )

        val setPlatform: JS.Method = singleParamMethod(
            "setPlatform",
            "platform",
            JS.Type.string
        )

        /**
         * The JS name is setSelectedItemIds, not the Kotlin property name.
         */
        val setSelectedIds: JS.Method = singleParamMethod("setSelectedItemIds", "itemIds", Types.selectedIdsType)

        val zoomToSelection: JS.Method = zeroParamMethod("zoomToSelection")

        /**
         * With the CLIENT_BRIDGE receiver this generates "ClientBridge.zoomToSelection()".
         */
        private fun zeroParamMethod (name: String): JS.Method = JS.Method(name, emptyList(), CLIENT_BRIDGE)

        /**
         * paramNullability defaults to false, so the generator rejects a null value for these
         * parameters.
         */
        private fun singleParamMethod (
            name: String,
            paramName: String,
            paramType: JS.Type,
            paramNullability: Boolean = false
        ): JS.Method = JS.Method(
            name,
            listOf(JS.Parameter(paramName, paramType, paramNullability)),
            CLIENT_BRIDGE
        )
    }
}
