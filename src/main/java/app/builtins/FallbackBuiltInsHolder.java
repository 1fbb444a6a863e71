/*
 * Provides one shared BuiltIns instance, built eagerly in the static initializer with its own
 * storage manager, whose declaration filter lets every declaration through.
 */
package app.builtins;

import app.core.BuiltIns;
import app.deserialization.AllDeclarationsFilter;
import app.deserialization.DeclarationFilter;
import app.storage.StorageManager;

public final class FallbackBuiltInsHolder extends BuiltIns {
    public static final FallbackBuiltInsHolder INSTANCE;

    static {
        FallbackBuiltInsHolder builtIns = new FallbackBuiltInsHolder(new StorageManager("FallbackBuiltIns"));
        // createModule runs before INSTANCE is assigned, so code reading INSTANCE finds the module
        // already created.
        builtIns.createModule(true);
        INSTANCE = builtIns;
    }

    public FallbackBuiltInsHolder(StorageManager storageManager) {
        super(storageManager);
    }

    @Override
    public final DeclarationFilter getDeclarationFilter() {
        return AllDeclarationsFilter.INSTANCE;
    }
}
