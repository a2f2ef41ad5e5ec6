/*
 * Binds building rows showing the number, area, manager, address and a picture, with Chinese
 * fallback text when a field is empty.
 */
package com.sollabex.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollabex.R;
import com.sollabex.bean.BuildingBean;
import com.sollabex.util.ImageUtil;

public class BuildingAdapter extends BaseQuickAdapter<BuildingBean,
        BaseViewHolder> {

    public BuildingAdapter() {
        super(R.layout.item_building, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuildingBean item) {
        // The name gets the suffix 号, so 12 shows as 12号.
        helper.setText(R.id.name, item.getBuildingName() + "号");
        if (!TextUtils.isEmpty(item.getArea())) {
            // A null or empty area shows 未知 instead of a value with the ㎡ suffix.
            helper.setText(R.id.square, item.getArea() + "㎡");
        } else {
            helper.setText(R.id.square, "未知");
        }
        helper.setText(R.id.master,
                "楼长：" + (TextUtils.isEmpty(item.getManagerName()) ? "无" : item.getManagerName()));
        helper.setText(R.id.address, !TextUtils.isEmpty(item.getBuildingAddress()) ?
                item.getBuildingAddress() : "未知");

        {
            ImageView avatar = helper.getView(R.id.avatar);
            // The placeholder shows until the image at the URL from ImageUtil.getUrl loads; the
            // image is centre-cropped into the view.
            Glide.with(avatar)
                    .load(ImageUtil.getUrl(item.getImgPath()))
                    .centerCrop()
                    .placeholder(R.mipmap.ic_default_image)
                    .into(avatar);
        }
    }

}
