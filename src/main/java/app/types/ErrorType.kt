/*
 * ErrorType reports a fixed error constructor, a fallback declaration, no parameters, no
 * supertypes and a non-nullable flag to the ScreenFlashRunnable contract. Its only varying data is
 * the message built from kind and formatParams, which toString returns.
 */
package app.types

import B3.Declaration
import B3.FallbackDeclaration
import E3.ConstructorRef
import t4.ScreenFlashRunnable

class ErrorType(
        val kind: ErrorTypeKind,
        vararg val formatParams: String
) : ScreenFlashRunnable {
    /**
     * The message is built once at construction. formatParams are spread into
     * kind.messageFormat.format, so their count and order must match that format's placeholders.
     */
    val message: String = "[Error type: ${kind.messageFormat.format(*formatParams)}]"

    override fun getConstructor(): ConstructorRef =
            ErrorTypeConstants.errorConstructor

    override fun getParameters(): List<Any> =
            emptyList()

    override fun getDeclarationDescriptor(): Declaration =
            FallbackDeclaration.instance

    override fun getSupertypes(): Collection<Any> =
            emptyList()

    override fun isMarkedNullable(): Boolean =
            false

    override fun toString(): String =
            message
}
