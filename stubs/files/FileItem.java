// Stand-in for the share SDK (a file handed to a transfer).
package files;

import java.io.Serializable;

public class FileItem implements Serializable {
    public final String title;

    public FileItem(String title) {
        this.title = title;
    }
}
