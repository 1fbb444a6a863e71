// Stand-in for the share SDK (what the receiver does when a transfer completes).
package app.transfer;

public enum TransferCompleteAction { }
