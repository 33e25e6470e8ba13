/*
 * An AlertDialog that reports taps outside its window to a DismissListener. onTouchEvent checks
 * each event's position against the decor view's bounds widened by the window touch slop. Outside
 * events are consumed, and the listener is called once per gesture, on ACTION_UP.
 */
package com.elvitro.adslib.config;

import android.app.AlertDialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

// 点击对话框外部时通知监听器
public class OutsideTouchDialog extends AlertDialog {

    private DismissListener listener;

    public OutsideTouchDialog(Context context) {
        super(context);
    }

    /**
     * Coordinates are relative to the window, so negative values or values beyond the decor size,
     * by more than the slop, lie outside.
     */
    private boolean isOutsideTouch(Context context, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        View decorView = getWindow().getDecorView();
        return x < -slop || y < -slop || x > (decorView.getWidth() + slop)
                || y > (decorView.getHeight() + slop);
    }

    public void setListener(DismissListener listen) {
        listener = listen;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isOutsideTouch(getContext(), event)) {
            if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
                listener.onDismiss();
            }
            // Returning true here skips the base dialog handling for outside touches; this code
            // does not dismiss the dialog itself.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
