/*
 * Robolectric tests of the chat screens; each builds an activity, drives its views by clicks and
 * typed text, and checks started intents, toasts, clipboard and row texts. Robolectric records
 * starts instead of launching them, so a test that follows one builds the next activity itself
 * from the recorded intent. Text assertions rest on BOLD and on the slice widths of the style
 * arrays.
 */
package ixdavel.appsuper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import ixdavel.appsuper.Activity.FastActivity;
import ixdavel.appsuper.ChatStyle.BaloonScreenActivity;
import ixdavel.appsuper.ChatStyle.ChatScreenActivity;
import ixdavel.appsuper.ChatStyle.HeadScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * First entry of text_styles_21, read once when the class loads; as checked below it is 104
     * chars, 52 slices of 2, so letter slot n is substring(2n, 2n + 2).
     */
    static final String BOLD = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.text_styles_21)[0];

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
        // Idling runs whatever the text change posted to the main thread, so rows reflect the new
        // text before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String rowText(RecyclerView list, int position) {
        // Row text is the R.id.font_kont TextView of the view that Rows.row returns for that
        // position.
        return ((TextView) Rows.row(list, position).findViewById(R.id.font_kont)).getText().toString();
    }

    /**
     * The activity's last start is a chooser pinned to WhatsApp, sharing text.
     */
    private static void assertSharedToWhatsApp(Activity activity, String text) {
        // createChooser wraps the share in EXTRA_INTENT, so it is unwrapped before the pinned
        // package and text are checked; getNextStartedActivity also takes the start off
        // Robolectric's record.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals(text, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void quickChatOpensWhatsAppWithTheNumberAndMessage() {
        Activity fast = Robolectric.buildActivity(FastActivity.class).setup().get();
        View root = fast.getWindow().getDecorView();
        type(root, R.id.message, "Hi there & bye");
        fast.findViewById(R.id.send).performClick();
        // With the number empty, nothing starts and only the toast shows.
        assertNull(shadowOf(fast).getNextStartedActivity());
        assertEquals("Enter a phone number with its country code", ShadowToast.getTextOfLatestToast());

        type(root, R.id.number, "6281234567");
        fast.findViewById(R.id.send).performClick();
        Intent chat = shadowOf(fast).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // Spaces become '+' and '&' becomes %26, so the text parameter stays whole.
        assertEquals("https://api.whatsapp.com/send?phone=6281234567&text=Hi+there+%26+bye", chat.getDataString());
    }

    @Test
    public void styledChatSendsAsTypedUntilAStyleIsChosen() {
        // Built with no extras, so style is null and text is sent unchanged.
        Activity chat = Robolectric.buildActivity(ChatScreenActivity.class).setup().get();
        View root = chat.getWindow().getDecorView();
        type(root, R.id.chat_input, "hi 5");
        chat.findViewById(R.id.chat_send).performClick();
        assertEquals("hi 5", rowText(root.findViewById(R.id.chat_list), 0));

        Rows.row(root.findViewById(R.id.chat_list), 0).performClick();
        assertSharedToWhatsApp(chat, "hi 5");

        chat.findViewById(R.id.chat_styles).performClick();
        assertEquals(HeadScreenActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void styleListsRenderTheTextAndARowTapStylesTheChat() {
        HeadScreenActivity head = Robolectric.buildActivity(HeadScreenActivity.class).setup().get();
        // Idling lets the pager create and attach its two fragments, so getFragments holds the
        // letters tab and then the digits tab.
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> tabs = head.getSupportFragmentManager().getFragments();
        View letters = tabs.get(0).requireView();
        View digits = tabs.get(1).requireView();
        String[] styles = head.getResources().getStringArray(R.array.text_styles);
        String[] styles21 = head.getResources().getStringArray(R.array.text_styles_21);
        // Slice widths must divide evenly: each text_styles entry has a multiple of 52 chars, and
        // each text_styles_21 entry exactly 104, 2 per slot.
        for (String style : styles) assertEquals(0, style.length() % 52);
        for (String style : styles21) assertEquals(104, style.length());

        type(letters, R.id.edt_text, "ab 1");
        // The letters tab lists one row per style, text_styles_21 rows first.
        assertEquals(styles21.length + styles.length, Rows.count(letters.findViewById(R.id.ri_stl)));
        // "ab 1" maps a and b to slots 0 and 1, chars 0 to 4 of BOLD, and keeps the space and the
        // digit.
        assertEquals(BOLD.substring(0, 4) + " 1", rowText(letters.findViewById(R.id.ri_stl), 0));
        assertEquals("\uff41\uff42 1", rowText(letters.findViewById(R.id.ri_stl), styles21.length));
        type(digits, R.id.edt_text, "a 12");
        assertEquals("a \u278a\u278b", rowText(digits.findViewById(R.id.ri_stl), 0));

        // A row tap sends the styled text and its style back to ChatScreenActivity, which shows
        // that text as its first balloon.
        Rows.row(letters.findViewById(R.id.ri_stl), 0).performClick();
        Intent back = shadowOf(head).getNextStartedActivity();
        assertEquals(ChatScreenActivity.class.getName(), back.getComponent().getClassName());
        Activity chat = Robolectric.buildActivity(ChatScreenActivity.class, back).setup().get();
        View root = chat.getWindow().getDecorView();
        assertEquals(BOLD.substring(0, 4) + " 1", rowText(root.findViewById(R.id.chat_list), 0));
        type(root, R.id.chat_input, "Zz!");
        chat.findViewById(R.id.chat_send).performClick();
        // "Zz!" traced: Z at slot 51 gives chars 102 to 104, z at slot 25 gives 50 to 52, and '!'
        // stays.
        assertEquals(BOLD.substring(102, 104) + BOLD.substring(50, 52) + "!", rowText(root.findViewById(R.id.chat_list), 1));

        // Digit row 2 styles "2" as the digit followed by one combining mark.
        Rows.row(digits.findViewById(R.id.ri_stl), 2).performClick();
        chat = Robolectric.buildActivity(ChatScreenActivity.class, shadowOf(head).getNextStartedActivity()).setup().get();
        root = chat.getWindow().getDecorView();
        type(root, R.id.chat_input, "2");
        chat.findViewById(R.id.chat_send).performClick();
        assertEquals("2\u20e3", rowText(root.findViewById(R.id.chat_list), 1));
    }

    @Test
    public void styleRowButtonsCopyShareAndTheClearIconResets() {
        HeadScreenActivity head = Robolectric.buildActivity(HeadScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View letters = head.getSupportFragmentManager().getFragments().get(0).requireView();
        type(letters, R.id.edt_text, "ab");
        String bold = BOLD.substring(0, 4);

        // press_kop copies and next_share starts a share; chates only toasts until a com.whatsapp
        // package is installed, then shares to it.
        Rows.row(letters.findViewById(R.id.ri_stl), 0).findViewById(R.id.press_kop).performClick();
        ClipboardManager clipboard = (ClipboardManager) head.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(bold, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Rows.row(letters.findViewById(R.id.ri_stl), 0).findViewById(R.id.next_share).performClick();
        assertEquals(bold, shadowOf(head).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));

        Rows.row(letters.findViewById(R.id.ri_stl), 0).findViewById(R.id.chates).performClick();
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(head.getPackageManager()).installPackage(whatsApp);
        Rows.row(letters.findViewById(R.id.ri_stl), 0).findViewById(R.id.chates).performClick();
        assertSharedToWhatsApp(head, bold);

        // The clear icon empties the input; after idling, row 0 starts with BOLD's slot 41, so the
        // rows then render a text of their own rather than the empty input.
        letters.findViewById(R.id.closes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", ((EditText) letters.findViewById(R.id.edt_text)).getText().toString());
        assertEquals(BOLD.substring(82, 84), rowText(letters.findViewById(R.id.ri_stl), 0).substring(0, 2));

        // popupes opens the emoticon screen.
        letters.findViewById(R.id.popupes).performClick();
        assertEquals(BaloonScreenActivity.class.getName(), shadowOf(head).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emoticonTabsListTheirCategoryAndATapCopies() {
        BaloonScreenActivity emoticons = Robolectric.buildActivity(BaloonScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = emoticons.findViewById(R.id.pager);
        String[] names = emoticons.getResources().getStringArray(R.array.emoticon_name);
        // One page per category name, titled with that name.
        assertEquals(names.length, pager.getAdapter().getCount());
        assertEquals(names[1], pager.getAdapter().getPageTitle(1));

        // Moving to page 1 and idling creates its fragment; index 1 of getFragments is taken to be
        // that page.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        View love = emoticons.getSupportFragmentManager().getFragments().get(1).requireView();
        String first = emoticons.getResources().getStringArray(R.array.emoticon_love)[0];
        // The fragment's view is the RecyclerView itself, as RelationFragment returns a bare list.
        Rows.row((RecyclerView) love, 0).performClick();
        ClipboardManager clipboard = (ClipboardManager) emoticons.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first row of category 1 copies the first emoticon_love entry.
        assertEquals(first, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
    }
}
