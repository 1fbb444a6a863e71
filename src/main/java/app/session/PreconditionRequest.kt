/*
 * Wraps one star-projected category list, so the compiler checks no element type.
 */
package app.session

data class PreconditionRequest(val categories: List<*>)
