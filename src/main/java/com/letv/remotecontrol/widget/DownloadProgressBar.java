/*
 * Progress bar that observes download updates and draws its own percentage text in the middle.
 * update accepts a Bundle for a named download or a plain Integer, and ignores a String. It also
 * keeps the observable so onDetachedFromWindow can unregister.
 */
package com.letv.remotecontrol.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import java.text.DecimalFormat;
import java.util.Observable;
import java.util.Observer;

public class DownloadProgressBar extends ProgressBar implements Observer {

    Paint paint = new Paint();
    private Observable observable;

    public DownloadProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setTextSize(30f);
        paint.setTextAlign(Paint.Align.CENTER);
        // A max of 10000 gives finer steps than percent: progress 1250 is 12.5%.
        setMax(10000);
    }

    @Override
    public void update(Observable observable, Object data) {
        this.observable = observable;
        if (data instanceof String) {

        } else if (data instanceof Bundle) {
            Bundle bundleData = (Bundle) data;
            int progress = bundleData.getInt("progress");
            String name = bundleData.getString("name");
            Object tag = getTag();
            // A Bundle update applies only when this view's tag, cast to String, equals the
            // bundle's name, so one observable can feed several bars.
            if (tag != null && ((String) tag).equals(name)) {
                setProgress(progress);
            }

        } else {

            Integer progress = (Integer) data;
            setProgress(progress);
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        DecimalFormat df2 = new DecimalFormat("00.0");
        // The pattern 00.0 pads to two integer digits: 500 shows 05.0% and 10000 shows 100.0%.
        String text = df2.format((double) getProgress() / (double) getMax() * 100) + "%";

        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        int x = (getWidth() / 2) - bounds.centerX();
        // Subtracting the text bounds' centre puts the middle of the text, not its baseline, at
        // the view's centre.
        int y = (getHeight() / 2) - bounds.centerY();

        canvas.drawText(text, x, y, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (observable != null) {
            observable.deleteObserver(this);
        }
    }
}
