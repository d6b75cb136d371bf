/*
 * Builds a POST request whose body is a multipart form of the files added through addFile, or an
 * empty url-encoded form when none were added. Each file becomes one part with its own
 * Content-Disposition header, and parts keep the order they were added in.
 */
package com.renvilia.logistics.lib.okhttp.builder;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    private final List<MultipartBody.Part> files = new ArrayList<>();

    /**
     * Adds a file part: form field name, the file name sent (may be non-ASCII), and the file.
     */
    public PostFormBuilder addFile(String name, String filename, File file) {
        // The content type is guessed from the file name's extension, e.g. "a.jpg" gives
        // image/jpeg; an unknown extension falls back to application/octet-stream.
        String type = URLConnection.guessContentTypeFromName(filename);
        RequestBody body = RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file);
        // addUnsafeNonAscii lets the header carry a non-ASCII filename that Headers.Builder.add
        // would reject.
        Headers disposition = new Headers.Builder().addUnsafeNonAscii("Content-Disposition",
                "form-data; name=\"" + name + "\"; filename=\"" + filename + "\"").build();
        files.add(MultipartBody.Part.create(disposition, body));
        return this;
    }

    @Override
    protected Request buildRequest(Request.Builder builder) {
        RequestBody body;
        if (files.isEmpty()) {
            // A multipart body needs at least one part.
            body = new FormBody.Builder().build();
        } else {
            // MultipartBody.FORM makes the body's content type multipart/form-data.
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (MultipartBody.Part part : files) {
                multipart.addPart(part);
            }
            body = multipart.build();
        }
        return builder.url(url).post(body).build();
    }
}
