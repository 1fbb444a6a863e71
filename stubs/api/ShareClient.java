// Stand-in for the share SDK (the client interface through which the app talks to the share agent).
package api;

import app.session.CancelSessionRequest;
import app.session.DiscoveryRequest;
import app.session.OpenSessionRequest;
import app.session.PreconditionRequest;
import app.session.SessionType;
import app.session.TransferRequest;
import callback.CancelSessionCallback;
import callback.CloseSessionCallback;
import callback.DiscoveryCallback;
import callback.OpenSessionCallback;
import callback.PreconditionCallback;
import callback.PreconditionIntentCallback;
import callback.StopDiscoveryCallback;
import callback.TransferCallback;
import exception.QuickShareException;
import session.CloseSessionRequest;

public interface ShareClient {
    void checkPrecondition(PreconditionRequest request, PreconditionCallback callback);

    void getIntentForPrecondition(QuickShareException error, PreconditionIntentCallback callback);

    void startDiscovery(DiscoveryRequest request, DiscoveryCallback callback);

    void stopDiscovery(StopDiscoveryCallback callback);

    void openSession(SessionType type, OpenSessionRequest request, OpenSessionCallback callback);

    void cancelSession(CancelSessionRequest request, CancelSessionCallback callback);

    void closeSession(CloseSessionRequest request, CloseSessionCallback callback);

    void requestTransfer(TransferRequest request, TransferCallback callback);
}
