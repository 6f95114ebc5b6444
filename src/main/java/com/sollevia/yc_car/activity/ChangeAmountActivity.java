/*
 * Lets the driver ask for a new freight amount on one order and shows that order's change requests
 * below the form. The order id comes from the intent. submit sends it with the typed amount, the
 * remark and FARE_MODEL, and on success clears the form and reloads page 1 so the new request
 * appears. The history is paged: the first load and pull-to-refresh ask for page 1, scrolling asks
 * for cPage + 1, and cPage follows the page the list observer confirms.
 */
package com.sollevia.yc_car.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.adapter.MyChangeListAdapter;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.bean.net.ChangeListBean;
import com.sollevia.yc_car.net.api.OrderApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.CommonNetObserver;
import com.sollevia.yc_car.net.helper.ListNetObserver;
import com.sollevia.yc_car.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * @description 修改运费：司机提出新的运费，等待货主同意；下方列出本订单的改价记录
 */
public class ChangeAmountActivity extends BaseActivity {

    /**
     * The kind of change sent as fareModel; the history shows it as the row title.
     */
    private static final String FARE_MODEL = "司机改价";

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.et_amount)
    EditText mEtAmount;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;

    private MyChangeListAdapter mAdapter;
    private String mOrderId;
    /**
     * Changed only by the updatePage override in getList; it is the base for load-more.
     */
    private int cPage = 1;
    private int pageSize = 20;

    /**
     * orderId is the only extra, and onCreate reads it back under the same key.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, ChangeAmountActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_amount);
        ButterKnife.bind(this);

        mTvCenterTitle.setText("修改运费");
        mOrderId = getIntent().getStringExtra("orderId");

        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyChangeListAdapter(R.layout.item_my_change);
        mAdapter.bindToRecyclerView(mRv);
        mAdapter.setEmptyView(R.layout.layout_empty, mRv);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList(cPage + 1);
            }
        }, mRv);
        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        // A pull restarts from page 1; the swipe layout is also handed to the list observer in
        // getList.
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(1);
            }
        });
        getList(1);
    }

    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void submit() {
        String amount = mEtAmount.getText().toString().trim();
        String remark = mEtRemark.getText().toString().trim();
        // Trimming first means spaces alone count as empty, so an amount of three spaces is
        // rejected here without a request. The remark may be empty.
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.showToast("请输入变更后的运费");
            return;
        }
        // The amount is sent as the trimmed text, not as a parsed number.
        ApiManager.getInstance().createApi(OrderApi.class)
                .changeAmount(mOrderId, FARE_MODEL, amount, remark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody data) {
                        try {
                            JSONObject json = new JSONObject(data.string());
                            if (json.optBoolean("success")) {
                                ToastUtils.showToast("提交成功，等待货主同意");
                                // Fields are cleared only on success, so a rejected request leaves
                                // the typed amount in place for correction.
                                mEtAmount.setText("");
                                mEtRemark.setText("");
                                // The new request shows at the top of the history.
                                getList(1);
                            } else {
                                // A refusal from the server shows its tips text. Exceptions from
                                // reading or parsing the body show parse_error instead.
                                ToastUtils.showToast(json.optString("tips"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }

    // 我的改价记录
    private void getList(final int page) {
        ApiManager.getInstance().createApi(OrderApi.class)
                .myChangeList(mOrderId, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<ChangeListBean>(mSwipe, compositeDisposable, page, mAdapter) {
                    @Override
                    public void updatePage(int page) {
                        super.updatePage(page);
                        // Keeps cPage equal to the last confirmed page. For example, after page 1
                        // reloads on refresh, load-more asks for page 2 again.
                        cPage = page;
                    }
                });
    }
}
