/*
 * Builds a POST request whose body is the given text, sent with the given media type.
 */
package com.renvilia.logistics.lib.okhttp.builder;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {

    /**
     * Parsed once and shared as the default for every builder.
     */
    private static final MediaType TEXT_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    private String content;
    private MediaType mediaType = TEXT_PLAIN;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    /**
     * Type of the body; text/plain;charset=utf-8 when not given.
     */
    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    protected Request buildRequest(Request.Builder builder) {
        // A content that was never set, or set to null, is sent as an empty body.
        return builder.url(url).post(RequestBody.create(mediaType, content == null ? "" : content)).build();
    }
}
