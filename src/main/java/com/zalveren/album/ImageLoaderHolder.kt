/*
 * Process-wide slot for the ImageLoader; null until some caller assigns one.
 */
package com.zalveren.album

object ImageLoaderHolder {

    var loader: ImageLoader? = null

}
