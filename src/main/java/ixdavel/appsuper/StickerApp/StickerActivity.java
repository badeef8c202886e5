/*
 * On open, sets the static path, parses assets/contents.json into StickerPack objects and gives
 * them to StickerAdapter. The static save methods write bitmaps under path/identifier/, and
 * StickerDetailsActivity reads from there. Both need this screen to have run onCreate in the
 * process first; until then path is null and the folder string would start with "null".
 */
package ixdavel.appsuper.StickerApp;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ixdavel.appsuper.AdapterSticker.StickerAdapter;
import ixdavel.appsuper.Model.Sticker;
import ixdavel.appsuper.Model.StickerPack;
import ixdavel.appsuper.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Sticker packs: lists the packs of the bundled contents.json. Downloaded stickers are saved under
 * path/identifier/.
 */
public class StickerActivity extends AppCompatActivity {

    /**
     * The folder of downloaded packs, in the app's files; set when this screen opens.
     */
    public static String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);
        path = getFilesDir() + "/stickers";

        RecyclerView list = (RecyclerView) findViewById(R.id.sticker_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        try {
            // A read or parse failure only prints the stack trace and leaves the list without an
            // adapter, so it shows nothing.
            list.setAdapter(new StickerAdapter(this, readPacks()));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    private ArrayList<StickerPack> readPacks() throws IOException, JSONException {
        // The \A delimiter matches only at the start of input, so next() returns the whole asset
        // as one token.
        String json = new Scanner(getAssets().open("contents.json"), "UTF-8").useDelimiter("\\A").next();
        // Any missing key or wrong type throws JSONException, which drops every pack, not just the
        // bad one.
        JSONArray packs = new JSONObject(json).getJSONArray("sticker_packs");
        ArrayList<StickerPack> stickerPacks = new ArrayList<>();
        for (int i = 0; i < packs.length(); i++) {
            JSONObject pack = packs.getJSONObject(i);
            JSONArray files = pack.getJSONArray("stickers");
            ArrayList<Sticker> stickers = new ArrayList<>();
            for (int s = 0; s < files.length(); s++) {
                // Each sticker entry is a plain string, its file name.
                stickers.add(new Sticker(files.getString(s)));
            }
            stickerPacks.add(new StickerPack(pack.getString("identifier"), pack.getString("name"), pack.getString("tray_image_file"), stickers));
        }
        return stickerPacks;
    }

    public static void SaveImage(Bitmap bitmap, String name, String identifier) {
        // WEBP at quality 100; SaveTryImage below writes PNG, for which the quality value is
        // ignored.
        save(bitmap, Bitmap.CompressFormat.WEBP, name, identifier);
    }

    public static void SaveTryImage(Bitmap bitmap, String name, String identifier) {
        save(bitmap, Bitmap.CompressFormat.PNG, name, identifier);
    }

    private static void save(Bitmap bitmap, Bitmap.CompressFormat format, String name, String identifier) {
        File folder = new File(path + "/" + identifier);
        // mkdirs makes path and the pack folder as needed, and its result is not checked; if the
        // folder cannot be made, opening the file fails and only a stack trace is printed.
        folder.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(folder, name))) {
            bitmap.compress(format, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
