/*
 * Checks the sticker pack list and the pack details screen. A pack counts as downloaded once files
 * exist in a folder named by its number under StickerActivity.path, which the static SaveImage and
 * SaveTryImage write, so tests save bitmaps to unlock a pack. Locked rows show the download icon,
 * disable the first sticker and dim the images; a download tap is checked before and after files
 * arrive.
 */
package ixdavel.appsuper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ixdavel.appsuper.StickerApp.StickerActivity;
import ixdavel.appsuper.StickerApp.StickerDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {

    @Test
    public void bundledPacksAreListedDimmedUntilDownloaded() {
        Activity stickers = Robolectric.buildActivity(StickerActivity.class).setup().get();
        // Two bundled packs are expected; position 1 is the dog pack, which is given five stickers
        // below.
        assertEquals(2, Rows.count(stickers.findViewById(R.id.sticker_list)));
        View pack = Rows.row(stickers.findViewById(R.id.sticker_list), 1);
        assertEquals("Happy Dogs", ((TextView) pack.findViewById(R.id.rv_sticker_name)).getText().toString());
        assertEquals("5 Sickers", ((TextView) pack.findViewById(R.id.txtsize)).getText().toString());
        assertEquals(View.VISIBLE, pack.findViewById(R.id.imgdown).getVisibility());
        assertFalse(pack.findViewById(R.id.sticker_one).isEnabled());
        // A locked pack draws its images at alpha 125 out of 255.
        assertEquals(125, ((ImageView) pack.findViewById(R.id.img4)).getImageAlpha());

        // Tapping a locked pack's card must not open its details.
        pack.findViewById(R.id.card_view).performClick();
        assertNull(shadowOf(stickers).getNextStartedActivity());

        // The tap hides the icon and shows the success toast at once, before any files exist.
        pack.findViewById(R.id.imgdown).performClick();
        assertEquals(View.GONE, pack.findViewById(R.id.imgdown).getVisibility());
        assertEquals("Success download Happy Dogs stricker", ShadowToast.getTextOfLatestToast());
        // Advancing the looper 5 s lets the check after the tap run.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // Nothing arrived, so the pack stays locked and can be downloaded again.
        assertFalse(pack.findViewById(R.id.sticker_one).isEnabled());
        assertEquals(View.VISIBLE, pack.findViewById(R.id.imgdown).getVisibility());

        Bitmap bitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        // Writes five files, 2DogA1.webp to 2DogA5.webp, into folder "2", one per sticker of the
        // pack's count of 5.
        for (int i = 1; i <= 5; i++) StickerActivity.SaveImage(bitmap, "2DogA" + i + ".webp", "2");
        pack.findViewById(R.id.imgdown).performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(pack.findViewById(R.id.sticker_one).isEnabled());
    }

    @Test
    public void savedPackOpensItsDetailsWithItsStickers() {
        Robolectric.buildActivity(StickerActivity.class).setup();
        Bitmap bitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        // Only two sticker files and the tray icon are saved for pack 1, yet the row must unlock
        // and the details must show those two while still stating a count of 6.
        StickerActivity.SaveImage(bitmap, "1CatA1.webp", "1");
        StickerActivity.SaveImage(bitmap, "1CatA3.webp", "1");
        StickerActivity.SaveTryImage(bitmap, "1CatsTray.png", "1");
        // The tray icon must be written as a non-empty file.
        assertTrue(new File(StickerActivity.path + "/1/1CatsTray.png").length() > 0);

        // A new list is built after the saves, so its rows reflect the files now on disk.
        Activity stickers = Robolectric.buildActivity(StickerActivity.class).setup().get();
        View pack = Rows.row(stickers.findViewById(R.id.sticker_list), 0);
        assertEquals(View.GONE, pack.findViewById(R.id.imgdown).getVisibility());
        assertTrue(pack.findViewById(R.id.sticker_one).isEnabled());
        pack.findViewById(R.id.card_view).performClick();
        Intent open = shadowOf(stickers).getNextStartedActivity();
        assertEquals(StickerDetailsActivity.class.getName(), open.getComponent().getClassName());

        // The details screen is built from the intent the card click started.
        Activity details = Robolectric.buildActivity(StickerDetailsActivity.class, open).setup().get();
        assertEquals("Funny Cats", ((TextView) details.findViewById(R.id.details_title)).getText().toString());
        assertEquals("6 Sickers", ((TextView) details.findViewById(R.id.details_count)).getText().toString());
        assertEquals(2, ((ViewGroup) details.findViewById(R.id.details_stickers)).getChildCount());

        // The saved pack's row, bound again to the pack not downloaded, offers its download.
        RecyclerView list = stickers.findViewById(R.id.sticker_list);
        // Binding the pack-0 holder to position 1 must show the download icon again, so a bind
        // sets the icon from the pack instead of keeping pack 0's state.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(pack), 1);
        assertEquals(View.VISIBLE, pack.findViewById(R.id.imgdown).getVisibility());
    }
}
