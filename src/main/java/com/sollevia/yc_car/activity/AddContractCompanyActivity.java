/*
 * Shows one company's contract-car request and lets this account agree to it or refuse it.
 * onCreate reads the case, the company id and the company kind from the intent. It then fills the
 * company block once and loads the first page of contracts; further pages load as the list
 * scrolls, and cPage tracks the last confirmed page. Agree and refuse both go through answer,
 * which closes the screen only when the server reports success. Every request is handed
 * compositeDisposable and delivers its results on the main thread.
 */
package com.sollevia.yc_car.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.adapter.ContractListAdapter;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.bean.net.ContractListBean;
import com.sollevia.yc_car.net.api.CommonApi;
import com.sollevia.yc_car.net.api.OrderApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.CommonNetObserver;
import com.sollevia.yc_car.net.helper.ListNetObserver;
import com.sollevia.yc_car.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 合约车: a company asks to add this account's car as its contract car ("添加合约车详情") or to end
 * that ("解除合约车详情"). Shows the company, the carriage contracts, and agrees (confirmContract) or
 * refuses (cancelContract) the request.
 */
public class AddContractCompanyActivity extends BaseActivity {
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.tv_company)
    TextView mTvCompany;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.rv)
    RecyclerView mRv;

    /**
     * Every row's detail link and download use this same address; rows differ only in the file
     * name.
     */
    private static final String CONTRACT_URL = "https://www.app.example/API/protocols.aspx?action=show&Protocname=承运合同模板";

    private String mUserId;
    private String mUserModel;
    private ContractListAdapter mAdapter;
    /**
     * Starts at 1 and changes only in the updatePage override of getList, so load-more asks for
     * the page after the last one the observer confirmed.
     */
    private int cPage = 1;
    private int pageSize = 20;

    /**
     * goTo is the message target, which names the case; userId and userModel are the company's.
     */
    public static void start(String goTo, Context context, String userId, String userModel) {
        // onCreate reads the extras back under the same three keys; an extra that is missing comes
        // back as null.
        Intent intent = new Intent(context, AddContractCompanyActivity.class);
        intent.putExtra("goTo", goTo);
        intent.putExtra("userId", userId);
        intent.putExtra("userModel", userModel);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contract_company);
        ButterKnife.bind(this);
        String goTo = getIntent().getStringExtra("goTo");
        mUserId = getIntent().getStringExtra("userId");
        mUserModel = getIntent().getStringExtra("userModel");
        // Only the exact text 解除合约车详情 selects the ending case. Any other goTo, including a missing
        // one, shows the adding title.
        mTvCenterTitle.setText("解除合约车详情".equals(goTo) ? "解除合约车" : "添加合约车");
        initRv();
        getCompany();
        getList(1);
    }

    @OnClick({R.id.iv_back, R.id.tv_agree, R.id.tv_refuse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_agree:
                // Both buttons send mUserId, the company's id from the intent. The only difference
                // between them is which endpoint is called.
                answer(ApiManager.getInstance().createApi(CommonApi.class).confirmContract(mUserId));
                break;
            case R.id.tv_refuse:
                answer(ApiManager.getInstance().createApi(CommonApi.class).cancelContract(mUserId));
                break;
            default:
                break;
        }
    }

    private void initRv() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ContractListAdapter(R.layout.item_contract);
        mAdapter.bindToRecyclerView(mRv);
        mAdapter.setEmptyView(R.layout.layout_empty, mRv);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Reads cPage at the moment of scrolling. For example, once page 2 has been
                // confirmed through updatePage, the next request is for page 3.
                getList(cPage + 1);
            }
        }, mRv);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ContractListBean.ResultBean bean = mAdapter.getItem(position);
                // getItem can return null for a position that has no item; the click is then
                // ignored.
                if (bean == null) return;
                switch (view.getId()) {
                    case R.id.tv_detail:
                        H5Activity.start(AddContractCompanyActivity.this, "《承运合同》", CONTRACT_URL);
                        break;
                    case R.id.tv_download:
                        download(bean.getOrderkey());
                        break;
                }
            }
        });
    }

    /**
     * Hands the contract page to the system download manager, saved under the order number.
     */
    private void download(String orderKey) {
        // With orderKey A1, the notification shows 承运合同A1 and the file is saved as 承运合同A1.html in
        // this app's external Download folder. A null orderKey puts the text null in both places.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(CONTRACT_URL))
                .setTitle("承运合同" + orderKey)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, "承运合同" + orderKey + ".html");
        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // If the download service is unavailable, nothing is queued and no toast is shown.
        if (manager != null) {
            manager.enqueue(request);
            ToastUtils.showToast("开始下载");
        }
    }

    /**
     * 企业信息: a shipper's company is read from UserHolder, any other from UserCompany.
     */
    private void getCompany() {
        CommonApi api = ApiManager.getInstance().createApi(CommonApi.class);
        // A null mUserModel, or one without 货主 anywhere in it, uses get56Company.
        Observable<ResponseBody> observable = mUserModel != null && mUserModel.contains("货主")
                ? api.getUserCompany(mUserId) : api.get56Company(mUserId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // Reading the body, parsing it, or a missing field object all throw
                            // and end in the parse_error toast. Keys missing inside field only
                            // give empty text.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (jsonObject.optBoolean("success")) {
                                JSONObject field = jsonObject.getJSONObject("field");
                                mTvCompany.setText(field.optString("enterprisename"));
                                mTvName.setText(field.optString("fullname"));
                                mTvPhone.setText(field.optString("strmobile"));
                            } else {
                                // On failure the server's tips text is shown and the company block
                                // is left unchanged.
                                ToastUtils.showToast(jsonObject.optString("tips"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 合同列表
     */
    private void getList(int page) {
        ApiManager.getInstance().createApi(OrderApi.class)
                .getContractList(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<ContractListBean>(compositeDisposable, page, mAdapter) {
                    @Override
                    public void updatePage(int page) {
                        // The base call runs first, then the confirmed page is copied to cPage for
                        // the next load-more.
                        super.updatePage(page);
                        cPage = page;
                    }
                });
    }

    /**
     * 同意 / 拒绝: on success the request is answered and the screen closes.
     */
    private void answer(Observable<ResponseBody> observable) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (jsonObject.optBoolean("success")) {
                                ToastUtils.showToast("操作成功");
                                // finish runs only on success. After a failure or a parse error
                                // the screen stays open, so agree or refuse can be tapped again.
                                finish();
                            } else {
                                ToastUtils.showToast(jsonObject.optString("tips"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }
}
