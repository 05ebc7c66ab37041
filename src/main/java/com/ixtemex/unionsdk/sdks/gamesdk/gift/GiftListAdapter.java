/*
 * Backs a gift list with one row per HashMap entry, each holding "name", "content", "image" and
 * "id" strings. Rows are inflated by layout name on first use, and their views are cached in a
 * GiftItemHolder stored as the row tag. Each bind restyles the row, fills the texts, shows a
 * placeholder image, starts the remote image load and attaches a claim listener for that gift's
 * id. The constructor also stores the Activity in a static field that GetGiftClickListener reads.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.gift;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtemex.unionsdk.resource.common.ResourceHelper;
import com.ixtemex.unionsdk.resource.common.SdkViewUtils;
import com.ixtemex.unionsdk.sdks.gamesdk.image.ImageLoader;
import com.ixtemex.unionsdk.util.DimenUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 礼包List适配器.
 */
public final class GiftListAdapter extends BaseAdapter {

    /**
     * Static and shared: each new adapter replaces it, so claims and tips use the Activity of the
     * most recently built adapter.
     */
    static Activity activity;
    private ArrayList gifts;
    private ResourceHelper resources;

    public GiftListAdapter(Activity activity, ArrayList gifts) {
        GiftListAdapter.activity = activity;
        this.gifts = gifts;
        resources = ResourceHelper.getInstance(activity);
    }


    public final int getCount() {
        return gifts.size();
    }

    public final Object getItem(int i) {
        return gifts.get(i);
    }

    public final long getItemId(int i) {
        // The position doubles as the id, so ids do not stay stable when the list changes.
        return i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup) {
        GiftItemHolder holder;
        if (view == null) {
            holder = new GiftItemHolder();
            ResourceHelper resourceHelper = ResourceHelper.getInstance(activity);
            view = resourceHelper.inflateLayout("yn_game_sdk_list_item_gift_layout");
            holder.image = (ImageView) view.findViewWithTag("gift_lsit_item_im");
            holder.contentText = (TextView) view.findViewWithTag("gift_lsit_item_content_tv");
            holder.nameText = (TextView) view.findViewWithTag("gift_lsit_item_name_tv");
            holder.getButton = (Button) view.findViewWithTag("gift_lsit_item_get_btn");
            holder.layout = (LinearLayout) view.findViewWithTag("gift_lsit_item_ly");
            view.setTag(holder);
        } else {
            holder = (GiftItemHolder) view.getTag();
        }
        SdkViewUtils.setBackground(holder.getButton,
                resources.getXmlDrawable("yn_dr_common_button_orange_bg"));

        HashMap item = (HashMap) gifts.get(i);
        holder.nameText.setText((String) item.get("name"));
        holder.contentText.setText((String) item.get("content"));
        // The placeholder is set before the async load, so a recycled row does not keep showing
        // the previous gift's image while the new one loads.
        SdkViewUtils.setImageFromDrawable(holder.image, resources.getDrawable("yn_game_sdk_im_default_bg", false));

        SdkViewUtils.setBackground(holder.layout,
                resources.getPressedDrawable("yn_abc_list_pressed_holo", "yn_abc_list_pressed_holo_light", true));

        // 加载图片
        ImageLoader.getInstance(activity).loadImage(holder.image, (String) item.get("image"),
                DimenUtil.dip.toPx(50.0F),
                DimenUtil.dip.toPx(50.0F));

        // 礼包领取
        holder.getButton.setOnClickListener(new GetGiftClickListener((String) item.get("id")));
        return view;
    }
}
