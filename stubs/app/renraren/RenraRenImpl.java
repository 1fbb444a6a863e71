// Stand-in for the share SDK's client (the tree's app/renraren/RenraRenImpl.kt is left out of the build, see the
// README): no share agent runs here, so each request fails as the SDK fails when the agent package is absent.
package app.renraren;

import android.content.Context;

import api.ShareClient;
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
import exception.ErrorState;
import exception.QuickShareException;
import session.CloseSessionRequest;

/**
 * Every request that needs a share agent (precondition check, its intent, discovery, opening a
 * session, transfer) calls onError at once, while stopping discovery, cancelling and closing a
 * session report completion; after terminate() the error state is INVALID_PARAMETERS instead.
 */
public class RenraRenImpl implements ShareClient {
    private boolean mTerminated;

    public RenraRenImpl(Context context) throws QuickShareException {
        if (context == null) {
            throw new QuickShareException(ErrorState.INVALID_PARAMETERS, "context is null");
        }
    }

    private QuickShareException noAgent() {
        return new QuickShareException(mTerminated ? ErrorState.INVALID_PARAMETERS
                : ErrorState.NOT_FOUND_QUICK_SHARE_AGENT_PACKAGE);
    }

    public void terminate() {
        mTerminated = true;
    }

    @Override
    public void checkPrecondition(PreconditionRequest request, PreconditionCallback callback) {
        callback.onError(noAgent());
    }

    @Override
    public void getIntentForPrecondition(QuickShareException error, PreconditionIntentCallback callback) {
        callback.onError(noAgent());
    }

    @Override
    public void startDiscovery(DiscoveryRequest request, DiscoveryCallback callback) {
        callback.onError(noAgent());
    }

    @Override
    public void stopDiscovery(StopDiscoveryCallback callback) {
        callback.onStopComplete();
    }

    @Override
    public void openSession(SessionType type, OpenSessionRequest request, OpenSessionCallback callback) {
        callback.onError(noAgent());
    }

    @Override
    public void cancelSession(CancelSessionRequest request, CancelSessionCallback callback) {
        callback.onCancelComplete();
    }

    @Override
    public void closeSession(CloseSessionRequest request, CloseSessionCallback callback) {
        callback.onCloseComplete();
    }

    @Override
    public void requestTransfer(TransferRequest request, TransferCallback callback) {
        callback.onError(noAgent());
    }
}
