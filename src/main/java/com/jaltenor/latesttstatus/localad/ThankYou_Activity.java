/*
 * Shows a looping slider of ads and two buttons that each end the screen differently. The slider's
 * adapter is built from the shared Start_Activity.arrAdDataMain list and wrapped so scrolling
 * wraps around. Each button has a twin layout that stands in as its pressed image. A click swaps
 * the button for its twin, runs its action, then swaps back after 200 ms. "Yes" closes this
 * activity and those below it in the task, while "no" opens Tap_To_Start_Activity.
 */
package com.jaltenor.latesttstatus.localad;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltenor.latesttstatus.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter;

public class ThankYou_Activity extends AppCompatActivity {

    private Context mContext;
    private RecyclerView ad_recycle_view_treding;

    private SliderAdapterExample slideradapter;


    LinearLayout yes,no,yes1,no1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x_x_thank_you);




        mContext = ThankYou_Activity.this;
        slideradapter = new SliderAdapterExample(mContext, Start_Activity.arrAdDataMain);
        DiscreteScrollView itemPicker = findViewById(R.id.slider1);
        itemPicker.scrollToPosition(2);
        // InfiniteScrollAdapter.wrap lets the slider scroll past the last ad back to the first, so
        // the list never ends.
        itemPicker.setAdapter(InfiniteScrollAdapter.wrap(slideradapter));


        yes = findViewById(R.id.yes);
        no = findViewById(R.id.no);

        no1 = findViewById(R.id.no1);
        yes1 = findViewById(R.id.yes1);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                yes.setVisibility(View.GONE);
                yes1.setVisibility(View.VISIBLE);
                // finishAffinity finishes this activity and every activity beneath it in the same
                // task.
                finishAffinity();

                // Restore the pressed state shortly after the click
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        yes.setVisibility(View.VISIBLE);
                        yes1.setVisibility(View.GONE);

                    }
                }, 200);

            }
        });


        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                no.setVisibility(View.GONE);
                no1.setVisibility(View.VISIBLE);
                // This activity is not finished, so it stays on the back stack under
                // Tap_To_Start_Activity.
                startActivity(new Intent(ThankYou_Activity.this, Tap_To_Start_Activity.class));

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        no.setVisibility(View.VISIBLE);
                        no1.setVisibility(View.GONE);
                    }
                }, 200);
            }
        });


    }


}
