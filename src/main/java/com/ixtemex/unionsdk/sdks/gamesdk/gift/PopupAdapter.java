/*
 * Backs a popup list of saved accounts, one row per AccountInfo showing its account name. Rows are
 * inflated by layout name on first use, and their views are cached in a PopupItemHolder stored as
 * the row tag. Each bind resets the row's pressed-state background before setting the text.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.gift;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtemex.unionsdk.resource.common.ResourceHelper;
import com.ixtemex.unionsdk.resource.common.SdkViewUtils;
import com.ixtemex.unionsdk.sdks.gamesdk.bean.AccountInfo;

import java.util.ArrayList;

/**
 * 账号弹窗列表适配器.
 */
public final class PopupAdapter extends BaseAdapter {

    private Context context;
    private ArrayList items;
    private ResourceHelper resources;

    public PopupAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
        // This helper is kept for styling on every bind; getView fetches another through the same
        // context only when it inflates a row.
        resources = ResourceHelper.getInstance(this.context);
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int i) {
        return items.get(i);
    }

    public final long getItemId(int i) {
        // The position doubles as the id.
        return i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup) {
        PopupItemHolder holder;
        if (view == null) {
            holder = new PopupItemHolder();
            ResourceHelper resourceHelper = ResourceHelper.getInstance(context);
            view = resourceHelper.inflateLayout("yn_popwin_list_item");
            holder.accountText = (TextView) view.findViewWithTag("popwin_account_tv");
            holder.layout = (RelativeLayout) view.findViewWithTag("yn_popwin_list_item_layout");
            view.setTag(holder);
        } else {
            holder = (PopupItemHolder) view.getTag();
        }
        SdkViewUtils.setBackground(holder.layout,
                resources.getPressedDrawable("yn_list_item_bg_pressed", "yn_abc_list_pressed_holo_light", true));
        // Every element of items must be an AccountInfo, or this cast throws ClassCastException.
        AccountInfo accountInfo = (AccountInfo) items.get(i);
        holder.accountText.setText(accountInfo.getAccount());
        return view;
    }
}
