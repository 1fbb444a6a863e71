/*
 * Pairs a device with its session options; the session type defaults to CONTINUOUS when omitted.
 */
package app.session

data class OpenSessionRequest(
    val device: Device,
    val openSessionOption: OpenSessionOption,
    val sessionType: SessionType = SessionType.CONTINUOUS
)
