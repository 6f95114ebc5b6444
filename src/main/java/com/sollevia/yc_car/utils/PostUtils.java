package com.sollevia.yc_car.utils;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds the parts of a multipart upload.
 */
public class PostUtils {

    /**
     * One part per file, named by the entry at the same position of names and carrying the
     * file's own name; the content type follows the file name (image/jpeg for the compressed
     * pictures).
     */
    public static List<MultipartBody.Part> toRequestBody(List<File> files, List<String> names) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            String type = URLConnection.guessContentTypeFromName(file.getName());
            RequestBody body = RequestBody.create(
                    MediaType.parse(type == null ? "application/octet-stream" : type), file);
            parts.add(MultipartBody.Part.createFormData(names.get(i), file.getName(), body));
        }
        return parts;
    }
}
