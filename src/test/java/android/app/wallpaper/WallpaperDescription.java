// Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class, which the SDK 35 android-all
// lacks, so WallpaperManager fails to load under the host. This empty class lets it load.
package android.app.wallpaper;

public final class WallpaperDescription {
}
