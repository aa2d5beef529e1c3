// Shared by the ad-id, analytics and sign-in stand-ins: ids computed from this device's ANDROID_ID and build fingerprint.
package standin;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.om.baseutils.TimeUtils;

public final class DeviceIds {
    public static String id(Context context, String purpose) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TimeUtils.Md5.hash(purpose + ":" + androidId + ":" + Build.FINGERPRINT);
    }

    public static String oaid(Context context) {
        return id(context, "oaid");
    }
}
