package ixdavel.appsuper.ChatStyle;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ixdavel.appsuper.AdapterChat.BaloonTypesAdpater;
import ixdavel.appsuper.R;
import ixdavel.appsuper.others.Styler;

import java.util.ArrayList;
import java.util.List;

/**
 * Styled chat: every message sent shows as a balloon, in the style chosen in HeadScreenActivity.
 * A balloon tap shares its text to WhatsApp.
 */
public class ChatScreenActivity extends AppCompatActivity {

    /**
     * Handed on by HeadScreenActivity.changeActivity; null when opened from home, and then
     * messages stay as typed.
     */
    String style;
    String base;
    final List<Styler> balloons = new ArrayList<>();
    BaloonTypesAdpater adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_screen);

        Intent intent = getIntent();
        style = intent.getStringExtra("style");
        base = intent.getStringExtra("base");
        if (intent.getStringExtra("content") != null) {
            addBalloon(intent.getStringExtra("content"));
        }

        adapter = new BaloonTypesAdpater(this, intent.getIntExtra("type", 0));
        adapter.setItems(balloons);
        adapter.setItemClickListener(position -> shareWhatsApp(balloons.get(position).style_content));
        RecyclerView list = (RecyclerView) findViewById(R.id.chat_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        EditText input = (EditText) findViewById(R.id.chat_input);
        findViewById(R.id.chat_send).setOnClickListener(v -> {
            String text = input.getText().toString();
            if (text.isEmpty()) {
                return;
            }
            addBalloon(style == null ? text : getTextStyle(text, style, base));
            adapter.notifyItemInserted(balloons.size() - 1);
            input.setText("");
        });
        findViewById(R.id.chat_styles).setOnClickListener(v -> startActivity(new Intent(this, HeadScreenActivity.class)));
    }

    private void addBalloon(String text) {
        Styler balloon = new Styler();
        balloon.style_content = text;
        balloons.add(balloon);
    }

    /**
     * Replaces each char found in base by its slice of style, as the style lists do: every slice
     * is style.length() / base.length() chars wide. Other chars are kept.
     */
    static String getTextStyle(String text, String style, String base) {
        int width = style.length() / base.length();
        StringBuilder styled = new StringBuilder();
        for (char c : text.toCharArray()) {
            int loc = base.indexOf(c);
            if (loc < 0) {
                styled.append(c);
            } else {
                styled.append(style, width * loc, width * loc + width);
            }
        }
        return styled.toString();
    }

    private void shareWhatsApp(String text) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.setPackage("com.whatsapp");
        share.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(share, "Share with"));
    }
}
