/*
 * Checks two network rules under Robolectric: what CustomerInterceptor does to outgoing request
 * URLs, and how ListNetObserver turns paged answers and failures into adapter data and load-more
 * footer calls. The token test sends requests through a real OkHttpClient. A second interceptor
 * records the rewritten URL and answers locally, so no server is reached. The paging tests build
 * one observer per answer, passing a page number and a recording adapter subclass. They then read
 * back the adapter's items and the ordered list of footer calls.
 */
package com.sollevia.yc_car;

import com.google.gson.Gson;
import com.sollevia.yc_car.adapter.HelpListAdapter;
import com.sollevia.yc_car.bean.net.HelpListBean;
import com.sollevia.yc_car.net.helper.CustomerInterceptor;
import com.sollevia.yc_car.net.helper.ListNetObserver;
import com.sollevia.yc_car.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The rules every job rests on: the token on requests, and the paging of lists. */
@RunWith(RobolectricTestRunner.class)
public class NetRulesTest {

    /** The URL that leaves CustomerInterceptor for a request to the given page. */
    private HttpUrl sent(String page) throws Exception {
        // A one-element array lets the interceptor lambda store the URL, because a lambda may only
        // capture effectively final locals.
        HttpUrl[] seen = new HttpUrl[1];
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new CustomerInterceptor())
                .addInterceptor(chain -> {
                    // Added after CustomerInterceptor, this interceptor sees the URL as already
                    // rewritten. It returns a canned 200 response with an empty body instead of
                    // calling proceed, so the chain ends here.
                    seen[0] = chain.request().url();
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create(MediaType.get("text/plain"), "")).build();
                })
                .build();
        // execute is synchronous, so seen[0] is filled by the time the call returns; close
        // releases the canned body.
        client.newCall(new Request.Builder().url("http://127.0.0.1/API/" + page).build()).execute().close();
        return seen[0];
    }

    @Test
    public void tokenOnlyWhereAllowedAndIsAsynAlways() throws Exception {
        HttpUrl url = sent("order.aspx?action=default");
        // No token has been stored under "strtokey" yet in this test, so no token parameter is
        // expected, while isAsyn=1 is added regardless.
        assertNull(url.queryParameter("token"));
        assertEquals("1", url.queryParameter("isAsyn"));

        SPUtils.setPrefString("strtokey", "T42");
        url = sent("order.aspx?action=default");
        assertEquals("T42", url.queryParameter("token"));
        assertEquals("1", url.queryParameter("isAsyn"));
        // The request's own query parameters must survive the rewrite alongside the added ones.
        assertEquals("default", url.queryParameter("action"));

        // Even with a token stored, the Login and Register pages are expected to go out without
        // it, though still with isAsyn=1.
        url = sent("Login.aspx?action=start");
        assertNull(url.queryParameter("token"));
        assertEquals("1", url.queryParameter("isAsyn"));
        assertNull(sent("Register.aspx?action=start").queryParameter("token"));
    }

    /** Records what the observer asks of the list, on top of the app's own adapter. */
    static class Adapter extends HelpListAdapter {
        /**
         * Ordered log of footer calls. Each override below records first and then delegates, so
         * the real adapter behaviour still runs.
         */
        List<String> calls = new ArrayList<>();

        Adapter() {
            super(R.layout.item_help_list);
        }

        @Override public void loadMoreEnd() { calls.add("end"); super.loadMoreEnd(); }
        @Override public void loadMoreFail() { calls.add("fail"); super.loadMoreFail(); }
        @Override public void loadMoreComplete() { calls.add("complete"); super.loadMoreComplete(); }
    }

    private static HelpListBean bean(String json) {
        return new Gson().fromJson(json, HelpListBean.class);
    }

    private static void answer(Adapter adapter, int page, String json) {
        // A fresh observer per answer, as each page request would get; only onNext is driven, with
        // the bean Gson parses from the JSON.
        ListNetObserver<HelpListBean> observer = new ListNetObserver<>(new CompositeDisposable(), page, adapter);
        observer.onNext(bean(json));
    }

    private static String titles(Adapter adapter) {
        StringBuilder out = new StringBuilder();
        for (HelpListBean.ResultBean item : adapter.getData()) {
            out.append(item.getStrtitle());
        }
        return out.toString();
    }

    @Test
    public void firstPageReplacesLaterPagesAppendAndEmptyPageEnds() {
        Adapter adapter = new Adapter();
        // Trace: page 1 sets the data to [a, b]; page 2 appends c and records "complete"; page 3
        // is empty and records "end"; a new page 1 replaces everything with [d] and records
        // nothing. That gives "d" and [complete, end].
        answer(adapter, 1, "{\"success\":\"true\",\"result\":[{\"strtitle\":\"a\"},{\"strtitle\":\"b\"}]}");
        answer(adapter, 2, "{\"success\":\"true\",\"result\":[{\"strtitle\":\"c\"}]}");
        assertEquals("abc", titles(adapter));
        answer(adapter, 3, "{\"success\":\"true\",\"result\":[]}");
        answer(adapter, 1, "{\"success\":\"true\",\"result\":[{\"strtitle\":\"d\"}]}");
        assertEquals("d", titles(adapter));
        assertEquals("[complete, end]", adapter.calls.toString());
    }

    @Test
    public void failuresMarkTheFooterOrToast() {
        Adapter adapter = new Adapter();
        // A failed answer on page 1 shows its tips as a toast and makes no footer call; the same
        // failure on page 2 marks the footer failed instead.
        answer(adapter, 1, "{\"success\":\"false\",\"tips\":\"登录已失效\"}");
        assertEquals("登录已失效", ShadowToast.getTextOfLatestToast());
        assertEquals("[]", adapter.calls.toString());
        answer(adapter, 2, "{\"success\":\"false\",\"tips\":\"出错了\"}");
        assertEquals("[fail]", adapter.calls.toString());

        // onError follows the same split: page 2 adds a second "fail", while page 1 adds none and
        // shows the bad_network string as a toast.
        new ListNetObserver<HelpListBean>(new CompositeDisposable(), 2, adapter).onError(new RuntimeException());
        assertEquals("[fail, fail]", adapter.calls.toString());
        new ListNetObserver<HelpListBean>(new CompositeDisposable(), 1, adapter).onError(new RuntimeException());
        assertEquals("[fail, fail]", adapter.calls.toString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.bad_network), ShadowToast.getTextOfLatestToast());
    }
}
