/*
 * Builds five star TextViews once in the constructor. Each tap calls setRating with that star's
 * 1-based value, then passes the bar itself to the listener. setRating clamps the value and
 * recolours every star, filling those up to the rating.
 */
package com.sollabex.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of five stars: setRating(n) fills the first n, a tap on a star sets the rating to it and
 * tells the RatingListener.
 */
public class ProperRatingBar extends LinearLayout {

    public interface RatingListener {
        void onRatePicked(ProperRatingBar ratingBar);
    }

    private static final int TOTAL = 5;
    private int rating;
    private RatingListener listener;

    public ProperRatingBar(Context context) {
        this(context, null);
    }

    public ProperRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < TOTAL; i++) {
            TextView star = new TextView(context);
            star.setText("★");
            star.setTextSize(20);
            star.setGravity(Gravity.CENTER);
            // Copying i + 1 into a final local lets the lambda capture it; tapping the third star
            // gives 3.
            final int value = i + 1;
            star.setOnClickListener(v -> {
                setRating(value);
                if (listener != null) listener.onRatePicked(this);
            });
            addView(star);
        }
        // Must come after the loop, because setRating reads the five children.
        setRating(0);
    }

    public void setListener(RatingListener listener) {
        this.listener = listener;
    }

    public void setRating(int rating) {
        // Out-of-range values clamp, so 7 becomes 5 and -1 becomes 0, and the fill count stays
        // within the five stars.
        this.rating = Math.max(0, Math.min(TOTAL, rating));
        for (int i = 0; i < TOTAL; i++) {
            ((TextView) getChildAt(i)).setTextColor(i < this.rating ? Color.parseColor("#FFB400") : Color.parseColor("#D8D8D8"));
        }
    }
}
