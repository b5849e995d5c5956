/*
 * Sits between Start_Activity and the category list. Its single button starts
 * U_Video_MainActivity, and Back keeps the default behaviour.
 */
package com.jaltenor.latesttstatus.localad;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltenor.latesttstatus.R;
import com.jaltenor.latesttstatus.U_Video_MainActivity;

/**
 * Its tap-to-start button opens the category list.
 */
public class Tap_To_Start_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tap_to_start);

        findViewById(R.id.btnTapToStart).setOnClickListener(view ->
                startActivity(new Intent(Tap_To_Start_Activity.this, U_Video_MainActivity.class)));
    }
}
