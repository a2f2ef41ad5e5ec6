/*
 * Pages through Photo entries in a ViewPager, building each page on demand as a VideoView or a
 * Glide-loaded ImageView and removing it when the pager drops it. The start page comes from
 * IMG_INDEX, clamped into range, and a page listener keeps the position label in step.
 */
package com.sollabex.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.sollabex.R;
import com.sollabex.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * 大图预览：逐页显示传入的照片（本地路径或网址），视频页点按播放。
 * Extras: keyOfEasyPhotosResult (ArrayList<Photo>), IMG_INDEX (起始页); IMG_LIST 可有可无。
 */
@ContentView(R.layout.activity_show_pic)
public class ShowPicActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.vp_pics)
    private ViewPager vp_pics;
    @ViewInject(R.id.fl_back)
    private FrameLayout fl_back;
    @ViewInject(R.id.tv_index)
    private TextView tv_index;
    private ArrayList<Photo> photos;

    @Override
    protected void init() {
        photos = getIntent().getParcelableArrayListExtra("keyOfEasyPhotosResult");
        if (photos == null) {
            // An empty list keeps the adapter and the label working, with zero pages and an empty
            // label.
            photos = new ArrayList<>();
        }
        fl_back.setOnClickListener(this);
        vp_pics.setAdapter(new PicAdapter());
        vp_pics.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Clamps into 0..size-1. For example, with 3 photos, 7 gives 2 and -2 gives 0. With no
        // photos, size-1 is -1, and max turns it into 0.
        int index = Math.max(0, Math.min(getIntent().getIntExtra("IMG_INDEX", 0), photos.size() - 1));
        vp_pics.setCurrentItem(index);
        // The label is set here directly, since the page listener is not relied on to report the
        // starting page.
        showIndex(index);
    }

    private void showIndex(int position) {
        // Positions are zero-based, so the first page reads 1/N.
        tv_index.setText(photos.isEmpty() ? "" : (position + 1) + "/" + photos.size());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fl_back) {
            finish();
        }
    }

    private class PicAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is the view itself, as returned from instantiateItem.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Photo photo = photos.get(position);
            View page;
            // A page is treated as video when its type string contains video; a null type is shown
            // as an image.
            if (photo.type != null && photo.type.contains("video")) {
                VideoView video = new VideoView(mActivity);
                video.setVideoPath(photo.path);
                // A tap toggles playback, and nothing plays until the first tap.
                video.setOnClickListener(v -> {
                    if (video.isPlaying()) {
                        video.pause();
                    } else {
                        video.start();
                    }
                });
                page = video;
            } else {
                ImageView image = new ImageView(mActivity);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(mActivity).load(photo.path).error(R.mipmap.ic_normal).into(image);
                page = image;
            }
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view added in instantiateItem, so pages outside the pager's kept range
            // leave the container.
            container.removeView((View) object);
        }
    }
}
