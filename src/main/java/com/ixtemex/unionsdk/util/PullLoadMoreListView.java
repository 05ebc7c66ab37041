/*
 * A ListView that is its own scroll listener and calls loadMoreListener when the last item comes
 * into view. While loading is set, no further calls are made until finishLoading. setNoMoreData
 * stops the calls for good, since nothing in the class clears it.
 */
package com.ixtemex.unionsdk.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 滑到底部时加载下一页的列表
 */
public class PullLoadMoreListView extends ListView implements AbsListView.OnScrollListener {
    private VoidCallback loadMoreListener;
    private boolean loading;
    private boolean noMoreData;

    public PullLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Because the view registers itself, a later setOnScrollListener by a caller would replace
        // it and stop loading more.
        setOnScrollListener(this);
    }

    public void setLoadMoreListener(VoidCallback listener) {
        this.loadMoreListener = listener;
    }

    public void finishLoading() {
        loading = false;
    }

    public void setNoMoreData() {
        noMoreData = true;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With firstVisibleItem 10, 5 items visible and 15 in total, 10 + 5 reaches 15 and a load
        // starts. An empty list never triggers one.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && !loading && !noMoreData && loadMoreListener != null) {
            // loading is set before calling out, so scroll events during the listener's work do
            // not call it again.
            loading = true;
            loadMoreListener.call();
        }
    }
}
