// Stand-in for the Bixby 2 SDK (its action handler): runs an action and answers through the response callback.
package i2;

import android.content.Context;
import android.os.Bundle;

public interface a_2 {
    void executeAction(Context context, String actionId, Bundle param, b result);
}
