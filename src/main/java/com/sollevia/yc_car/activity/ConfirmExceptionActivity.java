/*
 * Shows the damage claims of one order in a paged, pull-to-refresh list where each row can be
 * agreed to or refused; the order id arrives as the "orderId" extra. getList loads a page through
 * ListNetObserver, which is handed the swipe layout, the adapter and the page number. cPage tracks
 * the last page reported back, so load-more asks for cPage + 1, while refresh and the first load
 * ask for page 1. A tap on a row's yes or no button opens a confirmation dialog. Only its positive
 * action calls operate, which posts the decision and reloads page 1 on success.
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
import com.sollevia.yc_car.adapter.ExceptionListAdapter;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.bean.net.ExceptionListBean;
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
 * @description 确认异常：订单的货损理赔记录，同意或拒绝
 */
public class ConfirmExceptionActivity extends BaseActivity {

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;

    private ExceptionListAdapter mAdapter;
    /**
     * Last page reported through updatePage; load-more requests the page after it.
     */
    private int cPage = 1;
    /**
     * Rows per request, sent with every getDamages call.
     */
    private int pageSize = 20;

    /**
     * Launches the screen for one order; getList reads orderId back from this intent on every
     * request.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, ConfirmExceptionActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_exception);
        ButterKnife.bind(this);

        mTvCenterTitle.setText("确认异常");

        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ExceptionListAdapter();
        mAdapter.bindToRecyclerView(mRv);
        mAdapter.setEmptyView(R.layout.layout_empty, mRv);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList(cPage + 1);
            }
        }, mRv);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Read before the switch and held final so the dialog callbacks still send the id
                // of the row that was tapped, even if the list reloads while the dialog is open.
                final String damageId = mAdapter.getData().get(position).getDamageid();
                switch (view.getId()) {
                    case R.id.tv_no:
                        SelectDialog.show(ConfirmExceptionActivity.this, "温馨提示", "您确定要拒绝该异常吗？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Refusal and agreement differ only in the endpoint; both go
                                // through operate, which handles the response the same way.
                                operate(ApiManager.getInstance().createApi(OrderApi.class).refuseDamages(damageId));
                            }
                        });
                        break;
                    case R.id.tv_yes:
                        SelectDialog.show(ConfirmExceptionActivity.this, "温馨提示", "您确定要同意该异常吗？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                operate(ApiManager.getInstance().createApi(OrderApi.class).confirmDamages(damageId));
                            }
                        });
                        break;
                }
            }
        });
        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull restarts from page 1, which puts cPage back to 1 once that page is
                // reported through updatePage.
                getList(1);
            }
        });
        getList(1);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    private void getList(final int page) {
        // The observer receives the page being requested along with the swipe layout and adapter;
        // the updatePage override copies the reported page into cPage so the next load-more
        // continues from it.
        ApiManager.getInstance().createApi(OrderApi.class)
                .getDamages(getIntent().getStringExtra("orderId"), page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<ExceptionListBean>(mSwipe, compositeDisposable, page, mAdapter) {
                    @Override
                    public void updatePage(int page) {
                        super.updatePage(page);
                        cPage = page;
                    }
                });
    }

    /**
     * Sends the agree or refuse call; on success the list reloads so the row shows its new state.
     */
    private void operate(Observable<ResponseBody> call) {
        // The request runs on the io scheduler and the result is handled on the main thread, where
        // the toasts and the list reload touch views.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody data) {
                        try {
                            JSONObject json = new JSONObject(data.string());
                            // A missing success field reads as false, so the server's tips text is
                            // shown instead and the list is not reloaded.
                            if (json.optBoolean("success")) {
                                ToastUtils.showToast("操作成功");
                                getList(1);
                            } else {
                                ToastUtils.showToast(json.optString("tips"));
                            }
                        } catch (Exception e) {
                            // Unreadable bodies or invalid JSON end here, with a generic
                            // parse-error toast and no reload.
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }
}
