package cn.weltetro.app.model

/**
 * isLoadMore defaults to false, so a result counts as a fresh load unless marked.
 */
class PaginationRequestResult<T> : BaseRequestResult<T>(){
    //是否是加载更多
    var isLoadMore = false
}
