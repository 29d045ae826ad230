// Stand-in for cube-sdk's in.srain.cube.views.ptr.loadmore.LoadMoreContainer (the load-more part of
// ultra-ptr, not in ultra-ptr 1.0.11): a list that asks its LoadMoreHandler for the next page.
package in.srain.cube.views.ptr.loadmore;

public interface LoadMoreContainer {

    void setAutoLoadMore(boolean autoLoadMore);

    void setLoadMoreHandler(LoadMoreHandler handler);

    /** Ends a load: emptyResult = nothing at all to show; hasMore = more pages can follow. */
    void loadMoreFinish(boolean emptyResult, boolean hasMore);
}
