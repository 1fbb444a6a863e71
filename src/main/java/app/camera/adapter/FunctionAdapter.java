/*
 * Picks one of three lookups by the kind given at construction: reading a recent media item's
 * source info, reading that info's Sef file type, or splitting text at colons.
 */
package app.camera.adapter;

import com.samsung.android.app.galaxyraw.interfaces.RecentMedia;

import java.util.function.Function;

public final class FunctionAdapter implements Function {
  public final int kind;

  public FunctionAdapter(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object apply(Object value) {
    // Only the kinds its callers construct are kept; any other kind gives null.
    switch (this.kind) {
      case 2:
        RecentMedia recentMedia = (RecentMedia)value;
        return recentMedia.getSourceInfo();
      case 3:
        RecentMedia.SourceInfo sourceInfo = (RecentMedia.SourceInfo)value;
        return sourceInfo.getSefFileType();
      case 4:
        String entryText = (String)value;
        // Gives an array of the colon-separated parts; text without a colon yields a one-element
        // array.
        return entryText.split(":");
      default:
        return null;
    }
  }
}
