/*
 * Shows a paged list of price-change requests for one order and lets the user agree to or refuse
 * each one. The order id travels in the "orderId" extra set by start. getList sends it to
 * OrderApi.changeList on an io thread and delivers the reply on the main thread to a
 * ListNetObserver, which is given the refresh layout and the adapter. The first load and
 * pull-to-refresh ask for page 1, load-more asks for cPage + 1, and the observer's updatePage
 * keeps cPage in step. Agreeing or refusing goes through a confirmation dialog and then confirm or
 * cancel; a successful reply reloads page 1.
 */
package com.sollevia.yc_car.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.v2.SelectDialog;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.adapter.ChangeListAdapter;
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
 * @description 改价申请
 */
public class ChangeRequestActivity extends BaseActivity {

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Launching through here sets the "orderId" extra that every getList call reads; if the extra
     * is missing, getStringExtra yields null and null is sent as the order id.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, ChangeRequestActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * Holds the last page number reported through updatePage and starts at 1; pageSize asks for 20
     * rows per request.
     */
    private int cPage = 1;
    private int pageSize = 20;
    ChangeListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_request);
        ButterKnife.bind(this);

        mTvCenterTitle.setText("货主改价申请");
        initRv();
        // The spinner shows at once, and the first fetch of page 1 is posted to run 500 ms later
        // on the refresh layout.
        mRefreshLayout.setRefreshing(true);
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                getList(1);
            }
        }, 500);
    }

    private void initRv() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ChangeListAdapter(R.layout.item_change);
        mAdapter.bindToRecyclerView(mRv);
        mAdapter.setEmptyView(R.layout.layout_empty, mRv);
        // Load-more asks for the page after cPage. For example, once page 2 has been reported, the
        // next request is page 3 with 20 rows.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList(cPage + 1);
            }
        }, mRv);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so this is the row whose tv_no or
                // tv_yes child was tapped; its model decides which endpoint is used.
                ChangeListBean.ResultBean resultBean = mAdapter.getData().get(position);
                final String model = resultBean.getModel();
                switch (view.getId()) {
                    case R.id.tv_no:
                        SelectDialog.show(ChangeRequestActivity.this, "温馨提示", "您确定要拒绝吗？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Endpoint rule: model "0" selects OrderPetrolFare.aspx, while "1"
                                // and any other value keep OrderFare.aspx. The agree branch below
                                // applies the same rule.
                                String operModel = "OrderFare.aspx";
                                if (model.equals("0"))
                                    operModel = "OrderPetrolFare.aspx";
                                else if (model.equals("1"))
                                    operModel = "OrderFare.aspx";
                                // Runs only from the dialog's confirm callback and passes this
                                // row's order id and fare id.
                                cancel(operModel, resultBean.getOrderid(), resultBean.getFareid());
                            }
                        });
                        break;
                    case R.id.tv_yes:
                        SelectDialog.show(ChangeRequestActivity.this, "温馨提示", "您确定要同意吗？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                String operModel = "OrderFare.aspx";
                                if (model.equals("0"))
                                    operModel = "OrderPetrolFare.aspx";
                                else if (model.equals("1"))
                                    operModel = "OrderFare.aspx";
                                confirm(operModel, resultBean.getOrderid(), resultBean.getFareid());
                            }
                        });
                        break;
                }
            }
        });
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(1);
            }
        });
    }

    private void getList(final int page) {
        ApiManager.getInstance().createApi(OrderApi.class)
                .changeList(getIntent().getStringExtra("orderId"), page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<ChangeListBean>(mRefreshLayout, compositeDisposable, page, mAdapter) {
                    @Override
                    public void updatePage(int page) {
                        super.updatePage(page);
                        cPage = page;
                    }
                });
    }

    private void cancel(String operModel, String orderId, String fareId) {
        ApiManager.getInstance().createApi(OrderApi.class)
                .refuseChange(operModel, orderId, fareId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody data) {
                        try {
                            // The body is read once as a string and parsed. If "success" is true,
                            // a toast shows and page 1 reloads to show the updated state;
                            // otherwise the server's "tips" text is shown.
                            JSONObject json = new JSONObject(data.string());
                            if (json.optBoolean("success")) {
                                ToastUtils.showToast("操作成功");
                                getList(1);
                            } else {
                                ToastUtils.showToast(json.optString("tips"));
                            }
                        } catch (Exception e) {
                            // Any failure to read or parse the reply ends in the generic
                            // parse_error toast.
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void confirm(String operModel, String orderId, String fareId) {
        // Same flow and reply handling as cancel, but sends the request to confirmChange.
        ApiManager.getInstance().createApi(OrderApi.class)
                .confirmChange(operModel, orderId, fareId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody data) {
                        try {
                            JSONObject json = new JSONObject(data.string());
                            if (json.optBoolean("success")) {
                                ToastUtils.showToast("操作成功");
                                getList(1);
                            } else {
                                ToastUtils.showToast(json.optString("tips"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
