/*
 * Checks the storage read permission, asks for it if needed, then gathers the files of both
 * WhatsApp status folders and hands them to show. show binds them to a two-column grid, where each
 * row loads its preview with Glide and, when saving is on, copies its file byte for byte into the
 * SAVED folder. show and StatusAdapter are shared with galeristatus, which passes saving off.
 */
package ixdavel.appsuper.Statussaver;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ixdavel.appsuper.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Status saver: lists the statuses WhatsApp keeps on storage, each with a save button that copies
 * it into the app's SAVED folder, which galeristatus lists.
 */
public class statusactivity extends AppCompatActivity {

    /**
     * The app's folder of saved statuses, under its external files.
     */
    public static final String SAVED = "Saved";
    /**
     * Both paths are relative to the external storage root and both are scanned; files of the
     * first come first in the list.
     */
    static final String[] STATUS_FOLDERS = {"WhatsApp/Media/.Statuses", "Android/media/com.whatsapp/WhatsApp/Media/.Statuses"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status);
        // When granted, the list shows now; otherwise the request with code 1 answers in
        // onRequestPermissionsResult, which shows it then.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            showStatuses();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read, since one permission was asked; an empty array, as from a
        // cancelled dialog, or a denial lists nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showStatuses();
        }
    }

    private void showStatuses() {
        List<File> statuses = new ArrayList<>();
        for (String folder : STATUS_FOLDERS) {
            // listFiles gives null for a folder that does not exist, as when a device has only one
            // of the two layouts, so that folder adds nothing.
            File[] files = new File(Environment.getExternalStorageDirectory(), folder).listFiles();
            if (files != null) {
                for (File file : files) {
                    // WhatsApp keeps a .nomedia file beside the statuses
                    if (!file.getName().startsWith(".")) statuses.add(file);
                }
            }
        }
        show(this, statuses, true, "No status found. View some statuses in WhatsApp first.");
    }

    /**
     * Shows files in the activity's list, with save buttons or without, or the empty message.
     */
    static void show(Activity activity, List<File> files, boolean saving, String emptyMessage) {
        // Each call replaces any earlier layout manager and adapter; the empty text shows only
        // when files is empty.
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.status_list);
        list.setLayoutManager(new GridLayoutManager(activity, 2));
        list.setAdapter(new StatusAdapter(files, saving));
        TextView empty = (TextView) activity.findViewById(R.id.status_empty);
        empty.setText(emptyMessage);
        empty.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Keeps the given list as is and reads it on every bind, so the list must not change without a
     * notify call.
     */
    static class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.ViewHolder> {
        final List<File> files;
        final boolean saving;

        StatusAdapter(List<File> files, boolean saving) {
            this.files = files;
            this.saving = saving;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_status, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            File file = files.get(position);
            // Glide.with(view) ties the load to that view, and loading into a reused holder's view
            // replaces its earlier request.
            Glide.with(holder.preview).load(file).into(holder.preview);
            holder.save.setVisibility(saving ? View.VISIBLE : View.GONE);
            holder.save.setOnClickListener(v -> {
                File folder = v.getContext().getExternalFilesDir(SAVED);
                // Try-with-resources closes both streams on success and on failure;
                // FileOutputStream truncates a saved file of the same name, so saving a status
                // again overwrites it.
                try (InputStream in = new FileInputStream(file);
                     OutputStream out = new FileOutputStream(new File(folder, file.getName()))) {
                    byte[] buffer = new byte[8192];
                    int read;
                    // Copies in 8 KB chunks until read returns -1; a 20000-byte file goes as 8192,
                    // 8192 and 3616 bytes.
                    while ((read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                    // The toast shows the folder's full path.
                    Toast.makeText(v.getContext(), "Saved to " + folder, Toast.LENGTH_LONG).show();
                } catch (IOException e) {
                    Toast.makeText(v.getContext(), "Could not save the status", Toast.LENGTH_LONG).show();
                }
            });
        }

        @Override
        public int getItemCount() {
            return files.size();
        }

        /**
         * Holds the preview and save button, looked up once when the row is inflated rather than
         * on each bind.
         */
        static class ViewHolder extends RecyclerView.ViewHolder {
            final ImageView preview;
            final Button save;

            ViewHolder(View view) {
                super(view);
                preview = (ImageView) view.findViewById(R.id.status_preview);
                save = (Button) view.findViewById(R.id.status_save);
            }
        }
    }
}
