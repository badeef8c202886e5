/*
 * Reads the cover, title and count from StickerAdapter's static fields, which must already be set
 * when this opens, and the pack from the "stickerpack" serializable extra. It then adds one square
 * cell for each sticker file present under StickerActivity.path.
 */
package ixdavel.appsuper.StickerApp;

import android.os.Bundle;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import ixdavel.appsuper.AdapterSticker.StickerAdapter;
import ixdavel.appsuper.Model.Sticker;
import ixdavel.appsuper.Model.StickerPack;
import ixdavel.appsuper.R;

import java.io.File;

/**
 * A downloaded pack: the cover, title and count that StickerAdapter set, and each of its stickers
 * that is saved.
 */
public class StickerDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_details);

        Glide.with(this).load(StickerAdapter.coverimage).into((ImageView) findViewById(R.id.details_cover));
        ((TextView) findViewById(R.id.details_title)).setText(StickerAdapter.titlecover);
        ((TextView) findViewById(R.id.details_count)).setText(StickerAdapter.sizesticker);

        StickerPack pack = (StickerPack) getIntent().getSerializableExtra("stickerpack");
        GridLayout grid = (GridLayout) findViewById(R.id.details_stickers);
        // Cells are square, screen width over column count, for example 1080 / 4 = 270 px each.
        int size = getResources().getDisplayMetrics().widthPixels / grid.getColumnCount();
        for (Sticker sticker : pack.getStickers()) {
            File file = new File(StickerActivity.path + "/" + pack.identifier + "/" + sticker.imageFileName);
            // Stickers not yet saved are skipped, so the grid can have fewer cells than the pack
            // has stickers, or none.
            if (file.exists()) {
                ImageView image = new ImageView(this);
                Glide.with(this).load(file).into(image);
                grid.addView(image, size, size);
            }
        }
    }
}
