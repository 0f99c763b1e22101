/*
 * Shows a screen with one button that offers the app's Play Store link, through the system
 * chooser, to any app that accepts plain text.
 */
package com.bravalia.allinone.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * Opened from the menu's Share item. Shows the item's title ("titlename") and shares the app's
 * store link through the system share sheet.
 */
public class ShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // The chooser below reuses this title, so the extra sets both the action bar text and the
        // chooser heading.
        setTitle(getIntent().getCharSequenceExtra("titlename"));

        Button shareBtn = (Button) findViewById(R.id.shareButton);
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // Built from the running package name. For example, com.bravalia.allinone.shopping
                // gives ...details?id=com.bravalia.allinone.shopping.
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(intent, getTitle()));
            }
        });
    }
}
