package com.sollevia.yc_car.window;

import com.sollevia.yc_car.R;
import com.sollevia.yc_car.net.api.ReceiverApi;
import com.sollevia.yc_car.net.helper.ApiManager;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

/**
 * Bottom sheet that sends agreeRequest for the id passed as the "ReceiverId" argument: the
 * refusing sheet with its own layout, request and toast, checked the same way.
 */
public class AgreeUnbindDialog extends CancelUnbindDialog {

    public AgreeUnbindDialog() {
    }

    public AgreeUnbindDialog(AfterListener listener) {
        super(listener);
    }

    @Override
    protected int layoutId() {
        return R.layout.dialog_agree_unbind;
    }

    @Override
    protected Observable<ResponseBody> request(String ReceiverId, String payPassword) {
        return ApiManager.getInstance().createApi(ReceiverApi.class).agreeRequest(ReceiverId, payPassword);
    }

    @Override
    protected String doneText() {
        return "已同意解除代收人申请";
    }
}
