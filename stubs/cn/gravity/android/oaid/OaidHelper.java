// Stands for GravityEngine's OaidHelper: records the OAID it is given.
package cn.gravity.android.oaid;

import android.content.Context;

public class OaidHelper {
    public static volatile String oaid;

    public static void setOaid(Context context, String id) {
        oaid = id;
    }
}
