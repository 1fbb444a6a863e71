// Stand-in for the share SDK (the callback of one of its requests).
package callback;

import exception.QuickShareException;

public interface PreconditionIntentCallback {
    void onIntent(android.content.Intent intent);

    void onError(QuickShareException error);
}
