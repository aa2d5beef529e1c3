/*
 * Tests dialogs on a bare Activity: the storage check ShareDialog makes before it reports a row,
 * the paragraph choice in RecordDialog, and permission requests through PermissionUtils and
 * XXPermissions with PermissionRationaleDialog as interceptor. Each callback appends a string to
 * calls, so each test asserts the exact sequence of events. All-files access is switched on and
 * off through the app-op on the shadow AppOpsManager rather than through a granted permission.
 */
package com.galdarex.czlin.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;

import androidx.recyclerview.widget.RecyclerView;

import com.galdarex.czlin.R;
import com.galdarex.czlin.manager.bean.ParagraphInfo;
import com.galdarex.czlin.permission.PermissionRationaleDialog;
import com.galdarex.czlin.utils.PermissionUtils;
import com.galdarex.czlin.xzui.dialog.RecordDialog;
import com.galdarex.czlin.xzui.dialog.ShareDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TabsDialogTest {
    Activity activity;
    /**
     * JUnit makes a new instance for each test method, so each test starts with an empty list.
     */
    final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        TabsSupport.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Sets the MANAGE_EXTERNAL_STORAGE app-op for this app's uid and package: MODE_IGNORED leaves
     * all-files access off, and MODE_ALLOWED turns it on.
     */
    void allFilesAccess(int mode) {
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                activity.getApplicationInfo().uid, activity.getPackageName(), mode);
    }

    @Test
    public void shareAsksForStorageFirstThenReportsTheChosenRow() {
        // Registers an external storage directory so that a volume exists for the storage check.
        ShadowEnvironment.addExternalDir("sdcard");
        allFilesAccess(AppOpsManager.MODE_IGNORED);
        ShareDialog share = new ShareDialog(activity);
        share.setListener(position -> calls.add("share " + position));
        share.show();
        share.findViewById(R.id.m_link_ll).performClick();
        TabsSupport.idle();
        // With access off, the tap neither reaches the listener nor closes the dialog; a rationale
        // dialog appears instead.
        assertTrue(calls.isEmpty() && share.isShowing());
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("存储权限用于保存结果文件，请同意授予权限!", shadowOf(rationale).getMessage().toString());
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        // The same tap once access is on reaches the listener as position 3 and dismisses the
        // dialog.
        share.findViewById(R.id.m_link_ll).performClick();
        assertEquals(Arrays.asList("share 3"), calls);
        assertFalse(share.isShowing());
    }

    @Test
    public void recordReportsThePickedParagraphAndItsUse() {
        RecordDialog record = new RecordDialog(activity);
        record.setParagraphs(Arrays.asList(new ParagraphInfo("第一段"), new ParagraphInfo("第二段")));
        record.setCallback((position, action) -> calls.add(position + ":" + action));
        record.show();
        RecyclerView list = record.findViewById(R.id.m_record_rv);
        // RecyclerView makes view holders only after measure and layout; without these two calls
        // findViewHolderForAdapterPosition returns null. measure(0, 0) passes unspecified sizes,
        // and the 1000x300 bounds leave room for both rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 300);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        record.findViewById(R.id.m_use_tv).performClick();
        // "1:1" comes from tapping row 1, the second paragraph, and "1:2" from the use button,
        // which reports the same row with action 2.
        assertEquals(Arrays.asList("1:1", "1:2"), calls);
        assertFalse(record.isShowing());
    }

    @Test
    public void rationaleOnTheFirstRequestThenTheSettingsDialog() {
        // The first request shows the rationale dialog titled with common_permission_description;
        // the grant callback never runs in this test.
        PermissionUtils.requestPermission(activity, Manifest.permission.CAMERA, "camera", () -> calls.add("granted"));
        assertEquals(activity.getString(R.string.common_permission_description), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // A second request for the same permission, made straight through XXPermissions, which
        // shows the settings dialog checked below.
        request(Manifest.permission.CAMERA);
        assertEquals("需要权限", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // The only entry is the second request's denial with its never flag true; the first
        // request added nothing.
        assertEquals(Arrays.asList("denied [android.permission.CAMERA] true"), calls);
    }

    void request(String... permissions) {
        // Records onGranted or onDenied in calls together with the permissions and the flag
        // passed.
        XXPermissions.with(activity).interceptor(new PermissionRationaleDialog()).permission(permissions).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean all) {
                calls.add("granted " + granted);
            }

            @Override
            public void onDenied(List<String> denied, boolean never) {
                calls.add("denied " + denied + " " + never);
            }
        });
    }
}
