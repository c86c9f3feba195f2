/*
 * Builds a single-file upload: the file's bytes are wrapped as one multipart/form-data part named
 * "file" and posted as a MultipartRequest. setFile and setFileName supply the source and the
 * part's filename, and createRequest opens the file, reads it fully into memory, surrounds it with
 * header and footer bytes sharing one boundary, then closes the stream. Replies go through
 * UploadResponseListener, which reads a code field and routes to the success or API-error
 * callback; transport failures go through UploadErrorListener. GET is refused, so the method stays
 * POST.
 */
package com.pelrarix.edoctor_major.business.http.json;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.http.request.JsonObjectBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Map;

public class MultipartRequestBuilder extends HttpRequestBuilder<JsonObject> implements JsonObjectBuilder {

    /**
     * Built once per class; its two %s slots take the boundary and the file name in
     * buildMultipartBody.
     */
    private static final String headerTemplate = buildHeaderTemplate();
    private static final String footerTemplate = buildFooterTemplate();
    final Gson gson;
    /**
     * Set by setFile; createRequest opens it afresh and closes it after reading.
     */
    private File file;
    private String fileName;
    private InputStream inputStream;

    public MultipartRequestBuilder(com.android.volley.RequestQueue requestQueue, String url, Gson gson) {
        super(requestQueue, url);
        this.gson = gson;
    }


    @Override
    public MultipartRequestBuilder setSuccessCallback(Listener<JsonObject> successCallback) {
        super.setSuccessCallback(successCallback);
        return this;
    }

    @Override
    public MultipartRequestBuilder setApiErrorCallback(Listener<ApiStatus> apiErrorCallback) {
        super.setApiErrorCallback(apiErrorCallback);
        return this;
    }

    @Override
    public MultipartRequestBuilder setErrorCallback(Listener<Throwable> errorCallback) {
        this.errorCallback = errorCallback;
        return this;
    }

    @Override
    public MultipartRequestBuilder useGetMethod() {
        throw new IllegalArgumentException("Not super http post");
    }

    @Override
    public MultipartRequestBuilder usePostMethod() {
        super.usePostMethod();
        return this;
    }

    @Override
    public MultipartRequestBuilder putHeader(String name, String value) {
        super.putHeader(name, value);
        return this;
    }

    @Override
    public MultipartRequestBuilder putParam(String name, Object value) {
        super.putParam(name, value);
        return this;
    }

    @Override
    public MultipartRequestBuilder setFile(File file) {
        this.file = file;
        // Defaults the filename to the file's own name, so setFileName must be called after
        // setFile to override it.
        this.fileName = file.getName();
        return this;
    }

    @Override
    public JsonObjectBuilder setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    @Override
    protected Request<?> createRequest(final String url,
                                       final Map<String, String> headers,
                                       final Map<String, Object> params,
                                       Listener<JsonObject> successCallback,
                                       Listener<ApiStatus> apiErrorCallback,
                                       Listener<Throwable> errorCallback,
                                       Listener<Void> completeCallback) {

        // At least one source must be present, or execute fails here before anything is queued.
        if (file == null && inputStream == null) {
            throw new IllegalArgumentException("Upload file and bytes is null");
        }

        // For a millisecond count of 123 this gives "Android123"; the string must not occur inside
        // the file bytes.
        String boundary = "Android" + String.valueOf(System.currentTimeMillis());

        InputStream in = this.inputStream;
        // An opened file takes the place of any inputStream.
        if (hasFile(file)) {
            try {
                in = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                Logger.e("Open file not exist, file is %s", file.getPath());
                // An open failure is reported to apiErrorCallback with code -998.
                apiErrorCallback.onResponse(new ApiStatus(-998, "得到上传文件错误"));
                return null;
            }
        }

        byte[] body;
        try {
            // The name set by setFile or setFileName; without one, the current millisecond count.
            body = buildMultipartBody(in, fileName != null ? fileName : String.valueOf(System.currentTimeMillis()), boundary);
        } finally {
            // Only a stream this method opened from file is closed; a stream from inputStream is
            // left to whoever supplied it.
            if (hasFile(file)) {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        Logger.e("Close input stream is error, error is %s", e.getMessage());
                    }
                }
            }
        }

        // body is empty only when reading failed, since a successful read always adds header and
        // footer bytes.
        if (body.length == 0) {
            params.put("ext", "读取文件错误");
        }

        // The response listener gets apiErrorCallback and completeCallback directly, while
        // UploadErrorListener reads errorCallback from the builder when an error arrives.
        return new MultipartRequest(this, method, url, "",
                new UploadResponseListener(this, apiErrorCallback, successCallback, completeCallback),
                new UploadErrorListener(this), body, headers, boundary);
    }

    private boolean hasFile(File file) {
        return file != null;
    }

    /**
     * Lays header, content and footer end to end in one array. With boundary "Android123" the
     * footer is 18 bytes, so a 100-byte file gives header length + 100 + 18 bytes. A read error
     * returns an empty array instead.
     */
    private byte[] buildMultipartBody(InputStream in, String fileName, String boundary) {
        String header = String.format(headerTemplate, boundary, fileName);
        Logger.d("Upload file header is %s", header);
        String footer = String.format(footerTemplate, boundary);
        Logger.d("Upload file footer is %s", footer);
        byte[] headerBytes = header.getBytes(Charset.forName("UTF-8"));
        byte[] footerBytes = footer.getBytes(Charset.forName("UTF-8"));

        byte[] result;
        try {
            result = readStream(in);
        } catch (IOException e) {
            Logger.e("Reader upload file error, error is {}", e.getMessage());
            return new byte[0];
        }

        // |header|content|footer|
        byte[] uploadContent = new byte[headerBytes.length + result.length + footerBytes.length];
        // copy header
        System.arraycopy(headerBytes, 0, uploadContent, 0, headerBytes.length);
        // copy content
        System.arraycopy(result, 0, uploadContent, headerBytes.length, result.length);
        // copy footer
        System.arraycopy(footerBytes, 0, uploadContent, headerBytes.length + result.length, footerBytes.length);
        return uploadContent;
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1, holding the whole content in
     * memory; in is not closed here.
     */
    private byte[] readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buff = new byte[1024];
            int realLen;
            while ((realLen = in.read(buff)) != -1) {
                out.write(buff, 0, realLen);
            }
            return out.toByteArray();
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                Logger.d("Close out put stream close is error");
            }
        }
    }

    // Also used on response status codes: 0 means success
    boolean isSuccessCode(int code) {
        return code == 0;
    }

    /**
     * Each header line ends in CRLF, and a blank CRLF line separates the part headers from the
     * content, as multipart/form-data requires.
     */
    private static String buildHeaderTemplate() {
        StringBuilder sb = new StringBuilder();
        sb.append("--%s").append("\r\n");
        sb.append("Content-Disposition: form-data; name=\"file\"; filename=\"%s\"").append("\r\n");
        sb.append("Content-Type: *").append("\r\n");
        sb.append("Content-Transfer-Encoding: binary").append("\r\n");
        sb.append("\r\n");
        return sb.toString();
    }

    private static String buildFooterTemplate() {
        StringBuilder sb = new StringBuilder();
        // The CRLF ends the content. The closing delimiter "--boundary--" then ends the
        // body.
        sb.append("\r\n").append("--%s--").append("\r\n");
        return sb.toString();
    }

}
