/*
 * Replacement for MagicIndicator (not served by the registry): a line at the bottom of the title
 * row, under the current title, that slides between titles as the pages scroll. Its width is the
 * title's, or the given line width in MODE_EXACTLY. Written from this project's callers.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    /** The line is as wide as the title under which it stands. */
    private static final int MODE_TITLE_WIDTH = 1;
    /** The line is setLineWidth wide, centred under the title. */
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode = MODE_TITLE_WIDTH;
    private float lineHeight;
    private float lineWidth;
    private List<View> titleViews = new ArrayList<>();
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Only the first colour is used here; the library blends between the listed colours as the
     * pages scroll.
     */
    public void setColors(Integer... colors) {
        if (colors != null && colors.length > 0 && colors[0] != null) {
            paint.setColor(colors[0]);
        }
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    /**
     * Any mode other than MODE_EXACTLY spans the whole title view here, like the library's
     * MODE_MATCH_EDGE, whereas the library's MODE_WRAP_CONTENT, also 1, spans only the title text.
     */
    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        this.titleViews = titleViews;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (titleViews.isEmpty()) {
            return;
        }
        int current = Math.max(0, Math.min(position, titleViews.size() - 1));
        int next = Math.min(current + 1, titleViews.size() - 1);
        View a = titleViews.get(current);
        View b = titleViews.get(next);
        float left = a.getLeft() + (b.getLeft() - a.getLeft()) * positionOffset;
        float right = a.getRight() + (b.getRight() - a.getRight()) * positionOffset;
        if (mode == MODE_EXACTLY) {
            float centre = (left + right) / 2;
            left = centre - lineWidth / 2;
            right = centre + lineWidth / 2;
        }
        canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), paint);
    }
}
