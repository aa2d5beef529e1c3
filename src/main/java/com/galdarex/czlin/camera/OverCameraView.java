/*
 * Overlay on the camera preview: focuses the camera at a touched point and draws a box there
 * while the focus runs.
 */
package com.galdarex.czlin.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.View;

import com.galdarex.czlin.common.listener.ActionCallback;

import java.util.Collections;

public class OverCameraView extends View {
    /**
     * Half the side of the focus box, used both in view pixels for drawing and in focus-area units
     * for the camera.
     */
    private static final int BOX = 100;
    private final Paint paint = new Paint();
    /**
     * Controls whether onDraw shows the box; focusX and focusY hold the last touch point in view
     * pixels.
     */
    private boolean focusing;
    private float focusX, focusY;

    public OverCameraView(Context context) {
        super(context);
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
    }

    /**
     * Records the touch, shows the box, sets a focus area around the point and starts auto focus.
     * When focusing ends, callback runs first and then onDone. The box stays until resetFocus.
     */
    public void startFocus(Camera camera, Camera.AutoFocusCallback callback, float x, float y, ActionCallback onDone) {
        focusX = x;
        focusY = y;
        setFoucuing(true);
        try {
            // Maps view pixels to the camera's -1000..1000 space. On a 1080-wide view, x = 540
            // gives 540*2000/1080 - 1000 = 0, the centre. Math.max(1, ...) avoids dividing by zero
            // before layout.
            int cx = (int) (x * 2000 / Math.max(1, getWidth())) - 1000;
            int cy = (int) (y * 2000 / Math.max(1, getHeight())) - 1000;
            // Clamping to ±900 keeps the ±100 box inside -1000..1000. For example, cx = 980
            // becomes 900, which gives an area from 800 to 1000.
            cx = Math.max(-900, Math.min(900, cx));
            cy = Math.max(-900, Math.min(900, cy));
            Camera.Parameters params = camera.getParameters();
            // Only devices that support focus areas get one; every device is still switched to
            // auto focus.
            if (params.getMaxNumFocusAreas() > 0) {
                params.setFocusAreas(Collections.singletonList(
                        new Camera.Area(new Rect(cx - BOX, cy - BOX, cx + BOX, cy + BOX), 1000)));
            }
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            camera.setParameters(params);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        camera.autoFocus((success, cam) -> {
            callback.onAutoFocus(success, cam);
            onDone.callBack();
        });
    }

    public void setFoucuing(boolean focusing) {
        this.focusing = focusing;
        invalidate();
    }

    public void resetFocus() {
        setFoucuing(false);
    }

    public void resetFocusView() {
        resetFocus();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (focusing) {
            canvas.drawRect(focusX - BOX, focusY - BOX, focusX + BOX, focusY + BOX, paint);
        }
    }
}
