/*
 * Captures up to three page images, either from the back camera or from a media picker, and keeps
 * their file paths in one ordered list that drives a counter and a horizontal thumbnail strip.
 * Once the camera permission is granted, onResume opens the camera, stacks a preview and a focus
 * overlay, and schedules a handler message whose callback runs focusAt; each completed focus
 * schedules that message again, so focusing repeats. The focusing and takePhotoPending flags are
 * shared between touches, the handler, the autofocus callback and a timeout runnable. The ok
 * button checks login and a non-empty list, then recognition runs page by page and its result is
 * handed to the correction screen.
 */
package com.galdarex.czlin.xzui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import sdk.util.logging.LogHelper;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.om.baseutils.TimeUtils.ToastUtils;
import com.om.baseutils.widget.GradientView;
import com.galdarex.czlin.R;
import com.galdarex.czlin.camera.CameraPreview;
import com.galdarex.czlin.camera.OverCameraView;
import com.galdarex.czlin.common.listener.ActionCallback;
import com.galdarex.czlin.chat.listener.HelpRequestListener;
import com.galdarex.czlin.common.listener.ItemClickListener;
import com.galdarex.czlin.thread.ExecutorUtils;
import com.galdarex.czlin.network.db.UserManager;
import com.galdarex.czlin.utils.CommonConfig;
import com.galdarex.czlin.utils.PermissionUtils;
import com.galdarex.czlin.utils.UmengUtil;
import com.galdarex.czlin.utils.Utils;
import com.galdarex.czlin.xzui.BaseActivity;
import com.galdarex.czlin.xzui.activity.mine.ChargeActivity;
import com.galdarex.czlin.xzui.activity.tools.CompositionCorrectionActivity;
import com.galdarex.czlin.xzui.adapter.rv.ImagePickerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CameraWritingActivity extends BaseActivity {
    @BindView(R.id.camera_preview_layout)
    FrameLayout mPreviewLayout;
    @BindView(R.id.count_tv)
    GradientView mGradientView;
    @BindView(R.id.light_button)
    ImageView mLightIv;
    @BindView(R.id.take_photo_button)
    ImageView mTakePhotoIv;
    @BindView(R.id.album_button)
    ImageView mAlbumIv;
    @BindView(R.id.ok_tv)
    TextView mOkTv;
    @BindView(R.id.example_tv)
    TextView mExampleTv;
    @BindView(R.id.example_cl)
    View mExampleCl;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Passed to the picker as its selection limit; the shutter and gallery-result checks use it as
     * well.
     */
    private static final int MAX_SELECT_COUNT = 3;

    Unbinder unbinder;
    private Camera camera;
    OverCameraView overCameraView;
    ImagePickerAdapter imageAdapter;
    /**
     * Ordered paths of captured or picked images; recognizePage walks it by index, the adapter
     * receives it in initView, and every add or remove here is followed by updateViews and an
     * adapter notify.
     */
    ArrayList<String> imagePaths = new ArrayList<>();
    String imagePath;
    ArrayList<Media> selectedMedia;
    private boolean flashOn;
    /**
     * Guards focusAt against re-entry; it is cleared by the autofocus callback, by the
     * focus-completion callback, by the timeout and by any touch.
     */
    private boolean focusing;
    /**
     * While set, focusAt does not start a focus; the picture callback and the completion callback
     * passed to startFocus clear it.
     */
    private boolean takePhotoPending;
    private Runnable focusTimeoutRunnable;
    /**
     * Any message, whatever its code, triggers a focus at fixed preview coordinates; it is sent 1
     * s after the camera opens and 500 ms after each focus completion, giving repeated autofocus.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            focusAt(528, 1408);
            return false;
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_writing;
    }

    /**
     * Accumulates recognized text across pages; it is cleared only when recognition starts again
     * at index 0.
     */
    private StringBuilder resultBuilder = new StringBuilder();

    /**
     * 逐张识别图片中的文字
     *
     * @param index 图片序号
     */
    private void recognizePage(int index) {
        // 从第一张开始识别时清空之前的结果
        if (index == 0) {
            resultBuilder.delete(0, resultBuilder.length());
        }
        // Pages are recognized one after another: each callback appends its text and then starts
        // the next index, so only one request runs at a time and the text stays in page order. The
        // caller must ensure imagePaths is non-empty, as the ok button does.
        com.galdarex.czlin.camera.OcrRecognizer.recognize(this, imagePaths.get(index), new com.galdarex.czlin.camera.OcrRecognizer.OcrCallback() {
            @Override
            public void onResult(String result) {
                try {
                    LogHelper.saveResponse(result);

                    //识别结果
                    UmengUtil.event(CameraWritingActivity.this, "UseCameraRead");
                    // Each words_result entry adds its words field plus a newline, so two pages
                    // with lines A, B and C give "A\nB\nC\n".
                    JSONArray jsonArray = new JSONObject(result).getJSONArray("words_result");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        resultBuilder.append(json.getString("words")).append("\n");
                    }
                    // After the last page, the paths go under "key" and the joined text under
                    // "key_index" to CompositionCorrectionActivity, and this activity finishes.
                    if (index + 1 < imagePaths.size()) {
                        recognizePage(index + 1);
                    } else {
                        Intent intent = new Intent(CameraWritingActivity.this, CompositionCorrectionActivity.class);
                        intent.putStringArrayListExtra("key", imagePaths);
                        intent.putExtra("key_index", resultBuilder.toString());
                        startActivity(intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("识别失败，请重试");
                } finally {
                    hideLoading();
                }
            }
        });
    }

    /**
     * The count badge shows the list size; the album icon is reset only when the list is empty,
     * and in the non-empty case it keeps whatever the camera callback last set.
     */
    private void updateViews() {
        if (imagePaths != null && imagePaths.size() > 0) {
            mGradientView.setText(imagePaths.size() + "");
            mGradientView.setVisibility(View.VISIBLE);
            mOkTv.setVisibility(View.VISIBLE);
            mExampleTv.setVisibility(View.GONE);
        } else {
            mGradientView.setVisibility(View.GONE);
            mAlbumIv.setImageResource(R.mipmap.icon_camera_pic);
            mOkTv.setVisibility(View.GONE);
            mExampleTv.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void saveBitmap(Bitmap bitmap) {
        // The file name is built from the current time in milliseconds, placed under the directory
        // from CommonConfig.
        String path = CommonConfig.getImagePath() + System.currentTimeMillis() + "Camera.jpg";
        try {
            bitmap = com.galdarex.czlin.camera.BitmapSaver.rotate(0, bitmap);
            com.galdarex.czlin.camera.BitmapSaver.save(bitmap, path);
            imagePaths.add(path);
            updateViews();
            if (imageAdapter != null)
                imageAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            this.setResult(1);
            e.printStackTrace();
            showToast("图片保存失败");
        }
    }

    private void focusAt(float x, float y) {
        if (focusing) {
            return;
        } else {
            // The flag is set before the camera check, so a call made while the camera is null or
            // a photo is pending still holds focusing until the timeout clears it.
            focusing = true;
        }
        if (camera != null && !takePhotoPending) {
            overCameraView.startFocus(camera, autoFocusCallback, x, y, new ActionCallback() {
                @Override
                public void callBack() {
                    // Completion clears both flags and queues the next handler-driven focus in 500
                    // ms, which keeps the focus loop going.
                    focusing = false;
                    takePhotoPending = false;
                    handler.sendEmptyMessageDelayed(100, 500);
                }
            });
        }
        // 超时则重置
        handler.removeCallbacks(focusTimeoutRunnable);
        focusTimeoutRunnable = () -> onFocusTimeout();
        handler.postDelayed(focusTimeoutRunnable, 3000);
    }

    @Override
    protected void initView() {
        bindClickListener(mOkTv, true);
        bindClickListener(mExampleTv, true);
        bindClickListener(findViewById(R.id.m_back_iv), true);
        initData();

        imageAdapter = new ImagePickerAdapter(this, R.layout.item_image2);
        // Tapping a thumbnail's remove icon deletes the path at that position.
        imageAdapter.setOnChildClickListener(R.id.remove_iv, (recyclerView, view, position) -> {
            removeImage(recyclerView, view, position);
        });

        imageAdapter.setData(imagePaths);
        mRecyclerView.setAdapter(imageAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
    }

    public void handleActivity(Activity activity) {
    }

    /**
     * 打开相册
     */
    private void openPicker() {
        Intent intent = new Intent();
        intent.setClass(CameraWritingActivity.this, PickerActivity.class);
        // The picker result comes back to onActivityResult under request code 66.
        intent.putExtra("select_mode", 100);
        //最大可选择图片数量
        intent.putExtra("max_select_count", MAX_SELECT_COUNT);
        startActivityForResult(intent, 66);
    }

    /**
     * The first two parameters are unused; only the position is needed to drop the path and notify
     * the adapter of that single removal.
     */
    private void removeImage(RecyclerView recyclerView, View view, int position) {
        imagePaths.remove(position);
        updateViews();
        imageAdapter.notifyItemRemoved(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each picked path is added while fewer than three are held, and every extra path raises
        // its own toast; for example, with two held and two picked, the first is added and the
        // second is refused. A null Intent shows the error toast.
        if (requestCode == 66) {
            if (data != null) {
                selectedMedia = data.getParcelableArrayListExtra("select_result"); //选择结果
                if (selectedMedia.size() > 0) {
                    for (int i = 0; i < selectedMedia.size(); i++) {
                        imagePath = selectedMedia.get(i).path;
                        if (imagePaths.size() < MAX_SELECT_COUNT) {
                            imagePaths.add(imagePath);
                            imageAdapter.notifyDataSetChanged();
                            updateViews();
                        } else {
                            showToast("最多支持3张图片");
                        }
                    }
                }
            } else {
                ToastUtils.show(this, "视频文件出错，请重新选择文件！");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (camera != null) {
            camera.release();
        }
        // Pending focus messages and the timeout are cleared so that no focus or toast runs after
        // the camera has been released.
        handler.removeCallbacks(focusTimeoutRunnable);
        handler.removeCallbacksAndMessages(null);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The released camera reports no focus or picture any more, so the flags and pending focus
        // messages go with it; onResume opens the camera, adds a new preview and overlay and
        // starts focusing again.
        mPreviewLayout.removeAllViews();
        handler.removeCallbacksAndMessages(null);
        focusing = false;
        takePhotoPending = false;
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 需要相机权限
        XXPermissions.with(this)
                .interceptor(new com.galdarex.czlin.permission.PermissionRationaleDialog())
                .permission(Manifest.permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // On every resume with the permission granted, the back camera is opened
                        // and the preview with the focus overlay on top is added, unless the grant
                        // itself, answered while the screen was paused, has opened it already; the
                        // first automatic focus follows 1 s later.
                        if (camera != null) return;
                        camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
                        CameraPreview cameraPreview = new CameraPreview(CameraWritingActivity.this, camera);
                        overCameraView = new OverCameraView(CameraWritingActivity.this);
                        mPreviewLayout.addView(cameraPreview);
                        mPreviewLayout.addView(overCameraView);
                        if (flashOn) {
                            flashOn = false;
                            onViewClicked(mLightIv);
                        }

                        handler.sendEmptyMessageDelayed(100, 1000);
                    }
                });
    }

    /**
     * Called when the camera finishes focusing, with success or not; it resets the overlay and
     * cancels the pending timeout so no timeout toast appears.
     */
    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            focusing = false;
            overCameraView.setFoucuing(false);
            overCameraView.resetFocus();
            // 停止超时计划任务
            handler.removeCallbacks(focusTimeoutRunnable);
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float y = event.getY();
            // The flag is cleared first so that a tap always starts a focus at the touched point,
            // even while another focus is in progress.
            focusing = false;
            focusAt(x, y);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Runs 3 s after focusAt unless onAutoFocus removed it first; it warns the user and frees
     * focusing so the next attempt can start.
     */
    private void onFocusTimeout() {
        Toast.makeText(this, "自动聚焦超时,请调整合适的位置拍摄！", Toast.LENGTH_SHORT).show();
        focusing = false;
        if (overCameraView != null) {
            overCameraView.setFoucuing(false);
            overCameraView.resetFocus();
        }
    }

    @OnClick({R.id.ok_tv, R.id.example_tv, R.id.close_example_iv, R.id.album_button, R.id.take_photo_button, R.id.light_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.album_button:
                // With no images yet, storage access is requested and the picker opens; once
                // images exist, the same button shows or hides the thumbnail strip instead.
                if (imagePaths.size() < 1) {
                    PermissionUtils.requestPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE, "refuse_sdcard", new ActionCallback() {
                        @Override
                        public void callBack() {
                            Utils.initSDCard();
                            openPicker();
                        }
                    });
                } else {
                    if (mRecyclerView.getVisibility() == View.VISIBLE) {
                        mRecyclerView.setVisibility(View.GONE);
                    } else {
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }

                }
                break;
            case R.id.take_photo_button:
                // 需要写终端存储的权限
                PermissionUtils.requestPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE, "refuse_sdcard", new ActionCallback() {
                    @Override
                    public void callBack() {
                        Utils.initSDCard();
                        if (Utils.isFastDoubleClick(1000)) {
                            return;
                        }
                        if (imagePaths.size() >= MAX_SELECT_COUNT) {
                            showToast("最多支持3张图片");
                        } else {
                            // While the example panel is open, the bundled example image is saved
                            // in place of a camera capture.
                            if (mExampleCl.getVisibility() == View.VISIBLE) {
                                Bitmap bitmap = BitmapFactory.decodeResource(CameraWritingActivity.this.getResources(), R.mipmap.bg_example);
                                saveBitmap(bitmap);
                            } else if (camera != null) {
                                // JPEG callback: the shutter is disabled and the preview stopped
                                // while the photo is decoded, shown on the album button and saved,
                                // then both are restored; focus stays suppressed till then.
                                takePhotoPending = true;
                                camera.takePicture(null, null, (bytes, camera1) -> {
                                    mTakePhotoIv.setClickable(false);
                                    camera.stopPreview();
                                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                    mAlbumIv.setImageBitmap(bitmap);
                                    mOkTv.setVisibility(View.VISIBLE);
                                    mExampleTv.setVisibility(View.GONE);
                                    saveBitmap(bitmap);
                                    mTakePhotoIv.setClickable(true);
                                    camera.startPreview();
                                    takePhotoPending = false;
                                });
                            }
                        }
                    }
                });
                break;
            case R.id.light_button:
                // The flag and icon flip before the parameters are applied, so they stay flipped
                // even when the device rejects the flash mode.
                flashOn = !flashOn;
                mLightIv.setImageResource(flashOn ? R.drawable.bd_ocr_light_on : R.drawable.bd_ocr_light_off);
                try {
                    Camera.Parameters params = camera.getParameters();
                    params.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(params);
                } catch (Exception e) {
                    Toast.makeText(this, "该设备不支持闪光灯", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ok_tv:
                // Login is checked before the list, so a guest only sees the login prompt;
                // choosing index 1, the second button, opens login.
                if (!UserManager.getInstance().isLoggedIn()) {
                    Utils.showTip(this, "您尚未登录，请先登录!", "取消", "登录", new ItemClickListener() {
                        @Override
                        public void onItemsClick(int index) {
                            if (index == 1) {
                                Utils.goLogin(CameraWritingActivity.this);
                            }
                        }
                    });

                    return;
                }
                if (imagePaths.isEmpty()) {
                    showToast("请添加图片");
                    return;
                }
                // Menu type 3 only shows a notice, while type 5 also opens ChargeActivity; other
                // types do nothing.
                Utils.writeRequestHelp(4, new HelpRequestListener() {
                    @Override
                    public void onResult(int type) {
                        switch (type) {
                            case 3:
                                showToast(R.string.today_trial_procedure);
                                break;
                            case 5:
                                showToast(R.string.trial_procedure);
                                startActivity(new Intent(CameraWritingActivity.this, ChargeActivity.class));
                                break;
                        }
                    }

                    @Override
                    public void onProceed(int language) {
                        // Recognition starts on the executor thread rather than the UI thread; the
                        // language argument is not used.
                        ExecutorUtils.getExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                recognizePage(0);
                            }
                        });
                    }
                });
                break;
            case R.id.example_tv:
                // The example panel also changes what the shutter saves; see the check on its
                // visibility above.
                mExampleCl.setVisibility(View.VISIBLE);
                break;
            case R.id.close_example_iv:
                mExampleCl.setVisibility(View.GONE);
                break;
            default: {
            }
        }
    }
}
