package com.ixlebex.android.bim.bridge

import com.fasterxml.jackson.databind.ObjectMapper
import kotlin.reflect.KClass
import timber.log.Timber

/**
 * Represents a type-safe way to transform native app calls into JS strings that get executed via the JS bridge.
 *
 * Using the [ClientBridge.loadInitialState] call as an example, we generate and call JS like so:
 *
 * (1) The user of the bridge will create a Kotlin object which represents the values passed into the method
 * (called [ClientBridge.LoadModelState]).
 *
 * (2) The user of the bridge then creates and builds an ([Invocation]), which is built from a [Method],
 * with the parameters fully named and typed, and the parameter values being provided and typed by an [Argument].
 *
 * (3) A [Generator] object consumes the fully populated [Invocation], validates [Argument] types and object
 * types, then transforms the data into a [String] that represents the valid JS method call.
 * The serialization of array objects is customizable by each param's [Type] individually.
 *
 * (4) An implementation of the [Executor] interface runs the generated JS string.
 */
class JS {
    interface Executor {
        fun executeJS(invocation: Invocation, generator: Generator) {
            // generate throws on an invalid invocation, so in that case nothing is logged or
            // executed.
            val jsString = generator.generate(invocation)
            Timber.d("Executing %s as %s", invocation, jsString)
            executeJS(jsString)
        }

        /**
         * Receives the complete call text, e.g. "ClientBridge.setSelectedItemIds([42])".
         */
        fun executeJS(jsString: String)
    }

    /**
     * Represents a full JS invocation.
     */
    data class Invocation(
        val method: Method,
        val arguments: List<Argument> = emptyList()
    )

    class Generator(private val objectMapper: ObjectMapper) {
        fun generate(invocation: Invocation): String {
            validateArgs(invocation)
            return serializeInvocation(invocation)
        }

        /**
         * Validates that every [Argument] can be used for its [Parameter].
         * Validation rules:
         * - Argument type is the proper [Parameter.Type]
         * - Argument value is not null when the [Parameter.nullability] == false
         * - Argument value type == the given [Parameter.Type.klass] (when the value is not null)
         */
        @Suppress("SameParameterValue")
        internal fun validateArgs(
            invocation: Invocation
        ) {
            val (method, arguments) = invocation
            // Iterates parameters, not arguments. Fewer arguments than parameters throws
            // IndexOutOfBoundsException. Extra arguments go unchecked but are still serialized.
            method.parameters.forEachIndexed { i, parameter ->
                val arg = arguments[i]
                if (!parameter.nullability && arg.value == null) {
                    error("Passed null value for non-nullable param")
                }

                // Type equality includes the serializer function, which lambdas compare by
                // reference. An argument should therefore reuse the parameter's Type instance
                // rather than build an equal-looking one. The class check is exact, so a subclass
                // instance fails.
                if (parameter.type != arg.type
                    || (arg.value != null && arg.value.javaClass.kotlin != parameter.type.klass)) {
                    error("Invalid type passed for parameter")
                }
            }
        }

        internal fun serializeInvocation(invocation: Invocation): String {
            val (method, arguments) = invocation
            // Arguments are joined with ", " in list order. A call with no arguments yields
            // "name()".
            val stringArgs = arguments.joinToString { arg ->
                serializeArg(arg)
            }
            return "${method.receiver}.${method.name}($stringArgs)"
        }

        private fun serializeArg(arg: Argument) = arg.type.serializerOrDefault()(arg.value)

        /**
         * Without a serializer, Jackson writes the value as JSON, and a null value becomes null. A
         * custom serializer also receives null values and must handle them.
         */
        private fun Type.serializerOrDefault(): (Any?) -> String = this.serializer
                ?: { value -> objectMapper.writeValueAsString(value) }
    }

    /**
     * A strongly typed wrapper around a given argument and it's associated type.
     */
    data class Argument(
        val type: Type,
        val value: Any?
    )

    /**
     * Represents the type and nullability of a given method parameter.
     * Creating a [Parameter] requires specifying a name, type, and nullability.
     */
    data class Parameter(
        val name: String,
        val type: Type,
        val nullability: Boolean
    )

    /**
     * Wrapper around a given kotlin class, with parameter serialization capabilities.
     *
     * An optional [serializer] can be given for a type. A clear example use case for [serializer]
     * is serializing a List of [Long]. If no [serializer] is given, the [ObjectMapper] injected into
     * the top level [Generator] is used to serialize the parameter with a [Jackson]'s default conventions for class serialization.
     * [Javascript] is very flexible with it's argument passing (for example, you can pass a string
     * when you meant to pass a number. It will just cast it implicitly). Having a serializer for
     * every different type greatly reduces the opportunity for runtime JS errors passing params between
     * the two contexts.
     */
    data class Type(
        val klass: KClass<out Any>,
        val serializer: ((Any?) -> String)?
    ) {
        companion object {
            /**
             * Leaving serializer null selects the Generator's ObjectMapper at serialization time.
             */
            fun toType(
                klass: KClass<out Any>,
                serializer: ((Any?) -> String)? = null
            ) = Type(klass, serializer)

            val boolean: Type = toType(Boolean::class)

            val number: Type = toType(Number::class)

            val string: Type = toType(String::class)
        }
    }

    /**
     * A wrapper around a given method, its [parameters] and the [receiver] it is called on.
     */
    data class Method(
        val name: String,
        val parameters: List<Parameter>,
        val receiver: String
    )
}
