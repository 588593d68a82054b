/*
 * Loads a remote image into an ImageView through Coil's shared loader, queuing the request in the
 * background and calling the caller's onError when it fails; the second overload also shows a
 * drawable resource on failure.
 */
package cn.weltetro.app.util

import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest

object ImageLoaderHelper {

    /**
     * The second target call replaces the view target set just before it, so the drawable reaches
     * the view only through onSuccess, and onStart does nothing.
     */
    fun loadImage(view: ImageView, url: String, onError: () -> Unit) {
        val imageLoader = coil.Coil.imageLoader(view.context)
        val request = ImageRequest.Builder(view.context)
            .data(url)
            .target(view)
            .target(
                onStart = { placeholder ->
                    // 图片加载开始
                },
                onError = { error ->
                    onError()
                },
                onSuccess = {
                    view.setImageDrawable(it)
                },
            )
            .build()
        imageLoader.enqueue(request)
    }

    fun loadImage(imageView: ImageView, url: String, placeholder: Int, onError: () -> Unit) {
        val imageLoader = coil.Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(url)
            .target(imageView)
            .error(placeholder)
            .target(
                onError = {
                    imageView.setImageResource(placeholder)
                    onError()
                },
                onSuccess = {
                    imageView.setImageDrawable(it)
                },
            ).build()
        imageLoader.enqueue(request)
    }

}
