/*
 * Names three image loading backends: Glide, Picasso and Fresco.
 */
package com.renvilia.logistics.agent.base.imageloader;

/*
 * @Description: 图片加载的类型
 *
 */
public enum ImageLoaderType {
    GLIDE, PICASSO, FRESCO
}
