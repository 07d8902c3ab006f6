// Stand-in for CropView (com.oginotihiro.cropview), written from this project's callers.
package com.oginotihiro.cropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows an image fitted into the view with a crop frame over it; dragging moves the frame along
 * the image. With asSquare the frame is the largest square of the image (centred at first),
 * otherwise the whole image. getOutput cuts the frame out, scaled to the output size if given.
 */
public class CropView extends View {

    private static final int MAX_DECODE_SIDE = 4096;

    private Uri source;
    private boolean square;
    private int outputWidth;
    private int outputHeight;

    private volatile Bitmap bitmap;
    /** Crop frame in bitmap pixels. */
    private final RectF frame = new RectF();

    private final Matrix matrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path shade = new Path();
    private final RectF viewFrame = new RectF();
    private float lastX, lastY;

    public CropView(Context context) {
        super(context);
        init();
    }

    private void init() {
        shadePaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public CropView of(Uri uri) {
        source = uri;
        return this;
    }

    public CropView asSquare() {
        square = true;
        return this;
    }

    public CropView withOutputSize(int width, int height) {
        outputWidth = width;
        outputHeight = height;
        return this;
    }

    /** Loads the image given to of() and shows it; nothing is shown when it cannot be read. */
    public void initialize(Context context) {
        bitmap = decode(context, source);
        resetFrame();
        invalidate();
    }

    private static Bitmap decode(Context context, Uri uri) {
        if (uri == null) return null;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = open(context, uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight);
            try (InputStream in = open(context, uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            return null;
        }
    }

    private static InputStream open(Context context, Uri uri) throws IOException {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        return context.getContentResolver().openInputStream(uri);
    }

    private static int sampleSize(int width, int height) {
        int sample = 1;
        while (Math.max(width, height) / sample > MAX_DECODE_SIDE) sample *= 2;
        return sample;
    }

    private void resetFrame() {
        Bitmap b = bitmap;
        if (b == null) {
            frame.setEmpty();
            return;
        }
        if (square) {
            int side = Math.min(b.getWidth(), b.getHeight());
            float left = (b.getWidth() - side) / 2f;
            float top = (b.getHeight() - side) / 2f;
            frame.set(left, top, left + side, top + side);
        } else {
            frame.set(0, 0, b.getWidth(), b.getHeight());
        }
    }

    /** The image inside the crop frame, or null when no image is loaded. */
    public Bitmap getOutput() {
        Bitmap b = bitmap;
        if (b == null || frame.isEmpty()) return null;
        int left = Math.round(frame.left);
        int top = Math.round(frame.top);
        int width = Math.min(Math.round(frame.width()), b.getWidth() - left);
        int height = Math.min(Math.round(frame.height()), b.getHeight() - top);
        Bitmap cropped = Bitmap.createBitmap(b, left, top, width, height);
        if (outputWidth > 0 && outputHeight > 0
                && (outputWidth != cropped.getWidth() || outputHeight != cropped.getHeight())) {
            return Bitmap.createScaledBitmap(cropped, outputWidth, outputHeight, true);
        }
        return cropped;
    }

    /** Fits the bitmap centred in the view; returns the scale used. */
    private float updateMatrix(Bitmap b) {
        float scale = Math.min(getWidth() / (float) b.getWidth(), getHeight() / (float) b.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - b.getWidth() * scale) / 2f, (getHeight() - b.getHeight() * scale) / 2f);
        return scale;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap b = bitmap;
        if (b == null || getWidth() == 0 || getHeight() == 0) return;
        updateMatrix(b);
        canvas.drawBitmap(b, matrix, bitmapPaint);
        matrix.mapRect(viewFrame, frame);
        shade.reset();
        shade.setFillType(Path.FillType.EVEN_ODD);
        shade.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        shade.addRect(viewFrame, Path.Direction.CW);
        canvas.drawPath(shade, shadePaint);
        canvas.drawRect(viewFrame, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Bitmap b = bitmap;
        if (b == null || getWidth() == 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float scale = updateMatrix(b);
                float dx = (event.getX() - lastX) / scale;
                float dy = (event.getY() - lastY) / scale;
                lastX = event.getX();
                lastY = event.getY();
                dx = Math.max(-frame.left, Math.min(dx, b.getWidth() - frame.right));
                dy = Math.max(-frame.top, Math.min(dy, b.getHeight() - frame.bottom));
                frame.offset(dx, dy);
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
