/*
 * Copies a finished file into the folder an intent names in its SAVE_PATH extra, keeping the
 * file's own name and overwriting any file already there.
 */
package fileshare;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Copies a finished backup file into the folder the backup request names (extra SAVE_PATH). */
public class FileShareHelper {
    private final Context mContext;

    public FileShareHelper(Context context) {
        mContext = context;
    }

    public void copyFile(File file, Intent intent) throws IOException {
        String savePath = intent.getStringExtra("SAVE_PATH");
        // Without SAVE_PATH the copy fails at once with IllegalArgumentException rather than
        // writing anywhere.
        if (savePath == null) {
            throw new IllegalArgumentException("no SAVE_PATH in " + intent);
        }
        Files.copy(file.toPath(), new File(savePath, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
