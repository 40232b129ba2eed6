// Stand-in for the map SDK's map view (a renderer, not rebuilt here), written from the app's
// callers: a plain view that draws a grid as the map and a marker at the marked position, which it
// keeps in the middle, with the coordinates under it.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LatLng marker;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showMarker(LatLng position) {
        marker = position;
        setContentDescription(position.latitude + "," + position.longitude);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xE8, 0xF5, 0xE9));
        paint.setColor(Color.rgb(0xC8, 0xE6, 0xC9));
        for (int x = 0; x < getWidth(); x += 48) {
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
        for (int y = 0; y < getHeight(); y += 48) {
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
        if (marker != null) {
            paint.setColor(Color.RED);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, 16, paint);
            paint.setColor(Color.BLACK);
            paint.setTextSize(28);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(marker.longitude + ", " + marker.latitude, getWidth() / 2f, getHeight() / 2f + 56, paint);
        }
    }
}
