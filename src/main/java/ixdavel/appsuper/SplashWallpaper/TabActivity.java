/*
 * Fills a grid with one ImageView per bundled drawable. A tap hands that drawable's resource id to
 * WallpaperManager, and a toast reports either success or an IOException.
 */
package ixdavel.appsuper.SplashWallpaper;

import android.app.WallpaperManager;
import android.os.Bundle;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ixdavel.appsuper.R;

import java.io.IOException;

/**
 * Wallpapers: a grid of the bundled wallpapers; a tap sets one as the device wallpaper.
 */
public class TabActivity extends AppCompatActivity {

    static final int[] WALLPAPERS = {R.drawable.wallpaper_1, R.drawable.wallpaper_2, R.drawable.wallpaper_3, R.drawable.wallpaper_4};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);

        GridLayout grid = (GridLayout) findViewById(R.id.wallpaper_grid);
        // Cells split the screen width evenly over the grid's columns; with 1080 px and 3 columns
        // each cell is 360 px wide and 360 * 16 / 9 = 640 px tall, and multiplying first keeps
        // integer division from dropping the fraction.
        int size = getResources().getDisplayMetrics().widthPixels / grid.getColumnCount();
        for (int wallpaper : WALLPAPERS) {
            ImageView image = new ImageView(this);
            image.setImageResource(wallpaper);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each lambda captures its own loop value, so a tap applies the drawable of that cell.
            image.setOnClickListener(v -> applyWallpaper(wallpaper));
            grid.addView(image, size, size * 16 / 9);
        }
    }

    private void applyWallpaper(int wallpaper) {
        try {
            WallpaperManager.getInstance(this).setResource(wallpaper);
            Toast.makeText(this, "Wallpaper set", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, "Could not set the wallpaper", Toast.LENGTH_SHORT).show();
        }
    }
}
