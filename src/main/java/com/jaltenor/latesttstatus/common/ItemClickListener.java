/*
 * Callback contract reporting which view was clicked and its position in a list.
 */
package com.jaltenor.latesttstatus.common;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
}
