/*
 * Lets the user gather up to three images, by shooting with the back camera or picking from the
 * gallery, and shows them in a horizontal strip. It then runs OCR on each image in order, joins
 * the recognized text and passes the paths and text on to CompositionCorrectionActivity. The
 * camera, preview and focus overlay are created in onResume once camera permission is granted. A
 * handler drives repeated auto-focus at a fixed point, a touch refocuses at the tap point, and a
 * 3-second runnable resets focus state if no focus callback arrives. imagePaths is the one list
 * shared by the adapter, the count badge, the limit checks and the OCR chain, and isFocusing and
 * isCapturing decide whether focusAt may start a focus request.
 */
package com.galdarex.czlin.xzui.activity.tools;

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
import com.galdarex.czlin.camera.BitmapSaver;
import com.galdarex.czlin.camera.CameraPreview;
import com.galdarex.czlin.camera.OcrRecognizer;
import com.galdarex.czlin.camera.OverCameraView;
import com.galdarex.czlin.common.listener.ActionCallback;
import com.galdarex.czlin.chat.listener.HelpRequestListener;
import com.galdarex.czlin.common.listener.ItemClickListener;
import com.galdarex.czlin.network.db.UserManager;
import com.galdarex.czlin.permission.PermissionRationaleDialog;
import com.galdarex.czlin.thread.ExecutorUtils;
import com.galdarex.czlin.utils.CommonConfig;
import com.galdarex.czlin.utils.PermissionUtils;
import com.galdarex.czlin.utils.UmengUtil;
import com.galdarex.czlin.utils.Utils;
import com.galdarex.czlin.xzui.BaseActivity;
import com.galdarex.czlin.xzui.activity.mine.ChargeActivity;
import com.galdarex.czlin.xzui.adapter.rv.ImagePickerAdapter;

import java.util.ArrayList;
import java.util.List;

