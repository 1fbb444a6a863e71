// Stand-in for the LED cover SDK's service stub: the binder side of ILedBackSdkService; id is its interface id.
package ledbacksdk;

import android.os.Binder;
import android.os.IBinder;

public abstract class LedBackSdkServiceStub extends Binder implements ILedBackSdkService {
    public static int id;

    public LedBackSdkServiceStub() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
