// Stands for GravityEngine's auto-track hooks: each click is only logged, nothing is sent.
package cn.gravity.android.aop;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

public class GravityEngineAutoTrackHelper {
    private static final String TAG = "GravityAutoTrack";

    public static void trackViewOnClick(View view, String content) {
        Log.v(TAG, "click " + view + " " + content);
    }

    public static void trackListView(AdapterView<?> parent, View view, int position) {
        Log.v(TAG, "item " + parent + " " + position);
    }

    public static void trackDialog(DialogInterface dialog, int which) {
        Log.v(TAG, "dialog " + dialog + " " + which);
    }
}
