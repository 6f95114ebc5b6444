// Backend replacement: the answers' shapes as the app reads them. success is the text "true" or
// "false" (org.json's optBoolean and the beans' String success both read it), tips the message a
// screen toasts, "field" the object of values LoginActivity and MainActivity copy into their
// preferences, "result" and "record" the page and total of a list bean (bean/BaseListBean.java);
// and the plain HTML of a page the web screen shows.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

public class Reply {
    private static final Gson GSON = new Gson();

    public static JsonObject ok(String tips) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", "true");
        answer.addProperty("tips", tips);
        return answer;
    }

    public static JsonObject fail(String tips) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", "false");
        answer.addProperty("tips", tips);
        return answer;
    }

    /** A success carrying "field". */
    public static JsonObject field(String tips, Map<String, ?> field) {
        JsonObject answer = ok(tips);
        answer.add("field", GSON.toJsonTree(field));
        return answer;
    }

    /** A page with the title as its heading and each line a paragraph, the texts escaped. */
    public static String html(String title, String... lines) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(title)).append("</title></head><body><h3>").append(escape(title)).append("</h3>");
        for (String line : lines) {
            sb.append("<p>").append(escape(line)).append("</p>");
        }
        return sb.append("</body></html>").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** One page (1-based) of the rows with the total in "record"; tips "success" as the hall compares it. */
    public static JsonObject page(List<? extends Map<String, ?>> rows, int page, int pageSize) {
        JsonObject answer = ok("success");
        int size = pageSize > 0 ? pageSize : 20;
        int from = Math.max(page - 1, 0) * size;
        JsonArray result = new JsonArray();
        for (int i = from; i < rows.size() && i < from + size; i++) {
            result.add(GSON.toJsonTree(rows.get(i)));
        }
        answer.add("result", result);
        answer.addProperty("record", rows.size());
        return answer;
    }
}
