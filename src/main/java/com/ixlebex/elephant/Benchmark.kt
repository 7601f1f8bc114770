/*
 * Exposes native benchmark queries to Java and Kotlin as static methods. Only checkForBenchmark
 * adds logic: it builds a single device name from the build properties before handing it to native
 * code. The other public methods forward directly to a private external function, so their results
 * and any ElephantException come from native code.
 */
package com.ixlebex.elephant

import android.os.Build

class Benchmark {
    companion object {
        @JvmStatic
        @Throws(ElephantException::class)
        fun checkForBenchmark(): Boolean {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL

            // Avoid repeating the manufacturer when the model name already starts with it
            val deviceName = if (model.lowercase().startsWith(manufacturer.lowercase())) {
                // The prefix check ignores case. Manufacturer "Foo" with model "foo Z1" keeps "foo
                // Z1", while model "Z1" becomes "Foo Z1".
                model
            } else {
                "$manufacturer $model"
            }

            // The combined name is passed as the deviceDescription argument.
            return nativeCheckForBenchmark(deviceName)
        }

        @JvmStatic
        @Throws(ElephantException::class)
        fun isRunning(): Boolean {
            return nativeIsRunning()
        }

        @JvmStatic
        @Throws(ElephantException::class)
        fun isDone(): Boolean {
            return nativeIsDone()
        }

        @JvmStatic
        @Throws(ElephantException::class)
        fun getRelativeBubblePath(): String {
            return nativeGetRelativeBubblePath()
        }

        @JvmStatic
        @Throws(ElephantException::class)
        fun getRelativeDbPath(): String {
            return nativeGetRelativeDbPath()
        }

        @JvmStatic
        @Throws(ElephantException::class)
        fun getRelativeTexturePath(): String {
            return nativeGetRelativeTexturePath()
        }

        @JvmStatic
        @Throws(ElephantException::class)
        fun getViewableGuid(): String {
            return nativeGetViewableGuid()
        }

        /**
         * These functions are declared external, so their bodies must come through JNI from a
         * loaded native library. Calling one without that library fails with UnsatisfiedLinkError
         * instead of ElephantException.
         */
        @JvmStatic
        @Throws(ElephantException::class)
        private external fun nativeCheckForBenchmark(deviceDescription: String): Boolean

        @JvmStatic
        @Throws(ElephantException::class)
        private external fun nativeIsRunning(): Boolean

        @JvmStatic
        @Throws(ElephantException::class)
        private external fun nativeIsDone(): Boolean

        @JvmStatic
        @Throws(ElephantException::class)
        private external fun nativeGetRelativeBubblePath(): String

        @JvmStatic
        @Throws(ElephantException::class)
        private external fun nativeGetRelativeDbPath(): String

        @JvmStatic
        @Throws(ElephantException::class)
        private external fun nativeGetRelativeTexturePath(): String

        @JvmStatic
        @Throws(ElephantException::class)
        private external fun nativeGetViewableGuid(): String
    }
}
