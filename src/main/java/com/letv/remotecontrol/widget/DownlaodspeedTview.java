/*
 * Text view that observes an Observable and shows each Integer it receives as a speed, so 120
 * becomes 120kb/s. It keeps the observable so it can unregister itself when detached from the
 * window.
 */
package com.letv.remotecontrol.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Observable;
import java.util.Observer;

public class DownlaodspeedTview extends TextView implements Observer {

    public DownlaodspeedTview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    private Observable observable;

    @Override
    public void update(Observable observable, Object data) {
        this.observable = observable;
        Integer speed = (Integer) data;

        setText(speed + "kb/s");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (observable != null) {
            observable.deleteObserver(this);
        }
    }
}
