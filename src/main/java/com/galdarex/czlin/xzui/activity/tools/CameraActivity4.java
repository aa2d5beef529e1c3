/*
 * Runs a camera screen that captures or picks one page image, keeps its file path, and sends the
 * stored images through OCR before opening CompositionCorrectionActivity. onResume asks for camera
 * permission, then opens camera 0 and stacks a preview and an overlay in the preview layout. It
 * also schedules the first focus through the handler. Focus requests all go through focusAt: the
 * focusing flag guards them, and either the autofocus callback or a 3-second timeout task clears
 * it. Captured photos, the example bitmap and picker results all end up in imagePaths, which the
 * adapter displays and refreshButtons reflects. The OK button then walks imagePaths in order
 * through recognizeImage.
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
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.om.baseutils.TimeUtils.ToastUtils;
import com.om.baseutils.widget.GradientView;
import com.galdarex.czlin.R;
import com.galdarex.czlin.camera.BitmapSaver;
import com.galdarex.czlin.camera.CameraPreview;
import com.galdarex.czlin.camera.OcrRecognizer;
import com.galdarex.czlin.camera.OverCameraView;
import com.galdarex.czlin.thread.ExecutorUtils;
import com.galdarex.czlin.chat.listener.HelpRequestListener;
import com.galdarex.czlin.common.listener.ActionCallback;
import com.galdarex.czlin.common.listener.ItemClickListener;
import com.galdarex.czlin.network.db.UserManager;
import com.galdarex.czlin.permission.PermissionRationaleDialog;
import sdk.util.logging.LogHelper;
import com.galdarex.czlin.utils.CommonConfig;
import com.galdarex.czlin.utils.PermissionUtils;
import com.galdarex.czlin.utils.UmengUtil;
import com.galdarex.czlin.utils.Utils;
import com.galdarex.czlin.xzui.BaseActivity;
import com.galdarex.czlin.xzui.activity.mine.ChargeActivity;
import com.galdarex.czlin.xzui.adapter.rv.ImagePickerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CameraActivity4 extends BaseActivity {
	/**
	 * Caps how many paths the album picker may add; with a cap of 1, a second picked image shows a
	 * message instead of being added.
	 */
	private static final int MAX_IMAGE_COUNT = 1;
	@BindView(R.id.camera_preview_layout)
	FrameLayout mPreviewLayout;
	@BindView(R.id.album_button)
	ImageView mAlbumIv;
	@BindView(R.id.take_photo_button)
	ImageView mTakePhotoIv;
	@BindView(R.id.count_tv)
	GradientView mGradientView;
	@BindView(R.id.ok_tv)
	TextView mOkTv;
	@BindView(R.id.recycler_view)
	RecyclerView mRecyclerView;
	@BindView(R.id.light_button)
	ImageView mLightIv;
	@BindView(R.id.example_cl)
	View mExampleCl;
	@BindView(R.id.example_tv)
	TextView mExampleTv;
	ImagePickerAdapter adapter;
	Unbinder unbinder;
	OverCameraView overCameraView;
	String currentPath;
	ArrayList<Media> selectedMedia;
	/**
	 * The same list is handed to the adapter in initView, so every add or remove here must be
	 * followed by a notify call to keep the strip in step.
	 */
	ArrayList<String> imagePaths = new ArrayList<>();
	/**
	 * Collects the recognized lines of every image in order; it is cleared only when recognition
	 * restarts at index 0.
	 */
	private StringBuilder resultText = new StringBuilder();
	private boolean flashOn;
	/**
	 * focusing drops overlapping focus requests, while takingPhoto stops new focus from starting
	 * once a capture begins and is reset when the picture arrives or a focus finishes.
	 */
	private boolean focusing;
	private boolean takingPhoto;
	/**
	 * Kept as a field so the autofocus callback and onDestroy can cancel the pending timeout.
	 */
	private Runnable focusTimeoutTask;
	/**
	 * Recognizes one image per call and starts the next index from inside the callback, so results
	 * append in path order. With two paths, index 0 clears resultText and appends its words, then
	 * calls index 1. After index 1, 2 is not below 2, so the intent carries the paths and the
	 * joined text, and the activity finishes.
	 */
	private void recognizeImage(int index) {
		if (index == 0) {
			resultText.delete(0, resultText.length());
		}
		OcrRecognizer.recognize(this, imagePaths.get(index), new OcrRecognizer.OcrCallback() {
			@Override
			public void onResult(String s) {
				try {
					LogHelper.log(s);
					UmengUtil.event(CameraActivity4.this, "UseCameraRead");
					// Expects a JSON object whose "words_result" array holds entries with a
					// "words" string; each entry becomes one line. A JSONException stops the chain
					// at that image with a message.
					JSONArray jsonArray = new JSONObject(s).getJSONArray("words_result");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						resultText.append(jsonObject.getString("words")).append("\n");
					}
					if (index + 1 < imagePaths.size()) {
						recognizeImage(index + 1);
					} else {
						Intent intent = new Intent(CameraActivity4.this, CompositionCorrectionActivity.class);
						intent.putStringArrayListExtra("key", imagePaths);
						intent.putExtra("key_index", resultText.toString());
						startActivity(intent);
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					showMessage("识别失败，请重试");
				} finally {
					// Runs after every image's result, whether parsing succeeded or not.
					dismissLoading();
				}
			}
		});
	}

	/**
	 * With one stored path the badge shows "1" and the OK button appears; an empty list resets the
	 * album icon and brings back the example link.
	 */
	private void refreshButtons() {
		if (imagePaths != null && imagePaths.size() > 0) {
			mGradientView.setText("" + imagePaths.size());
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
	private void processBitmap(Bitmap bitmap) {
		// The millisecond timestamp in the file name keeps paths from successive captures
		// distinct.
		String path = CommonConfig.getImagePath() + System.currentTimeMillis() + "Camera.jpg";
		try {
			BitmapSaver.save(BitmapSaver.rotate(0, bitmap), path);
			imagePaths.add(path);
			refreshButtons();
			if (adapter != null){
				adapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			// On any failure while saving, no path is added; result code 1 is set and a message
			// shown instead.
			setResult(1);
			e.printStackTrace();
			showMessage("图片保存失败");
		}
	}

	// Any message triggers a focus at a fixed point of the preview
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			focusAt(528, 1408);
			return false;
		}
	});
	/**
	 * A call made while focusing is true is dropped. With no camera, or while takingPhoto is set,
	 * no focus starts, but focusing stays true and the timeout is still posted, so it is cleared
	 * after 3 seconds.
	 */
	private void focusAt(float x, float y) {
		if (focusing) {
			return;
		}
		focusing = true;
		if (camera != null && !takingPhoto)
			overCameraView.startFocus(camera, autoFocusCallback, x, y, new ActionCallback() {
				@Override
				public void callBack() {
					focusing = false;
					takingPhoto = false;
					// Queues another handler message 500 ms after each focus finishes, which
					// refocuses at the fixed point and keeps the loop going.
					handler.sendEmptyMessageDelayed(100, 500);
				}
			});
		// Posted on every accepted call; autofocus removes it if focus reports back within 3
		// seconds.
		handler.removeCallbacks(focusTimeoutTask);
		focusTimeoutTask = this::onFocusTimeout;
		handler.postDelayed(focusTimeoutTask, 3000);

	}
	/**
	 * Request code 66 is the one onActivityResult matches; the picker is told to allow one
	 * selection.
	 */
	private void openPicker() {
		Intent intent = new Intent();
		intent.setClass(this, PickerActivity.class);
		intent.putExtra("select_mode", 100);
		intent.putExtra("max_select_count", MAX_IMAGE_COUNT);
		startActivityForResult(intent, 66);
	}

	/**
	 * The path is removed from the shared list before notifyItemRemoved, so the adapter's position
	 * matches the list.
	 */
	private void removeImage(RecyclerView parent, View view, int position) {
		imagePaths.remove(position);
		refreshButtons();
		adapter.notifyItemRemoved(position);
	}

	/**
	 * Clears focusing and resets the overlay so the next touch or handler message can start a
	 * fresh focus.
	 */
	private void onFocusTimeout() {
		Toast.makeText(this, "自动聚焦超时,请调整合适的位置拍摄！", Toast.LENGTH_SHORT).show();
		focusing = false;
		if (overCameraView != null) {
			overCameraView.setFoucuing(false);
			overCameraView.resetFocusView();
		}
	}

	@Override
	protected void initView() {
		enableClick(mOkTv, true);
		enableClick(mExampleTv, true);
		enableClick(findViewById(R.id.m_back_iv), true);
		initState();
		adapter = new ImagePickerAdapter(this, R.layout.item_image2);
		// Taps on a row's remove view arrive in removeImage with that row's position.
		adapter.setOnItemChildClickListener(R.id.remove_iv, this::removeImage);
		adapter.setData(imagePaths);
		mRecyclerView.setAdapter(adapter);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

	}

	public void attachActivity(Activity activity) {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_camera4;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each selected path is added while under the cap, and each item beyond it shows a
		// message; a null intent shows a toast instead.
		if (requestCode == 66) {
			if (null != data) {
				selectedMedia = data.getParcelableArrayListExtra("select_result");
				if (selectedMedia.size() > 0) {
					for (int i = 0; i < selectedMedia.size(); i++) {
						currentPath = selectedMedia.get(i).path;
						if (imagePaths.size() < MAX_IMAGE_COUNT) {
							imagePaths.add(currentPath);
							adapter.notifyDataSetChanged();
							refreshButtons();
						} else {
							showMessage("最多支持" + MAX_IMAGE_COUNT + "张图片");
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
		// Removing callbacks and all messages stops both the pending timeout and the queued focus
		// loop after the camera is released.
		handler.removeCallbacks(focusTimeoutTask);
		handler.removeCallbacksAndMessages(null);
		if (unbinder != null){
			unbinder.unbind();
		}
	}

	private Camera camera;
	/**
	 * Invoked when focus completes; success and failure are handled the same way, ending the focus
	 * and cancelling its timeout.
	 */
	private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
		@Override
		public void onAutoFocus(boolean success, Camera camera) {
			focusing = false;
			overCameraView.setFoucuing(false);
			overCameraView.resetFocusView();
			handler.removeCallbacks(focusTimeoutTask);
		}
	};

	@Override
	protected void onPause() {
		super.onPause();
		// The released camera reports no focus or picture any more, so the flags and pending focus
		// messages go with it; onResume opens the camera, adds a new preview and overlay and
		// starts focusing again.
		mPreviewLayout.removeAllViews();
		handler.removeCallbacksAndMessages(null);
		focusing = false;
		takingPhoto = false;
		if (camera != null) {
			camera.release();
			camera = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		XXPermissions.with(this)
				.interceptor(new PermissionRationaleDialog())
				.permission(Permission.CAMERA)
				.request(new OnPermissionCallback() {
					@Override
					public void onGranted(List<String> permissions, boolean all) {
						// Runs on every resume where the permission is granted, opening camera 0
						// and adding a new preview and overlay to the layout, unless the grant
						// itself, answered while the screen was paused, has opened it already.
						if (camera != null) return;
						camera = Camera.open(0);
						CameraPreview cameraPreview = new CameraPreview(CameraActivity4.this, camera);
						overCameraView = new OverCameraView(CameraActivity4.this);
						mPreviewLayout.addView(cameraPreview);
						mPreviewLayout.addView(overCameraView);
						if (flashOn) {
							flashOn = false;
							onViewClicked(mLightIv);
						}
						// Starts the focus loop 1 second after the preview is added.
						handler.sendEmptyMessageDelayed(100, 1000);
					}
				});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			float x = event.getX();
			float y = event.getY();
			// Clearing the flag first lets a touch take over from a focus already in progress and
			// refocus at the touched point.
			focusing = false;
			focusAt(x, y);
		}
		return super.onTouchEvent(event);
	}

	@OnClick({R.id.ok_tv, R.id.album_button, R.id.take_photo_button, R.id.light_button, R.id.example_tv,R.id.close_example_iv})
	public void onViewClicked(View v) {
		switch (v.getId()) {
			case R.id.album_button:
				// Below the cap, the album button opens the picker after storage permission is
				// granted; at the cap it toggles the thumbnail strip instead.
				if (imagePaths.size() < MAX_IMAGE_COUNT) {
					PermissionUtils.requestPermission(CameraActivity4.this,
							Permission.MANAGE_EXTERNAL_STORAGE,
							"refuse_sdcard",
							new ActionCallback() {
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
				PermissionUtils.requestPermission(CameraActivity4.this,
						Permission.MANAGE_EXTERNAL_STORAGE,
						"refuse_sdcard",
						new ActionCallback() {
							// The shutter is unclickable and the preview stopped while the image
							// is decoded and saved, then both are restored.
							private void handlePicture(byte[] bytes, Camera camera) {
								mTakePhotoIv.setClickable(false);
								CameraActivity4.this.camera.stopPreview();
								Bitmap photo = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
								mAlbumIv.setImageBitmap(photo);
								mOkTv.setVisibility(View.VISIBLE);
								mExampleTv.setVisibility(View.GONE);
								processBitmap(photo);
								mTakePhotoIv.setClickable(true);
								CameraActivity4.this.camera.startPreview();
								takingPhoto = false;
							}

							@Override
							public void callBack() {
								Utils.initSDCard();
								if (Utils.isFastDoubleClick(1000)) {
									return;
								}
								if (imagePaths.size() >= MAX_IMAGE_COUNT) {
									showMessage("最多支持" + MAX_IMAGE_COUNT + "张图片");
								} else {
									// While the example panel is visible, the bundled example
									// image is saved instead of taking a picture.
									if (mExampleCl.getVisibility() == View.VISIBLE) {
										Bitmap example = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_example);
										processBitmap(example);
									} else if (camera != null) {
										// Only the JPEG callback is supplied, so the captured
										// bytes arrive there; focus stays suppressed till then.
										takingPhoto = true;
										camera.takePicture(null, null, (bytes, camera) -> {
											handlePicture(bytes, camera);
										});
									}
								}
							}
						});
				break;
			case R.id.ok_tv:
				// When the user is not logged in, only the dialog appears; choosing position 1
				// opens login.
				if (!UserManager.getInstance().isLogin()){
					Utils.showTip(CameraActivity4.this, "您尚未登录，请先登录!", "取消", "登录", new ItemClickListener() {
						@Override
						public void onItemsClick(int position) {
							if (position == 1)
								Utils.goLogin(CameraActivity4.this);
						}
					});
					return;
				}
				if (imagePaths.isEmpty()) {
					showMessage("请添加图片");
					return;
				}



				// On confirm, recognition starts at index 0 on an executor thread; action 5 shows
				// a message and opens ChargeActivity, and action 3 only shows a message.
				Utils.writeRequestHelp(4, new HelpRequestListener() {
					@Override
					public void onProceed(int type) {
						ExecutorUtils.getExecutor().execute(new Runnable() {
							@Override
							public void run() {
								recognizeImage(0);
							}
						});

					}

					@Override
					public void onResult(int action) {
						if (action == 5) {
							showMessage(R.string.trial_procedure);
							startActivity(new Intent(CameraActivity4.this, ChargeActivity.class));
						} else if (action == 3) {
							showMessage(R.string.today_trial_procedure);
						}
					}
				});

				break;
			case R.id.example_tv:
				mExampleCl.setVisibility(View.VISIBLE);
				break;
			case R.id.close_example_iv:
				mExampleCl.setVisibility(View.GONE);
				break;
			case R.id.light_button:
				// The flag and icon are toggled before the parameters are applied; if that throws,
				// the toast is shown and both keep their new state.
				flashOn = !flashOn;
				mLightIv.setImageResource(flashOn ? R.drawable.bd_ocr_light_on : R.drawable.bd_ocr_light_off);
				try {
					Camera.Parameters parameters = camera.getParameters();
					parameters.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
					camera.setParameters(parameters);
				} catch (Exception e) {
					Toast.makeText(this, "该设备不支持闪光灯", Toast.LENGTH_SHORT).show();
				}
				break;
		}
	}
}
