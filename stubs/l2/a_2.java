// Stand-in for the Bixby 2 SDK (its app state callback): the permissions the app uses and its state as JSON text.
package l2;

import java.util.List;

public interface a_2 {
    List<String> getUsedPermissionsWhenAppStateRequested();

    String onAppStateRequested();
}
