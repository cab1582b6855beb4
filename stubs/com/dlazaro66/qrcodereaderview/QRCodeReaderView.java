/*
 * Stand-in for dlazaro66's QRCodeReaderView: the camera is a device, so this view reads nothing
 * of its own. A run or a test plays the camera by calling the listener it holds (the private
 * field onQRCodeReadListener) with the QR text.
 */
package com.dlazaro66.qrcodereaderview;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

public class QRCodeReaderView extends View {

    public interface OnQRCodeReadListener {
        void onQRCodeRead(String text, PointF[] points);
    }

    private OnQRCodeReadListener onQRCodeReadListener;

    public QRCodeReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnQRCodeReadListener(OnQRCodeReadListener listener) {
        onQRCodeReadListener = listener;
    }

    // No camera here: focusing, choosing a camera and starting or stopping it have nothing to do.
    public void setAutofocusInterval(long intervalMs) {
    }

    public void setBackCamera() {
    }

    public void startCamera() {
    }

    public void stopCamera() {
    }
}
