/*
 * Checks the status saver and its gallery of saved statuses against files written into
 * Robolectric's external storage. putStatus writes each file with its own name as its contents, so
 * a saved copy can be matched to its source by its bytes. emptyMessage returns the empty-state
 * text only while that view is visible, and null otherwise. Read permission is granted up front
 * except in the test of the permission request.
 */
package ixdavel.appsuper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ixdavel.appsuper.Statussaver.galeristatus;
import ixdavel.appsuper.Statussaver.statusactivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StatusTest {

    /**
     * Creates any missing folders first; the file's bytes equal its name.
     */
    private static File putStatus(String folder, String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), name.getBytes());
        return file;
    }

    private static String emptyMessage(Activity activity) {
        TextView empty = activity.findViewById(R.id.status_empty);
        return empty.getVisibility() == View.VISIBLE ? empty.getText().toString() : null;
    }

    @Test
    public void saverListsStatusesAndSavesOneIntoTheGallery() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Three files across two folders, of which only two are expected in the list: the saver
        // must read both folders and leave out .nomedia.
        putStatus("WhatsApp/Media/.Statuses", ".nomedia");
        putStatus("WhatsApp/Media/.Statuses", "a.jpg");
        putStatus("Android/media/com.whatsapp/WhatsApp/Media/.Statuses", "b.mp4");
        Activity saver = Robolectric.buildActivity(statusactivity.class).setup().get();
        assertEquals(null, emptyMessage(saver));
        assertEquals(2, Rows.count(saver.findViewById(R.id.status_list)));

        // The order of the rows is not fixed, so the copy is checked below against either name.
        Rows.row(saver.findViewById(R.id.status_list), 0).findViewById(R.id.status_save).performClick();
        File saved = saver.getExternalFilesDir(statusactivity.SAVED).listFiles()[0];
        assertTrue(saved.getName().equals("a.jpg") || saved.getName().equals("b.mp4"));
        // Contents equal to the file's name show the saved file is a byte copy of a status.
        assertEquals(saved.getName(), new String(Files.readAllBytes(saved.toPath())));

        Activity gallery = Robolectric.buildActivity(galeristatus.class).setup().get();
        assertEquals(null, emptyMessage(gallery));
        View item = Rows.row(gallery.findViewById(R.id.status_list), 0);
        assertEquals(1, Rows.count(gallery.findViewById(R.id.status_list)));
        // The gallery lists the one saved file and hides the save button on its row.
        assertEquals(View.GONE, item.findViewById(R.id.status_save).getVisibility());
    }

    @Test
    public void bothScreensSaySoWhenEmpty() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity saver = Robolectric.buildActivity(statusactivity.class).setup().get();
        // With no files written, each screen is expected to show its own empty-state message.
        assertEquals("No status found. View some statuses in WhatsApp first.", emptyMessage(saver));
        Activity gallery = Robolectric.buildActivity(galeristatus.class).setup().get();
        assertEquals("Nothing saved yet. Save a status in the status saver.", emptyMessage(gallery));
    }

    @Test
    public void saverAsksForStorageAndListsOnceGranted() throws Exception {
        putStatus("WhatsApp/Media/.Statuses", "a.jpg");
        statusactivity saver = Robolectric.buildActivity(statusactivity.class).setup().get();
        // Without the grant, setup must request read permission and leave the list without an
        // adapter.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(saver).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(null, ((RecyclerView) saver.findViewById(R.id.status_list)).getAdapter());

        // A grant for request code 1 is expected to fill the list at once.
        saver.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, Rows.count(saver.findViewById(R.id.status_list)));
    }
}
