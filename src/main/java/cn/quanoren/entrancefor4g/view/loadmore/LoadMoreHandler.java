/*
 * Called with the container that wants the next page. The handler answers through loadMoreFinish.
 */
package cn.quanoren.entrancefor4g.view.loadmore;

public interface LoadMoreHandler {
    void onLoadMore(LoadMoreContainer loadMoreContainer);
}
