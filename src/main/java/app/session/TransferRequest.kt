/*
 * Targets a session by numeric id with a URI list; the folder name falls back to a fixed default.
 */
package app.session

data class TransferRequest(
    val sessionId: Long,
    val uriList: List<*>,
    val downloadFolderName: String = "Expert RAW"
)
