/*
 * Compound view that inflates item_info_view into itself and keeps its title and content
 * TextViews. Each constructor ends in setupView, which binds both TextViews and then fills them
 * from XML attributes: title text, content text, a drawable at the end of the content, and that
 * drawable's padding. setTitle and setContent replace either text after inflation.
 */
package com.sollabex.witget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sollabex.R;

public class ItemInfoView extends FrameLayout {

    private TextView mTvTitle;
    private TextView mTvContent;

    public ItemInfoView(@NonNull Context context) {
        super(context);
        setupView(context, null);
    }

    public ItemInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupView(context, attrs);
    }

    public ItemInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView(context, attrs);
    }

    /**
     * Inflating with attachToRoot true makes the layout's children children of this FrameLayout,
     * which the findViewById calls that follow depend on.
     */
    private void setupView(Context context, @Nullable AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.item_info_view, this, true);
        mTvTitle = findViewById(R.id.title);
        mTvContent = findViewById(R.id.content);

        // With null attrs, as the one-argument constructor passes, each lookup below returns its
        // default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemInfoView);
        if (typedArray != null) {
            // The numbers are indices into the R.styleable.ItemInfoView array. A missing string
            // comes back null, which leaves the TextView empty.
            String title = typedArray.getString(2);
            mTvTitle.setText(title);
            String content = typedArray.getString(1);
            mTvContent.setText(content);
            // A default of 0 means no drawable, so the content keeps no compound drawable when the
            // attribute is absent.
            int drawableId = typedArray.getResourceId(3, 0);
            mTvContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
            // The cast drops the fraction, so 7.8px becomes 7.
            int drawablePadding = (int) typedArray.getDimension(0, 0);
            mTvContent.setCompoundDrawablePadding(drawablePadding);

            // The array is returned to the framework once all values are read, and is not touched
            // after this.
            typedArray.recycle();
        }
    }

    public void setTitle(CharSequence title) {
        mTvTitle.setText(title);
    }

    public void setContent(CharSequence content) {
        mTvContent.setText(content);
    }
}
