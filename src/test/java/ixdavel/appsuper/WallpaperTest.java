/*
 * Checks that the wallpaper screen shows a grid of four items and that tapping the second sets
 * wallpaper_2 through WallpaperManager and confirms it with a toast.
 */
package ixdavel.appsuper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.WallpaperManager;
import android.view.ViewGroup;

import ixdavel.appsuper.SplashWallpaper.TabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    @Test
    public void tappingAWallpaperSetsIt() {
        Activity wallpapers = Robolectric.buildActivity(TabActivity.class).setup().get();
        ViewGroup grid = wallpapers.findViewById(R.id.wallpaper_grid);
        assertEquals(4, grid.getChildCount());
        WallpaperManager manager = WallpaperManager.getInstance(wallpapers);
        // Checked before the tap, so a passing test proves the tap set the wallpaper.
        assertFalse(manager.hasResourceWallpaper(R.drawable.wallpaper_2));

        // Index 1 is the second item, expected to map to wallpaper_2.
        grid.getChildAt(1).performClick();
        assertTrue(manager.hasResourceWallpaper(R.drawable.wallpaper_2));
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
    }
}
