/*
 * When the LED cover service binds, the binder is wrapped as an ILedBackSdkService: the in-process
 * object if the binder has one, otherwise a LedBackSdkServiceProxy that holds the binder. The
 * result is stored on the shared LedBackManager, which is marked connected, and requests the
 * manager flagged while unbound are then replayed in a fixed order. Each flag is handled once and
 * cleared. The three calls sent from this class also need mLedCoverServiceBound to be true, or
 * they are only logged. On disconnect the service reference and connected flag are cleared.
 */
package app.cover.led;

import ledbacksdk.ILedBackSdkService;
import ledbacksdk.LedBackSdkServiceProxy;
import ledbacksdk.LedBackSdkServiceStub;
import anim.LedCoverLog;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

public final class LedCoverServiceConnection implements ServiceConnection {
  /**
   * Shared state with the manager: the service reference, the connected flag, the queue and the
   * pending-request flags are read and written here.
   */
  public final LedBackManager controller;

  public LedCoverServiceConnection(LedBackManager controller) {
    super();
    this.controller = controller;
  }

  @Override
  public final void onServiceConnected(ComponentName componentName, IBinder binder) {
    LedCoverLog.log("onServiceConnected");

    // Touches the stub class; the value itself is not used.
    int stubId = LedBackSdkServiceStub.id;

    ILedBackSdkService service;
    if (binder == null) {
      service = null;
    } else {
      // A non-null result means the binder lives in this process under that descriptor, so it can
      // be used directly without marshalling.
      IInterface local = binder.queryLocalInterface("com.sec.android.cover.ledback.ILedBackSdkService");
      if (local != null && local instanceof ILedBackSdkService) {
        service = (ILedBackSdkService) local;
      } else {
        LedBackSdkServiceProxy proxy = new LedBackSdkServiceProxy();
        proxy.mRemote = binder;
        service = proxy;
      }
    }

    // The replay blocks below read these two fields, so they must be set before any replay runs.
    controller.mILedBackSdkService = service;
    controller.connected = true;

    // Empties mQueue before the flagged replays run.
    while (!controller.mQueue.isEmpty()) {
      Object item = controller.mQueue.poll();
    }

    // Replays run in this order: preview value, focus value, reset, setPreview, preview settings,
    // cover state, cover app data, davinci data.
    if (controller.pendingPreviewSet) {
      controller.applyPreviewValue(controller.pendingPreviewValue);
      controller.pendingPreviewSet = false;
    }

    if (controller.pendingFocusSet) {
      controller.applyFocusValue(controller.pendingFocusValue);
      controller.pendingFocusSet = false;
    }

    if (controller.pendingReset) {
      controller.resetState();
      controller.pendingReset = false;
    }

    if (controller.pendingSetPreview) {
      LedCoverLog.log("setPreview");

      ILedBackSdkService svc = controller.mILedBackSdkService;
      // Both a service and mLedCoverServiceBound are needed. Because connected was set true above,
      // the re-flag inside this branch does not fire here, and the clear after the block drops the
      // request.
      if (svc == null || !controller.mLedCoverServiceBound) {
        if (!controller.connected) {
          controller.pendingSetPreview = true;
        }
        LedCoverLog.logWarning("setState service not bound; mLedCoverServiceBound="
            + controller.mLedCoverServiceBound
            + ", mILedBackSdkService="
            + controller.mILedBackSdkService);
      } else {
        try {
          LedBackSdkServiceProxy proxy = (LedBackSdkServiceProxy) svc;
          // The call is made by hand: the interface token, then a single int 0, sent as
          // transaction code 5 with flags 0 (a two-way call). readException rethrows any exception
          // the remote side reported.
          Parcel data = Parcel.obtain();
          Parcel reply = Parcel.obtain();
          try {
            data.writeInterfaceToken("com.sec.android.cover.ledback.ILedBackSdkService");
            data.writeInt(0);
            proxy.mRemote.transact(5, data, reply, 0);
            reply.readException();
          } finally {
            reply.recycle();
            data.recycle();
          }
        } catch (RemoteException ex) {
          LedCoverLog.logError(ex);
        }
      }
      controller.pendingSetPreview = false;
    }

    // Same guard and drop rule as setPreview. The log line records the fixed arguments the proxy
    // call sends.
    if (controller.pendingPreviewSettings) {
      LedCoverLog.log("setPreviewSettings: predefineId = 0 nfcStatus = 0 recoverNFC = false");

      ILedBackSdkService svc = controller.mILedBackSdkService;
      if (svc == null || !controller.mLedCoverServiceBound) {
        if (!controller.connected) {
          controller.pendingPreviewSettings = true;
        }
        LedCoverLog.logWarning("setState service not bound; mLedCoverServiceBound="
            + controller.mLedCoverServiceBound
            + ", mILedBackSdkService="
            + controller.mILedBackSdkService);
      } else {
        try {
          ((LedBackSdkServiceProxy) svc).setPreviewSettings();
        } catch (RemoteException ex) {
          LedCoverLog.logError(ex);
        }
      }
      controller.pendingPreviewSettings = false;
    }

    if (controller.pendingCover) {
      controller.applyCoverState();
      controller.pendingCover = false;
    }

    // Same guard and drop rule as above. The proxy call is logged with zero arguments.
    if (controller.pendingCoverAppData) {
      LedCoverLog.log("notifyCoverAppDataChanged: 0, 0, 0");

      ILedBackSdkService svc = controller.mILedBackSdkService;
      if (svc == null || !controller.mLedCoverServiceBound) {
        if (!controller.connected) {
          controller.pendingCoverAppData = true;
        }
        LedCoverLog.logWarning("setState service not bound; mLedCoverServiceBound="
            + controller.mLedCoverServiceBound
            + ", mILedBackSdkService="
            + controller.mILedBackSdkService);
      } else {
        try {
          ((LedBackSdkServiceProxy) svc).notifyCoverAppDataChanged();
        } catch (RemoteException ex) {
          LedCoverLog.logError(ex);
        }
      }
      controller.pendingCoverAppData = false;
    }

    // The last replay. It follows the same guard, logs the default arguments, and clears its flag
    // whatever the outcome.
    if (controller.pendingDavinci) {
      LedCoverLog.log("davinciNotifyCoverAppDataChanged: lightingStyle = 0, turnOver = false, lightingTimeOut = 0, cameraEmoticon = 0, cameraTimer = false");

      ILedBackSdkService svc = controller.mILedBackSdkService;
      if (svc == null || !controller.mLedCoverServiceBound) {
        if (!controller.connected) {
          controller.pendingDavinci = true;
        }
        LedCoverLog.logWarning("setState service not bound; mLedCoverServiceBound="
            + controller.mLedCoverServiceBound
            + ", mILedBackSdkService="
            + controller.mILedBackSdkService);
      } else {
        try {
          ((LedBackSdkServiceProxy) svc).davinciNotifyCoverAppDataChanged();
        } catch (RemoteException ex) {
          LedCoverLog.logError(ex);
        }
      }
      controller.pendingDavinci = false;
    }
  }

  @Override
  public final void onServiceDisconnected(ComponentName componentName) {
    // Index 1 of a fresh stack trace is the caller's frame, so the log shows the line that called
    // this method.
    Log.e(
        "LEDCoverService",
        String.format(
            "[LCS] " + "b" + " [Line : %s] %s",
            new Object[] {
                Integer.valueOf(new Exception().getStackTrace()[1].getLineNumber()),
                "onServiceDisconnected"
            }));
    controller.mILedBackSdkService = null;
    controller.connected = false;
  }
}
