/*
 * Reads a phone number and a message. On send it opens an api.whatsapp.com send link through
 * ACTION_VIEW, and the system hands it to an app that handles that URL.
 */
package ixdavel.appsuper.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ixdavel.appsuper.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Quick chat: opens a WhatsApp chat with a number that is not in the contacts, with the message
 * already typed.
 */
public class FastActivity extends AppCompatActivity {

    EditText number;
    EditText message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast);

        number = (EditText) findViewById(R.id.number);
        message = (EditText) findViewById(R.id.message);
        Button send = (Button) findViewById(R.id.send);
        send.setOnClickListener(v -> {
            String phone = number.getText().toString().trim();
            // A blank or whitespace-only number stops here with a toast, so no link is built
            // without a phone value.
            if (phone.isEmpty()) {
                Toast.makeText(this, "Enter a phone number with its country code", Toast.LENGTH_LONG).show();
                return;
            }
            try {
                // URLEncoder turns spaces into '+' and reserved chars into escapes, so "Hi there &
                // bye" becomes "Hi+there+%26+bye" and the '&' cannot end the text parameter early;
                // the number goes in as typed, after trim.
                String text = URLEncoder.encode(message.getText().toString(), "UTF-8");
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + phone + "&text=" + text)));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        });
    }
}
