package com.jaltenor.latesttstatus.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Environment;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.jaltenor.latesttstatus.R;

import java.io.File;
import java.lang.reflect.Field;

/**
 * Helpers shared by the screens: the default fonts, the toolbar, the two progress dialogs and the
 * download folder.
 */
public class CommonClass {

    private static ProgressDialog progressDialog;
    private static ProgressDialog progressDialog1;

    /**
     * Puts the font of the asset fontAssetName in the Typeface field named staticTypefaceFieldName
     * ("DEFAULT", "SERIF", ...). A VM that refuses to write the field keeps its own font.
     */
    public static void setDefaultFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        Typeface regular = Typeface.createFromAsset(context.getAssets(), fontAssetName);
        try {
            Field staticField = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            staticField.setAccessible(true);
            staticField.set(null, regular);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            Log.e("CommonClass", "setDefaultFont " + staticTypefaceFieldName, e);
        }
    }

    /**
     * Shows title in the activity's toolbar (R.id.toolbar holding R.id.tvTitle); back adds the back
     * arrow, which acts as the Back key.
     */
    public static void toolbar(final Activity activity, String title, boolean back) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
        toolbar.setTitle("");
        tvTitle.setText(title);
        if (back) {
            toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
            toolbar.setNavigationOnClickListener(view -> activity.onBackPressed());
        }
    }

    public static void progressDialogShow(Activity activity) {
        progressDialog = ProgressDialog.show(activity, null, "Loading...", true, true);
    }

    public static void progressDialogDismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public static void progressDialogShow1(Activity activity) {
        progressDialog1 = ProgressDialog.show(activity, null, "Downloading...", true, true);
    }

    public static void progressDialogDismiss1() {
        if (progressDialog1 != null && progressDialog1.isShowing()) {
            progressDialog1.dismiss();
        }
    }

    /**
     * The public Downloads folder: DownloadManager saves to its "U Video Status" folder, and the
     * gallery lists it.
     */
    public static File getDirectory() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }
}
