/*
 * Draws handwriting on a bitmap-backed pad and forwards each touch to a StrokeManager. The stroke
 * in progress lives in a Path drawn over the bitmap; on lift it is painted into the bitmap and the
 * Path is emptied. The view registers itself as the manager's content listener, so when the
 * manager drops recognised ink the pad is wiped. setStrokeManager must be called before the first
 * touch, and the view must have been sized before it draws.
 */
package quadevo.handwriting.keyboard.GoogleMLHandwriting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import quadevo.handwriting.keyboard.GoogleMLHandwriting.StrokeManager.ContentChangedListener;
import quadevo.handwriting.keyboard.GoogleMLHandwriting.StrokeManager.StrokeManager;

/**
 * The handwriting pad: draws what the finger writes in the pen colour and hands every touch to the
 * StrokeManager, which builds the ink to recognise.
 */
public class DrawingView extends View implements ContentChangedListener {
    private static final int STROKE_WIDTH_DP = 3;

    private final Paint currentStrokePaint;
    private final Paint canvasPaint;
    private final Path currentStroke;
    private Canvas drawCanvas;
    private Bitmap canvasBitmap;
    private StrokeManager strokeManager;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        currentStrokePaint = new Paint();
        // The colour is read only once, here, so a newly chosen colour shows only in a pad built
        // after it was stored.
        currentStrokePaint.setColor(PenColorPreferences.getPenColor(context));
        currentStrokePaint.setAntiAlias(true);
        // Converts 3 dp to pixels for the screen's density, for example 6 px at density 2.
        currentStrokePaint.setStrokeWidth(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, STROKE_WIDTH_DP, getResources().getDisplayMetrics()));
        currentStrokePaint.setStyle(Paint.Style.STROKE);
        currentStrokePaint.setStrokeJoin(Paint.Join.ROUND);
        currentStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        currentStroke = new Path();
        canvasPaint = new Paint(Paint.DITHER_FLAG);
    }

    public void setStrokeManager(StrokeManager strokeManager) {
        this.strokeManager = strokeManager;
        strokeManager.setContentChangedListener(this);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Each resize replaces the bitmap with a new blank one, so earlier drawing is not carried
        // over.
        canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawCanvas = new Canvas(canvasBitmap);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(canvasBitmap, 0, 0, canvasPaint);
        canvas.drawPath(currentStroke, currentStrokePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentStroke.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                currentStroke.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                currentStroke.lineTo(x, y);
                // Painting the finished stroke into the bitmap before the reset keeps it on screen
                // after the Path is emptied for the next stroke.
                drawCanvas.drawPath(currentStroke, currentStrokePaint);
                currentStroke.reset();
                break;
            default:
                break;
        }
        // The manager gets the same event after the local path is updated, including actions the
        // switch ignores.
        strokeManager.addNewTouchEvent(event);
        invalidate();
        return true;
    }

    /** Wipes the drawing and the manager's current ink. */
    public void clear() {
        strokeManager.resetCurrentInk();
        onContentChanged();
    }

    /** The ink was recognised and dropped, so the pad goes blank. */
    @Override
    public void onContentChanged() {
        currentStroke.reset();
        canvasBitmap.eraseColor(Color.TRANSPARENT);
        invalidate();
    }
}
