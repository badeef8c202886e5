package ixdavel.appsuper.Model;

import java.io.Serializable;

/**
 * One sticker of a pack: its file name, which is also its remote file id with ".webp".
 */
public class Sticker implements Serializable {
    public String imageFileName;

    public Sticker(String imageFileName) {
        this.imageFileName = imageFileName;
    }
}
