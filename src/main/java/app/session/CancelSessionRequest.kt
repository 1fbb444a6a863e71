/*
 * Immutable value holding a single request id string, compared by value.
 */
package app.session

data class CancelSessionRequest(val requestId: String)
