// Stand-in for the share SDK (a file of a transfer with its done state).
package files;

public class FileShareItem extends FileItem {
    public final boolean done;

    public FileShareItem(String title, boolean done) {
        super(title);
        this.done = done;
    }
}
