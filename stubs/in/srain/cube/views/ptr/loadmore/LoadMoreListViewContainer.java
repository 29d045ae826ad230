// Stand-in for cube-sdk's in.srain.cube.views.ptr.loadmore.LoadMoreListViewContainer (not in
// ultra-ptr 1.0.11). It wraps the ListView that is its first child and puts a footer under the
// list's rows. When the list is scrolled to its last row and more pages may follow (the last
// loadMoreFinish said hasMore), it asks its LoadMoreHandler for the next page: by itself with
// setAutoLoadMore(true), else when the footer ("点击加载更多") is tapped. One load at a time; the
// footer shows "加载中..." until loadMoreFinish, then "没有更多了" / "暂无数据" when no more follow.
package in.srain.cube.views.ptr.loadmore;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class LoadMoreListViewContainer extends LinearLayout implements LoadMoreContainer {

    private ListView listView;
    private FrameLayout footer;
    private TextView footerText;
    private LoadMoreHandler loadMoreHandler;
    private boolean autoLoadMore = true;
    private boolean loading;
    private boolean hasMore = true;
    private boolean emptyResult;
    private boolean lastItemVisible;

    public LoadMoreListViewContainer(Context context) {
        super(context);
    }

    public LoadMoreListViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findListView();
    }

    /** Takes the ListView that is child 0 and watches its scrolling. */
    private ListView findListView() {
        if (listView == null && getChildCount() > 0 && getChildAt(0) instanceof ListView) {
            listView = (ListView) getChildAt(0);
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (scrollState == SCROLL_STATE_IDLE && lastItemVisible) {
                        onReachBottom();
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    boolean atEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
                    boolean reached = atEnd && !lastItemVisible && firstVisibleItem > 0;
                    lastItemVisible = atEnd;
                    // Scrolled (not just laid out) onto the last rows.
                    if (reached) {
                        onReachBottom();
                    }
                }
            });
        }
        return listView;
    }

    /** Puts the footer (load state text, tap to load) under the list's rows. */
    public void useDefaultFooter() {
        if (footer != null || findListView() == null) {
            return;
        }
        Context context = getContext();
        footer = new FrameLayout(context);
        footerText = new TextView(context);
        footerText.setGravity(Gravity.CENTER);
        footerText.setTextColor(Color.parseColor("#999999"));
        footerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics());
        footerText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tryToLoadMore();
            }
        });
        footer.addView(footerText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // Not selectable: a tap on the footer is not an item click of the list.
        listView.addFooterView(footer, null, false);
        showState();
    }

    @Override
    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
        showState();
    }

    @Override
    public void setLoadMoreHandler(LoadMoreHandler handler) {
        this.loadMoreHandler = handler;
        findListView();
    }

    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        this.loading = false;
        this.emptyResult = emptyResult;
        this.hasMore = hasMore;
        showState();
    }

    private void onReachBottom() {
        if (loading || !hasMore) {
            return;
        }
        if (autoLoadMore) {
            tryToLoadMore();
        } else {
            showState();
        }
    }

    private void tryToLoadMore() {
        if (loading || !hasMore || loadMoreHandler == null) {
            return;
        }
        loading = true;
        showState();
        loadMoreHandler.onLoadMore(this);
    }

    private void showState() {
        if (footerText == null) {
            return;
        }
        if (loading) {
            show("加载中...");
        } else if (!hasMore) {
            show(emptyResult ? "暂无数据" : "没有更多了");
        } else if (!autoLoadMore) {
            show("点击加载更多");
        } else {
            footerText.setText("");
            footerText.setVisibility(View.INVISIBLE);
        }
    }

    private void show(String text) {
        footerText.setText(text);
        footerText.setVisibility(View.VISIBLE);
    }
}
