/*
 * Lists sticker packs in a RecyclerView, each row showing the pack name, sticker count and five
 * preview images loaded with Glide from Google Drive ids taken from the file names. Binding also
 * fetches the tray image, centers it on a 96x96 bitmap and passes it to
 * StickerActivity.SaveTryImage. If the pack's first sticker file is missing under
 * StickerActivity.path, the previews stay dimmed and disabled, and the download button fetches
 * every sticker, saves each at 512x512 through StickerActivity.SaveImage, then checks again after
 * five seconds. Enabled rows open StickerDetailsActivity with the pack, after the static
 * coverimage, sizesticker and titlecover fields are set.
 */
package ixdavel.appsuper.AdapterSticker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import ixdavel.appsuper.Model.Sticker;
import ixdavel.appsuper.Model.StickerPack;
import ixdavel.appsuper.R;
import ixdavel.appsuper.StickerApp.StickerActivity;
import ixdavel.appsuper.StickerApp.StickerDetailsActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {

    Context context;
    /**
     * Written just before StickerDetailsActivity starts, so these hold the tray URL, title and
     * size text of the last tapped pack; being static, they are shared by every adapter instance.
     */
    public static String coverimage;
    public static String titlecover;
    public static String sizesticker;
    /**
     * Reassigned on each bind to the bound pack's stickers, so outside onBindViewHolder it holds
     * whichever pack was bound last.
     */
    List<Sticker> models;


    /**
     * Pack list from the caller; getItemCount reads its size directly, so it must not be null.
     */
    ArrayList<StickerPack> StickerPack;

    public StickerAdapter(Context context, ArrayList<StickerPack> StickerPack) {
        this.context = context;
        this.StickerPack = StickerPack;

        models = new ArrayList<>();

    }

    @Override
    public StickerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_sticker, parent, false);
        StickerAdapter.ViewHolder viewHolder = new StickerAdapter.ViewHolder(itemLayoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final StickerAdapter.ViewHolder viewHolder, final int position) {


        // The preview loads below read indices 0 to 4, so each pack must hold at least five
        // stickers, or models.get throws IndexOutOfBoundsException.
        models = StickerPack.get(position).getStickers();
        viewHolder.name.setText(StickerPack.get(position).name);
        viewHolder.stickersize.setText(models.size() + " Sickers");


        // Each preview strips ".webp" from the sticker file name and uses the rest as a Drive file
        // id; for example, a name "abc.webp" gives the id "abc".
        Glide.with(context).load("https://drive.google.com/thumbnail?id=" + models.get(0).imageFileName.replace(".webp", "")).into(viewHolder.imone);
        Glide.with(context).load("https://drive.google.com/thumbnail?id=" + models.get(1).imageFileName.replace(".webp", "")).into(viewHolder.imtwo);
        Glide.with(context).load("https://drive.google.com/thumbnail?id=" + models.get(2).imageFileName.replace(".webp", "")).into(viewHolder.imthree);
        Glide.with(context).load("https://drive.google.com/thumbnail?id=" + models.get(3).imageFileName.replace(".webp", "")).into(viewHolder.imfour);
        Glide.with(context).load("https://drive.google.com/thumbnail?id=" + models.get(4).imageFileName.replace(".webp", "")).into(viewHolder.imfive);

        // Every bind first dims the previews to alpha 125 of 255 and disables them; the file check
        // below re-enables them, which also resets a recycled row that last showed an installed
        // pack.
        viewHolder.imone.setEnabled(false);
        viewHolder.imone.setImageAlpha(125);
        viewHolder.imtwo.setEnabled(false);
        viewHolder.imtwo.setImageAlpha(125);
        viewHolder.imthree.setEnabled(false);
        viewHolder.imthree.setImageAlpha(125);
        viewHolder.imfour.setEnabled(false);
        viewHolder.imfour.setImageAlpha(125);
        viewHolder.imfive.setEnabled(false);
        viewHolder.imfive.setImageAlpha(125);

        // The tray fetch runs on every bind through submit(), which loads without a view target so
        // the result arrives only in the listener; returning false from either callback leaves
        // Glide's normal completion in place.
        Glide.with(context)
                .asBitmap()
                .load("https://drive.google.com/thumbnail?id=" + StickerPack.get(position).trayImageFile.replace(".png", ""))
                .addListener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // center the tray icon on a transparent 96x96 canvas before saving
                        Bitmap bitmap
                                = Bitmap.createBitmap(
                                96,
                                96,
                                Bitmap.Config.ARGB_8888);
                        Matrix matrix = new Matrix();
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawColor(Color.TRANSPARENT);
                        // Integer halves give the offset: a 72x72 tray gets 48 - 36 = 12 on each
                        // axis, and an image larger than 96 gets a negative offset and is cropped
                        // at the edges.
                        matrix.postTranslate((canvas.getWidth() / 2) - (resource.getWidth() / 2), (canvas.getHeight() / 2) - (resource.getHeight() / 2));
                        canvas.drawBitmap(resource, matrix, null);

                        // This save runs every time the row binds, whether or not the stickers
                        // have been downloaded.
                        StickerActivity.SaveTryImage(bitmap, StickerPack.get(position).trayImageFile, StickerPack.get(position).identifier);
                        return false;
                    }
                }).submit();

        // Installation is judged by the first sticker's file alone, at
        // path/identifier/imageFileName; if that file exists, the whole row is treated as
        // downloaded.
        File file = new File(StickerActivity.path + "/" + StickerPack.get(position).identifier + "/" + models.get(0).imageFileName);
        if (!file.exists()) {

            viewHolder.download.setVisibility(View.VISIBLE);
            viewHolder.download.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View view) {
                    // The constructor's context must be an Activity, because the click casts it to
                    // post the download work to the UI thread.
                    Log.d("adapter", "onClick: " + StickerPack.get(viewHolder.getAdapterPosition()).getStickers().size());
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Hiding the button at once keeps a second tap from starting the same
                            // downloads again.
                            viewHolder.download.setVisibility(View.GONE);

                            // One Glide request per sticker, all started together; onLoadFailed
                            // ignores failures, so a missing file only shows up when the timer
                            // checks.
                            for (Sticker s : StickerPack.get(viewHolder.getAdapterPosition()).getStickers()) {

                                Log.d("adapter", "onClick: " + s.imageFileName);
                                // Uses the Drive download form of each id, with the bitmap
                                // requested at 512x512 through override.
                                Glide.with(context)
                                        .asBitmap()
                                        .apply(new RequestOptions().override(512, 512))
                                        .load("https://drive.google.com/uc?export=download&id=" + s.imageFileName.replace(".webp", ""))
                                        .addListener(new RequestListener<Bitmap>() {
                                            @Override
                                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                                                // center the sticker on a transparent 512x512 canvas before saving
                                                Bitmap bitmap
                                                        = Bitmap.createBitmap(
                                                        512,
                                                        512,
                                                        Bitmap.Config.ARGB_8888);
                                                Matrix matrix = new Matrix();
                                                Canvas canvas = new Canvas(bitmap);
                                                canvas.drawColor(Color.TRANSPARENT);
                                                matrix.postTranslate((canvas.getWidth() / 2) - (resource.getWidth() / 2), (canvas.getHeight() / 2) - (resource.getHeight() / 2));
                                                canvas.drawBitmap(resource, matrix, null);

                                                // Saves under the sticker's own file name and the
                                                // identifier of the pack at the bind-time position;
                                                // returning true tells Glide the result is handled,
                                                // so no target is notified.
                                                StickerActivity.SaveImage(bitmap, s.imageFileName, StickerPack.get(position).identifier);
                                                return true;
                                            }
                                        }).submit();
                            }

                            viewHolder.download.setVisibility(View.GONE);
                            // After 5 seconds the previews unlock if the row still shows this pack
                            // and every sticker of it is saved; a missing one brings the download
                            // button back. onTick does nothing.
                            new CountDownTimer(5000, 1000) {
                                public void onTick(long millisUntilFinished) {
                                }

                                public void onFinish() {
                                    if (viewHolder.getAdapterPosition() != position) {
                                        return;
                                    }
                                    // A single missing file shows the download button again and
                                    // stops, leaving the previews disabled; for example, 29 of 30
                                    // saved still counts as not installed.
                                    for (Sticker s : StickerPack.get(position).getStickers()) {
                                        if (!new File(StickerActivity.path + "/" + StickerPack.get(position).identifier + "/" + s.imageFileName).exists()) {
                                            viewHolder.download.setVisibility(View.VISIBLE);
                                            return;
                                        }
                                    }
                                    viewHolder.imone.setEnabled(true);
                                    viewHolder.imone.setImageAlpha(255);
                                    viewHolder.imtwo.setEnabled(true);
                                    viewHolder.imtwo.setImageAlpha(255);
                                    viewHolder.imthree.setEnabled(true);
                                    viewHolder.imthree.setImageAlpha(255);
                                    viewHolder.imfour.setEnabled(true);
                                    viewHolder.imfour.setImageAlpha(255);
                                    viewHolder.imfive.setEnabled(true);
                                    viewHolder.imfive.setImageAlpha(255);


                                }
                            }.start();


                            // Shown as soon as the requests are started, before any file is
                            // written and whatever the timer later finds.
                            Toast.makeText(context, "Success download " + StickerPack.get(position).name + " stricker", Toast.LENGTH_LONG).show();

                        }
                    });

                }
            });
        } else {
            // Files are present: the previews are shown enabled at full alpha and the download
            // button is hidden, undoing the dimmed defaults set above.
            viewHolder.imone.setEnabled(true);
            viewHolder.download.setVisibility(View.GONE);
            viewHolder.imone.setImageAlpha(255);

            viewHolder.imtwo.setEnabled(true);
            viewHolder.imtwo.setImageAlpha(255);

            viewHolder.imthree.setEnabled(true);
            viewHolder.imthree.setImageAlpha(255);

            viewHolder.imfour.setEnabled(true);
            viewHolder.imfour.setImageAlpha(255);

            viewHolder.imfive.setEnabled(true);
            viewHolder.imfive.setImageAlpha(255);

        }
        // The first preview and the whole card both open details only while imone is enabled, so a
        // pack that has not been downloaded ignores these taps until its files exist.
        viewHolder.imone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewHolder.imone.isEnabled()) {
                    // The static fields take the bind-time position, while the Intent's
                    // stickerpack extra takes getAdapterPosition; putExtra with a StickerPack
                    // needs it to be Parcelable or Serializable.
                    StickerAdapter.coverimage = "https://drive.google.com/thumbnail?id=" + StickerPack.get(position).trayImageFile.replace(".png", "");
                    StickerAdapter.sizesticker = StickerPack.get(position).getStickers().size() + " Sickers";
                    StickerAdapter.titlecover = StickerPack.get(position).name;
                    Intent intent = new Intent(context, StickerDetailsActivity.class).putExtra("stickerpack", StickerPack.get(viewHolder.getAdapterPosition()));
                    // The scale-up animation grows from the tapped view's bounds, and getX and
                    // getY are relative to its parent.
                    context.startActivity(intent, ActivityOptionsCompat.makeScaleUpAnimation(view, (int) view.getX(), (int) view.getY(), view.getWidth(), view.getHeight()).toBundle());

                }
            }
        });


        // Same behaviour as the preview tap, with the card's bounds as the animation origin.
        viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewHolder.imone.isEnabled()) {
                    StickerAdapter.coverimage = "https://drive.google.com/thumbnail?id=" + StickerPack.get(position).trayImageFile.replace(".png", "");
                    StickerAdapter.sizesticker = StickerPack.get(position).getStickers().size() + " Sickers";
                    StickerAdapter.titlecover = StickerPack.get(position).name;
                    Intent intent = new Intent(context, StickerDetailsActivity.class).putExtra("stickerpack", StickerPack.get(viewHolder.getAdapterPosition()));
                    context.startActivity(intent, ActivityOptionsCompat.makeScaleUpAnimation(view, (int) view.getX(), (int) view.getY(), view.getWidth(), view.getHeight()).toBundle());


                }

            }

        });

    }


    @Override
    public int getItemCount() {
        // One row per pack; the stickers inside each pack do not add rows.
        return StickerPack.size();
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter; the five
     * previews map to sticker_one and img1 to img4, and imgdown is the download button.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView stickersize;
        ImageView imone, imtwo, imthree, imfour, imfive, download;
        RelativeLayout cardView;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            name = itemLayoutView.findViewById(R.id.rv_sticker_name);
            imone = itemLayoutView.findViewById(R.id.sticker_one);
            imtwo = itemLayoutView.findViewById(R.id.img1);
            imthree = itemLayoutView.findViewById(R.id.img2);
            imfour = itemLayoutView.findViewById(R.id.img3);
            imfive = itemLayoutView.findViewById(R.id.img4);
            cardView = itemLayoutView.findViewById(R.id.card_view);
            download = itemLayoutView.findViewById(R.id.imgdown);
            stickersize = itemLayoutView.findViewById(R.id.txtsize);

        }
    }


}
