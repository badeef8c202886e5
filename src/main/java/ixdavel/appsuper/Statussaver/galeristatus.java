/*
 * Lists the app's saved copies through statusactivity.show with saving off, so rows have no save
 * button; a missing or unreadable folder makes listFiles return null, which becomes an empty list
 * and the empty message.
 */
package ixdavel.appsuper.Statussaver;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ixdavel.appsuper.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Saved gallery: lists what the status saver saved.
 */
public class galeristatus extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status);

        File[] files = getExternalFilesDir(statusactivity.SAVED).listFiles();
        List<File> saved = files == null ? new ArrayList<>() : Arrays.asList(files);
        statusactivity.show(this, saved, false, "Nothing saved yet. Save a status in the status saver.");
    }
}