import sdk.util.logging.LogHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CameraActivity3 extends BaseActivity {
    Unbinder unbinder;
    String mediaPath;
    ArrayList<Media> selectedMedia;
    @BindView(R.id.camera_preview_layout)
    FrameLayout mPreviewLayout;
    @BindView(R.id.take_photo_button)
    ImageView mTakePhotoIv;
    @BindView(R.id.ok_tv)
    TextView mOkTv;
    @BindView(R.id.album_button)
    ImageView mAlbumIv;
    @BindView(R.id.light_button)
    ImageView mLightIv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.count_tv)
    GradientView mGradientView;
    @BindView(R.id.example_cl)
    View mExampleCl;
    @BindView(R.id.example_tv)
    TextView mExampleTv;
    OverCameraView focusView;
    ImagePickerAdapter imageAdapter;
    /**
     * The same list instance is handed to the adapter in initView, so every add or remove here
     * must be followed by an adapter notify and updateCountView to keep the strip and badge in
     * step.
     */
    ArrayList<String> imagePaths = new ArrayList<>();
    private Camera camera;
    private boolean isFocusing;
    private boolean isCapturing;
    private boolean flashOn;
    /**
     * Collects OCR text across the whole recognizeImage chain; it is cleared only when the chain
     * starts at index 0.
     */
    private StringBuilder resultBuilder = new StringBuilder();
    /**
     * Replaced on every focusAt call, so removeCallbacks elsewhere cancels only the most recently
     * posted timeout.
     */
    private Runnable focusTimeoutRunnable;

    /**
     * Works as a recursive chain: each OCR callback handles one index, then calls itself with
     * index + 1 until the last path, where it starts the next screen and finishes. With three
     * paths it runs 0, 1, 2 and passes the text of all three in that order. The index must be
     * valid; the OK handler ensures the list is not empty.
     */
    private void recognizeImage(int index) {
        if (index == 0) {
            resultBuilder.delete(0, resultBuilder.length());
        }
        OcrRecognizer.recognize(this, imagePaths.get(index), new OcrRecognizer.OcrCallback() {
            @Override
            public void onResult(String result) {
                try {
                    LogHelper.saveResponse(result);
                    UmengUtil.event(CameraActivity3.this, "UseCameraRead");
                    // Each entry of "words_result" must have a "words" string, and each one
                    // becomes one line of the result. A missing key throws JSONException, which is
                    // caught, so the chain stops at that image with a toast and the next screen
                    // is never opened.
                    JSONObject root = new JSONObject(result);
                    JSONArray results = root.getJSONArray("words_result");
                    for (int i = 0; i < results.length(); i++) {
                        JSONObject entry = results.getJSONObject(i);
                        resultBuilder.append(entry.getString("words")).append("\n");
                    }
                    if ((index + 1) < imagePaths.size()) {
                        recognizeImage(index + 1);
                    } else {
                        Intent intent = new Intent(CameraActivity3.this, CompositionCorrectionActivity.class);
                        intent.putStringArrayListExtra("key", imagePaths);
                        intent.putExtra("key_index", resultBuilder.toString());
                        startActivity(intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("识别失败，请重试");
                } finally {
                    // Runs after every image's callback, including the intermediate ones of a
                    // longer chain.
                    dismissLoading();
                }
            }
        });
    }

    /**
     * When the list empties, the album icon goes back to its default, because onPictureTaken
     * replaced it with the last shot's thumbnail.
     */
    private void updateCountView() {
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
    private void savePhoto(Bitmap bitmap) {
        // The file name uses the current time in milliseconds, so successive captures get distinct
        // files.
        String imagePath = CommonConfig.getImagePath() + System.currentTimeMillis() + "Camera.jpg";
        try {
            // The path is added only if saving returns normally; if it throws, result code 1 is
            // set, a toast is shown and the list stays unchanged.
            BitmapSaver.saveBitmap(BitmapSaver.scale(0, bitmap), imagePath);
            imagePaths.add(imagePath);
            updateCountView();
            if (imageAdapter != null) {
                imageAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            setResult(1);
            e.printStackTrace();
            showToast("图片保存失败");
        }
    }

    /**
     * Clears the focus state and cancels the pending timeout, so a successful or failed focus both
     * allow the next one.
     */
    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            isFocusing = false;
            focusView.setFoucuing(false);
            focusView.resetFocus();
            handler.removeCallbacks(focusTimeoutRunnable);
        }
    };

    /**
     * Every message, whatever its code, starts a focus at the same fixed coordinates; messages are
     * sent 1000 ms after the camera opens and 500 ms after each focus-view callback.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            focusAt(528, 1408);
            return false;
        }
    });

    /**
     * isFocusing is set even when the camera is null or a capture is running. In that case no
     * focus starts, and only the 3-second timeout clears the flag.
     */
    private void focusAt(float x, float y) {
        if (isFocusing) {
            return;
        }
        isFocusing = true;
        if (camera != null && !isCapturing) {
            focusView.startFocus(camera, autoFocusCallback, x, y, new ActionCallback() {
                @Override
                public void callBack() {
                    isFocusing = false;
                    isCapturing = false;
                    // Schedules the next automatic focus, so focusing keeps repeating through the
                    // handler for as long as the activity lives.
                    handler.sendEmptyMessageDelayed(100, 500);
                }
            });
        }
        handler.removeCallbacks(focusTimeoutRunnable);
        focusTimeoutRunnable = () -> onFocusTimeout();
        handler.postDelayed(focusTimeoutRunnable, 3000);
    }

    @Override
    protected void initView() {
        setViewVisible(mOkTv, false);
        setViewVisible(mExampleTv, false);
        setViewVisible(findViewById(R.id.m_back_iv), false);
        setViewVisible(findViewById(R.id.title_ll), false);
        initData();
        imageAdapter = new ImagePickerAdapter(this, R.layout.item_image2);
        // Each item's remove button passes its adapter position on to onRemoveItem.
        imageAdapter.setOnItemChildClickListener(R.id.remove_iv, (recyclerView, view, position) -> {
            onRemoveItem(recyclerView, view, position);
        });
        imageAdapter.setData(imagePaths);
        mRecyclerView.setAdapter(imageAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

    }

    private void openPicker() {
        Intent targetIntent = new Intent();
        targetIntent.setClass(this, PickerActivity.class);
        targetIntent.putExtra("select_mode", 100);
        targetIntent.putExtra("max_select_count", MAX_IMAGE_COUNT);
        // Request code 66 must match the check in onActivityResult.
        startActivityForResult(targetIntent, 66);
    }

    private static final int MAX_IMAGE_COUNT = 3;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 66) {
            if (null != data) {
                // Paths are appended one by one while there is room under MAX_IMAGE_COUNT, and
                // each extra one shows a toast. For example, with 2 images already held and 3
                // picked, 1 is added and 2 toasts appear.
                selectedMedia = data.getParcelableArrayListExtra("select_result");
                if (selectedMedia.size() > 0) {
                    for (int i = 0; i < selectedMedia.size(); i++) {
                        mediaPath = selectedMedia.get(i).path;
                        if (imagePaths.size() < MAX_IMAGE_COUNT) {
                            imagePaths.add(mediaPath);
                            imageAdapter.notifyDataSetChanged();
                            updateCountView();
                        } else {
                            showToast("最多支持3张图片");
                        }
                    }
                }
            } else {
                // Shown whenever the picker returns no data.
                ToastUtils.showToast(this, "视频文件出错，请重新选择文件！");
            }
        }
    }

    private void onRemoveItem(RecyclerView recyclerView, View view, int position) {
        // Removal by position relies on the adapter showing this list in the same order;
        // notifyItemRemoved then animates just that row.
        imagePaths.remove(position);
        updateCountView();
        imageAdapter.notifyItemRemoved(position);
    }

    /**
     * Does the same reset as autoFocusCallback and adds a toast, so the next tap or scheduled
     * focus can run.
     */
    private void onFocusTimeout() {
        Toast.makeText(this, "自动聚焦超时,请调整合适的位置拍摄！", Toast.LENGTH_SHORT).show();
        isFocusing = false;
        if (focusView != null) {
            focusView.setFoucuing(false);
            focusView.resetFocus();
        }
    }

    @Override
    protected void onDestroy() {
        // The camera is released and every pending handler message and runnable is dropped, so no
        // focus request reaches a released camera.
        super.onDestroy();
        if (camera != null) {
            camera.release();
        }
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
        isFocusing = false;
        isCapturing = false;
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Until the grant callback runs, camera and focusView stay null. The first automatic focus
        // is scheduled 1 s after the views are added.
        XXPermissions.with(this).interceptor(new PermissionRationaleDialog()).permission("android.permission.CAMERA").request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                // A first grant answers while the screen is paused, and the resume after it
                // asks again: the camera is opened once.
                if (camera != null) return;
                camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
                CameraPreview preview = new CameraPreview(CameraActivity3.this, camera);
                focusView = new OverCameraView(CameraActivity3.this);
                mPreviewLayout.addView(preview);
                mPreviewLayout.addView(focusView);
                if (flashOn) {
                    flashOn = false;
                    onViewClicked(mLightIv);
                }
                handler.sendEmptyMessageDelayed(100, 1000);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float y = event.getY();
            // Clearing the flag first lets a tap override a focus still in progress and refocus at
            // the touch point.
            isFocusing = false;
            focusAt(x, y);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera3;
    }

    public void onActivityAttached(Activity activity) {

    }

    @OnClick({R.id.take_photo_button, R.id.album_button, R.id.ok_tv, R.id.example_tv, R.id.light_button, R.id.close_example_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.take_photo_button:
                PermissionUtils.requestPermission(this, "android.permission.MANAGE_EXTERNAL_STORAGE", "refuse_sdcard", new ActionCallback() {
                    @Override
                    public void callBack() {
                        Utils.initSDCard();
                        // Taps within 1000 ms of the previous one are ignored.
                        if (Utils.isFastDoubleClick(1000)) {
                            return;
                        }
                        if (imagePaths.size() >= MAX_IMAGE_COUNT) {
                            showToast("最多支持3张图片");
                            return;
                        }

                        // While the example panel is visible, the bundled example image is saved
                        // in place of a real photo.
                        if (mExampleCl.getVisibility() == View.VISIBLE) {
                            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_example);
                            savePhoto(bitmap);
                        } else if (camera != null) {
                            // Only the JPEG callback is supplied; the shutter and raw callbacks
                            // are null. focusAt starts no focus until the picture has arrived.
                            isCapturing = true;
                            camera.takePicture(null, null, (data, cam) -> onPictureTaken(data, cam));
                        }
                    }

                    private void onPictureTaken(byte[] data, Camera cam) {
                        // The shutter stays disabled while the frame is decoded and saved. Preview
                        // is restarted at the end so further shots can be taken.
                        mTakePhotoIv.setClickable(false);
                        camera.stopPreview();
                        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                        mAlbumIv.setImageBitmap(bitmap);
                        mOkTv.setVisibility(View.VISIBLE);
                        mExampleTv.setVisibility(View.GONE);
                        savePhoto(bitmap);
                        mTakePhotoIv.setClickable(true);
                        camera.startPreview();
                        isCapturing = false;
                    }
                });

                break;
            case R.id.ok_tv:
                //提交图片，识别文字
                // The checks run in order: login, then a non-empty list, then writeRequestHelp.
                // Only onConfirm starts recognition; other option indices show only a message.
                if (!UserManager.getInstance().isLogin()) {
                    Utils.showTip(this, "您尚未登录，请先登录!", "取消", "登录", new ItemClickListener() {
                        @Override
                        public void onItemsClick(int which) {
                            if (which == 1) {
                                Utils.goLogin(CameraActivity3.this);
                            }
                        }
                    });
                    return;
                }
                if (imagePaths.isEmpty()) {
                    showToast("请添加图片");
                    return;
                }
                Utils.writeRequestHelp(4, new HelpRequestListener() {
                    @Override
                    public void onResult(int index) {
                        if (index == 3) {
                            showToast(R.string.today_trial_procedure);
                        } else if (index == 5) {
                            showToast(R.string.trial_procedure);
                            startActivity(new Intent(CameraActivity3.this, ChargeActivity.class));
                        }
                    }

                    @Override
                    public void onProceed(int index) {
                        // Recognition is started off the main thread and always begins at index 0,
                        // which clears resultBuilder.
                        ExecutorUtils.getExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                recognizeImage(0);
                            }
                        });
                    }
                });

                break;
            case R.id.album_button:
                //根据图片数量判断，如果有图片则显示或隐藏列表，否则打开相册选择图片
                if (imagePaths.size() < 1) {
                    PermissionUtils.requestPermission(this, "android.permission.MANAGE_EXTERNAL_STORAGE", "refuse_sdcard", new ActionCallback() {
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
            case R.id.example_tv:
                //显示例图
                mExampleCl.setVisibility(View.VISIBLE);

                break;
            case R.id.close_example_iv:
                //隐藏例图
                mExampleCl.setVisibility(View.GONE);

                break;
            case R.id.light_button:
                //切换闪光灯
                flashOn = !flashOn;
                mLightIv.setImageResource(flashOn ? R.drawable.bd_ocr_light_on : R.drawable.bd_ocr_light_off);
                try {
                    // Before permission is granted camera is null; the resulting exception is
                    // caught here and shows the same toast.
                    Camera.Parameters params = camera.getParameters();
                    params.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(params);

                } catch (Exception e) {
                    Toast.makeText(this, "该设备不支持闪光灯", Toast.LENGTH_SHORT).show();
                }

                break;
        }

    }
}
