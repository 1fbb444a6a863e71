// Stand-in for the share SDK (the error states of the share agent). The app matches ordinals 11 to 14 as
// failed preconditions, so those four stand there.
package exception;

public enum ErrorState {
    UNKNOWN, INVALID_PARAMETERS, NOT_FOUND_QUICK_SHARE_AGENT_PACKAGE, NOT_SUPPORTED_AGENT_VERSION, CONNECTION_FAIL,
    FAILED_TO_PREPARE, FAILED_TO_CONNECT, NOT_SELECTED_PEER, NOT_BLUETOOTH_CONNECTED, NOT_FOUND_PEER,
    FAILED_TO_SEND_ERROR_STATE, BLUETOOTH_OFF, WIFI_OFF, LOCATION_OFF, PERMISSION_DENIED;

    public int getCode() {
        return 0xB0 + ordinal();
    }
}
