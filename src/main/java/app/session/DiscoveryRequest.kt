/*
 * Holds category and type filters as star-projected lists, so their element types go unchecked.
 */
package app.session

data class DiscoveryRequest(
    val categories: List<*>,
    val types: List<*>
)
