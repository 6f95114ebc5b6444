package com.sollevia.yc_car.bean;

import java.util.List;

/**
 * The reply every list call shares, as ListNetObserver reads it: success is the text "true" when
 * the call worked, tips the message to show otherwise, result the items of the asked page (an
 * empty or missing list on a later page ends load-more).
 *
 * JSON naming, for these beans and the server that fills them: each Java field name is the JSON
 * key, as is, all lower case (e.g. {"success":"true","tips":"","result":[{"strcontext":"...",
 * "addtime":"2020-01-01 12:00:00"}]}). Codes, flags, amounts and counts inside the items are sent
 * as text ("0", "255", "4.5"); a subclass field typed int (record) is a JSON number.
 */
public class BaseListBean<T> {
    private String success;
    private String tips;
    private List<T> result;

    public String getSuccess() {
        return success;
    }

    public String getTips() {
        return tips;
    }

    public List<T> getResult() {
        return result;
    }
}
