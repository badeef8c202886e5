/*
 * Serializable, as are Sticker and ArrayList, so a whole pack can travel as an intent extra, the
 * way StickerDetailsActivity reads it back.
 */
package ixdavel.appsuper.Model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A sticker pack of the bundled contents.json. Its files are saved under
 * StickerActivity.path/identifier/.
 */
public class StickerPack implements Serializable {
    public String identifier;
    public String name;
    public String trayImageFile;
    private final ArrayList<Sticker> stickers;

    public StickerPack(String identifier, String name, String trayImageFile, ArrayList<Sticker> stickers) {
        this.identifier = identifier;
        this.name = name;
        this.trayImageFile = trayImageFile;
        this.stickers = stickers;
    }

    /**
     * Returns the constructor's list itself, not a copy, so changes made through it change the
     * pack.
     */
    public List<Sticker> getStickers() {
        return stickers;
    }
}
