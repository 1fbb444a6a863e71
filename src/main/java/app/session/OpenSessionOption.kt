package app.session

import app.transfer.TransferCompleteAction

/**
 * All three fields are required; no defaults exist, unlike in OpenSessionRequest.
 */
data class OpenSessionOption(
    val senderSessionTitle: String,
    val receiverSessionTitle: String,
    val transferCompleteAction: TransferCompleteAction
)
