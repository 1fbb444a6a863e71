/*
 * Looks up Throwable's public addSuppressed(Throwable) method once, at class load, and stores it
 * in addSuppressedMethod, or null when the runtime has no such method.
 */
package app.throwable

import java.lang.reflect.Method

abstract class SuppressionReflector {
  companion object {
    @JvmField
    val addSuppressedMethod: Method?

    init {
      val methods = Throwable::class.java.methods
      addSuppressedMethod = methods
        .firstOrNull { it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java }
      // The result of this lookup is not stored
      methods.firstOrNull { it.name == "getSuppressed" }
    }
  }
}
