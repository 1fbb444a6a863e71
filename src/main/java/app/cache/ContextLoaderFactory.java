/*
 * Builds a ContextBoundLoader around the stored Context, choosing its second constructor argument
 * from the variant fixed at construction.
 */
package app.cache;

import loader.ContextBoundLoader;
import loader.Loader;
import loader.LoaderFactory;
import loader.LoaderRequest;

import android.content.Context;

public final class ContextLoaderFactory implements LoaderFactory {
    public final Context context;
    /**
     * Selects the loader argument in create: 1 gives 0, 2 gives 1, and any other value gives 2.
     */
    public final int variant;

    public ContextLoaderFactory(Context context, int i) {
        this.variant = i;
        this.context = context;
    }

    @Override
    public Loader create(LoaderRequest loaderRequest) {
        // The request is not read, and a new loader is made on every call. For example, variant 7
        // falls to the default branch and yields argument 2.
        switch (this.variant) {
            case 1:
                return new ContextBoundLoader(this.context, 0);
            case 2:
                return new ContextBoundLoader(this.context, 1);
            default:
                return new ContextBoundLoader(this.context, 2);
        }
    }
}
