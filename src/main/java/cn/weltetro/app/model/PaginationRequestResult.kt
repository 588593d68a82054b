package cn.weltetro.app.model

/**
 * isLoadMore defaults to false, so a result counts as a fresh load unless marked.
 */
class PaginationRequestResult<T> : BaseRequestResult<T>(){
    //是否是加载更多
    var isLoadMore = false

    // The property's accessors already occupy the JVM names isLoadMore() and setLoadMore()
    var loadMore: Boolean
        get() = isLoadMore
        @JvmName("setLoadMore_2") set(value) {
            isLoadMore = value
        }

    @JvmName("isLoadMore_2")
    fun isLoadMore(): Boolean = isLoadMore
}
