package app.session

import app.transfer.TransferCompleteAction

/**
 * Both titles are required; the transfer complete action may be left out.
 */
data class OpenSessionOption(
    val senderSessionTitle: String,
    val receiverSessionTitle: String,
    val transferCompleteAction: TransferCompleteAction? = null
)
