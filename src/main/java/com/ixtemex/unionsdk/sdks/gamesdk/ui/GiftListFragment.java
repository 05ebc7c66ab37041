/*
 * Shows a paged list of records fetched through SdkRequestManager.queryRecords, ten per page.
 * initViews binds an empty item list to GiftListAdapter and requests page 1. The pull-to-load-more
 * view then calls call() to request each next page, and both paths report back to onResult.
 * onResult appends each returned JSON object as a map and stops paging when a page comes back
 * short or empty. On a first load with no data, or on an error, it swaps the list for the
 * empty-text view.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtemex.unionsdk.resource.base.BaseFragment;
import com.ixtemex.unionsdk.sdks.gamesdk.gift.GiftListAdapter;
import com.ixtemex.unionsdk.sdks.gamesdk.callback.ResultCallback;
import com.ixtemex.unionsdk.sdks.gamesdk.request.SdkRequestManager;
import com.ixtemex.unionsdk.util.PullLoadMoreListView;
import com.ixtemex.unionsdk.util.VoidCallback;
import com.ixtemex.unionsdk.util.YnLog;
import com.ixtemex.unionsdk.util.YnUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的礼包
 */
public final class GiftListFragment extends BaseFragment implements ResultCallback,VoidCallback
{
	private PullLoadMoreListView listView;
	private TextView emptyText;
	private GiftListAdapter adapter;
	private ArrayList items;
	private int pageIndex = 1;
	private int pageSize = 10;
	private int loadMode = 0;//0 首次加载，1 加载更多

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		// Loads the layout by resource name and records fragment type 15 on the host activity; the
		// cast requires the host to be YnGameSDKAcitivity.
		loadResources(savedInstanceState, "yn_game_sdk_fragment_gift_layout");
		((YnGameSDKAcitivity) getActivity()).setFragmentType(15);
	}
	@Override
	public void initViews(View rootView)
	{
		super.initViews(rootView);
		
		ImageView backImage = (ImageView) rootView
				.findViewWithTag("gift_fragment_back_im");
		setImageFromResource(backImage, "yn_title_back_ic");
		this.listView = (PullLoadMoreListView) rootView
				.findViewWithTag("gift_fragment_content_list");
		this.emptyText = ((TextView) rootView
				.findViewWithTag("gift_fragment_msg_tv"));

		backImage.setOnClickListener(new BackClickListener(this));
		this.items = new ArrayList();
		this.adapter = new GiftListAdapter(getActivity(), this.items);
		this.listView.setAdapter(this.adapter);
		this.listView.setLoadMoreListener(this);
		// Starts in first-load mode, so an empty first page shows the empty text instead of only
		// ending paging.
		this.loadMode = 0;
		SdkRequestManager.getInstance().queryRecords(getActivity(), this.pageIndex, this.pageSize,
				true, this);
	}

	@Override
	public void onResult(int resultCode, String message, Map response) {
		if (resultCode == 1) {
			this.emptyText.setVisibility(View.GONE);
			this.listView.setVisibility(View.VISIBLE);
			JSONArray giftJsonArray = (JSONArray) response.get("datas");
			int len = giftJsonArray.length();
			if (len > 0) {
				// A page shorter than pageSize is the last one. For example, 7 items with pageSize
				// 10 are appended and paging stops, while exactly 10 items leave load-more
				// enabled.
				if (len < this.pageSize) {
					appendItems(giftJsonArray);
					this.listView.setNoMoreData();
				} else {
					appendItems(giftJsonArray);
				}
				this.listView.finishLoading();
			} else {
				// An empty later page only ends paging; an empty first page hides the list.
				if (this.loadMode != 0) {
					this.listView.finishLoading();
					this.listView.setNoMoreData();
				} else {
					this.emptyText.setVisibility(View.VISIBLE);
					this.listView.setVisibility(View.GONE);
				}
			}
		} else {
			if (this.loadMode != 0) {
				this.listView.finishLoading();
				this.listView.setNoMoreData();
			} else {
				this.emptyText.setVisibility(View.VISIBLE);
				this.listView.setVisibility(View.GONE);
			}
			YnUtil.showTip(getActivity(), message);
		}
	}

	private void appendItems(JSONArray giftJsonArray) {
		try {
			for (int i = 0; i < giftJsonArray.length(); i++) {
				JSONObject jsonObject = (JSONObject) giftJsonArray.get(i);
				HashMap item = com.ixtemex.unionsdk.util.MapConverter.toMap(jsonObject.toString());
				this.items.add(item);
				// notifyDataSetChanged runs after each added item, so the adapter sees the list as
				// it grows.
				this.adapter.notifyDataSetChanged();
			}
		} catch (JSONException e) {
			YnLog.e(e.getMessage(), e);
		}
	}

	@Override
	public void call() {
		this.pageIndex += 1;
		this.loadMode = 1;
		SdkRequestManager.getInstance().queryRecords(getActivity(), this.pageIndex, this.pageSize,
				false, this);
	}
}
