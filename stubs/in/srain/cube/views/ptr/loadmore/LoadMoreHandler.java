// Stand-in for cube-sdk's in.srain.cube.views.ptr.loadmore.LoadMoreHandler (not in ultra-ptr
// 1.0.11): asked for the next page; answers later with container.loadMoreFinish(...).
package in.srain.cube.views.ptr.loadmore;

public interface LoadMoreHandler {
    void onLoadMore(LoadMoreContainer loadMoreContainer);
}
