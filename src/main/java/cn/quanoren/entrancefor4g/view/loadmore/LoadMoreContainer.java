/*
 * A holder passes itself to LoadMoreHandler.onLoadMore and expects loadMoreFinish once that page
 * has loaded.
 */
package cn.quanoren.entrancefor4g.view.loadmore;

/** A list holder that asks its LoadMoreHandler for the next page. */
public interface LoadMoreContainer {
    void setLoadMoreHandler(LoadMoreHandler handler);

    void loadMoreFinish(boolean emptyResult, boolean hasMore);
}
