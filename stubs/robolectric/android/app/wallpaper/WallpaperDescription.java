// Stand-in for the API 36 framework class that Robolectric's wallpaper shadow names: the SDK 35 framework jar
// lacks it, and WallpaperManager can't load without it.
package android.app.wallpaper;

public final class WallpaperDescription {
}
