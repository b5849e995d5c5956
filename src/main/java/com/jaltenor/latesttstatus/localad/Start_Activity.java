package com.jaltenor.latesttstatus.localad;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltenor.latesttstatus.R;

import java.util.ArrayList;

/**
 * First screen after the splash. It loads the more-apps list that both exit screens show; its
 * start button opens Tap_To_Start_Activity, and Back opens ThankYou_Activity.
 */
public class Start_Activity extends AppCompatActivity {

    /**
     * The more-apps entries as last loaded by MyApplication.fetchStartApps.
     */
    public static ArrayList<MyApplication.AdDataStart> arrAdDataMain = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        MyApplication.getInstance().setStartAdListener(new MyApplication.StartAdListener() {
            @Override
            public void onStartAdLoaded() {
                arrAdDataMain.clear();
                arrAdDataMain.addAll(MyApplication.arrAdDataStart);
            }

            @Override
            public void onStartAdError() {
            }
        });

        findViewById(R.id.btnStart).setOnClickListener(view ->
                startActivity(new Intent(Start_Activity.this, Tap_To_Start_Activity.class)));
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(Start_Activity.this, ThankYou_Activity.class));
    }
}
