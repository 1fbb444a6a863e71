// Stand-in for the LED cover SDK's service interface ILedBackSdkService (com.sec.android.cover.ledback).
package ledbacksdk;

import android.os.IInterface;

public interface ILedBackSdkService extends IInterface {
    String DESCRIPTOR = "com.sec.android.cover.ledback.ILedBackSdkService";
}
