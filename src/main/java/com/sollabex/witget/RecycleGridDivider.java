/*
 * ItemDecoration for a grid RecyclerView that spaces items by `space` pixels. getItemOffsets
 * splits the horizontal gap into halves on the inner sides of each column and adds a full gap
 * above every row except the first. Paint is set up from the colour and width, while onDraw only
 * defers to the base class.
 */
package com.sollabex.witget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecycleGridDivider extends RecyclerView.ItemDecoration {
    private Paint mPaint;
    private int space;// 分割线宽度
    private int color;// 分割线颜色
    public RecycleGridDivider(){
        this(1);
    }
    public RecycleGridDivider(int space){
        this(space,0x00000000);
    }
    /**
     * The second constructor passes a colour of 0x00000000 here.
     */
    public RecycleGridDivider(int spac,int color){
        space = spac;
        this.color = color;
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(space);
    }

    /**
     * Worked example: space 10 with 3 spans gives spacing 5. Position 0 gets (0,0,5,0), position 1
     * gets (5,0,5,0), position 2 gets (5,0,0,0), and position 4 gets (5,10,5,0). With an odd space
     * such as 5, the half is 2, so neighbours end up 4 apart horizontally but 5 vertically.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast requires the parent to use a GridLayoutManager, or a ClassCastException is
        // thrown.
        GridLayoutManager gridLayoutManager= (GridLayoutManager) parent.getLayoutManager();
        int childCount=parent.getChildCount();
        //列数
        int rowNums=gridLayoutManager.getSpanCount();

        //左右两侧各占一半间距
        int spacing = space/2;
        //获取itemView的下标
        int position= parent.getChildAdapterPosition(view);
        //第一行
        if(position<rowNums){
            //第一行第一个
            if(position%rowNums==0){
                // The outer edge gets no offset, so the first column sits flush with the parent.
                outRect.set(0, 0, spacing, 0);
            }
            //第一行最后一个
            else if(position%rowNums==rowNums-1){
                outRect.set(spacing, 0,0 , 0);
            }
            //第一行中间
            else {

                outRect.set(spacing, 0, spacing, 0);
            }
        }else{
            //其余行第一个
            if(position%rowNums==0){
                // Rows after the first get the full space on top, which places exactly one gap
                // between consecutive rows.
                outRect.set(0, space, spacing, 0);
            }
            //其余行最后一个
            else if(position%rowNums==rowNums-1){
                outRect.set(spacing, space,0 , 0);
            }
            //其余行中间
            else {
                outRect.set(spacing, space, spacing, 0);
            }
        }

    }
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }
}
