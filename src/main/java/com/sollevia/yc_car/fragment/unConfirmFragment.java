/*
 * Lists the goods offered to this driver directly, page by page, in a pull-to-refresh
 * RecyclerView, and lets each row be confirmed or refused. Every load goes through getList, and
 * its observer reports the page reached through updatePage into cPage, which load-more builds on.
 * init wires the adapter and listeners once the views are bound. Resuming, being shown again,
 * pull-to-refresh and a successful refusal each reload from page 1. The row click, the accept
 * dialog and the refuse call each choose their path by whether the row's tmsshipperid is empty.
 */
package com.sollevia.yc_car.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.v2.SelectDialog;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.activity.GoodsDetailActivity;
import com.sollevia.yc_car.activity.OrderActivity;
import com.sollevia.yc_car.activity.TmsOrderActivity;
import com.sollevia.yc_car.adapter.SendOrderAdapter;
import com.sollevia.yc_car.base.CommonFragment;
import com.sollevia.yc_car.bean.net.GoodsListBean;
import com.sollevia.yc_car.bean.net.SendOrderBean;
import com.sollevia.yc_car.net.api.OrderApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.CommonNetObserver;
import com.sollevia.yc_car.net.helper.ListNetObserver;
import com.sollevia.yc_car.utils.HelpUtils;
import com.sollevia.yc_car.utils.ToastUtils;
import com.sollevia.yc_car.window.AcceptOrderDialog;
import com.sollevia.yc_car.window.AcceptTmsOrderDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 待确认: goods sent to this driver directly (定向), each to be confirmed or refused. A goods with a
 * TMS shipper id is confirmed and refused through the TMS calls, any other through the plain ones.
 * After each load the number of goods listed is reported to the count callback.
 */
public class unConfirmFragment extends CommonFragment {
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;

    private SendOrderAdapter mAdapter;
    /**
     * Set only by newInstance. A copy that the fragment manager recreates through the no-argument
     * constructor has no callback and reports no counts.
     */
    private CountCallBack mCallBack;
    /**
     * The last page loaded, counting from 1. It changes only through updatePage, so once page 2
     * has been recorded, load-more asks for page 3.
     */
    private int cPage = 1;
    private int pageSize = 20;

    public interface CountCallBack {
        void onResult(int count);
    }

    /**
     * The callback is held in a field only, like the dialogs' listeners; null reports nothing.
     */
    public static unConfirmFragment newInstance(CountCallBack callBack) {
        unConfirmFragment fragment = new unConfirmFragment();
        fragment.mCallBack = callBack;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_un_confirm;
    }

    /**
     * Runs from onViewCreated after binding, so mRv and mSwipe are set. It runs before onResume,
     * so mAdapter exists by the time getList is first called.
     */
    @Override
    public void init(View view, Bundle savedInstanceState) {
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SendOrderAdapter();
        mAdapter.bindToRecyclerView(mRv);
        mAdapter.setEmptyView(R.layout.layout_empty, mRv);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList(cPage + 1);
            }
        }, mRv);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsListBean.ResultBean entity = mAdapter.getData().get(position);
                // The goods detail page shows the plain goods only.
                if (TextUtils.isEmpty(entity.getTmsshipperid())) {
                    GoodsDetailActivity.start(getContext(), entity.getShipperid());
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both buttons are gated by HelpUtils.isVer; when it returns false, the click ends
                // here, before any dialog opens.
                if (!HelpUtils.isVer(requireContext(), true)) return;

                final GoodsListBean.ResultBean entity = mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_yes:
                        showAcceptDialog(entity);
                        break;
                    case R.id.tv_no:
                        // Refusing needs a second confirmation: only the listener passed here
                        // calls refuseOrder.
                        SelectDialog.show(requireContext(), "温馨提示", "您是否确定要拒绝派单？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                refuseOrder(entity);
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
                getList(1);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 whenever the fragment resumes, for example on returning from an
        // order screen.
        getList(1);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown again after being hidden gets no onResume, so it reloads here instead.
        if (!hidden) {
            getList(1);
        }
    }

    private void getList(int page) {
        // The composite passed in is the one CommonFragment clears in onDestroyView, so a reply
        // arriving after the views are gone is dropped.
        ApiManager.getInstance().createApi(OrderApi.class).sendOrderList(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<SendOrderBean>(mSwipe, compositeDisposable, page, mAdapter) {
                    @Override
                    public void onNext(SendOrderBean bean) {
                        // super runs first, so the count below is read after the observer has
                        // handled this reply.
                        super.onNext(bean);
                        // Only a reply whose success is the text "true" is counted. The value sent
                        // is the number of rows the adapter holds, not a total from the server.
                        if (mCallBack != null && "true".equals(bean.getSuccess())) {
                            mCallBack.onResult(mAdapter.getData().size());
                        }
                    }

                    @Override
                    public void updatePage(int page) {
                        super.updatePage(page);
                        // Keeps the fragment's own copy of the page the observer settled on;
                        // load-more adds one to it.
                        cPage = page;
                    }
                });
    }

    /**
     * 确认派单: the same accept dialogs as the goods detail page; the order opens once accepted.
     */
    private void showAcceptDialog(GoodsListBean.ResultBean entity) {
        Bundle args = new Bundle();
        // The dialog gets plain text. For example, startcity 广州市 and endcity 深圳市 give the route
        // 广州市--深圳市, and petrolamount "500" with receiptamount "200" give 油卡500元 回单押金200元.
        args.putString("route", entity.getStartcity() + "--" + entity.getEndcity());
        args.putString("money", entity.getAmount());
        args.putString("extra", "油卡" + entity.getPetrolamount() + "元 回单押金" + entity.getReceiptamount() + "元");
        // The same test decides both the dialog class and which id goes in as orderId.
        if (TextUtils.isEmpty(entity.getTmsshipperid())) {
            args.putString("orderId", entity.getShipperid());
            AcceptOrderDialog dialog = new AcceptOrderDialog(new AcceptOrderDialog.AfterBuyListener() {
                @Override
                public void after(String orderid) {
                    OrderActivity.start(getContext(), orderid, null);
                }
            });
            dialog.setArguments(args);
            dialog.show(getChildFragmentManager(), "accept");
        } else {
            args.putString("orderId", entity.getTmsshipperid());
            AcceptTmsOrderDialog dialog = new AcceptTmsOrderDialog(new AcceptTmsOrderDialog.AfterBuyListener() {
                @Override
                public void after(String orderid) {
                    TmsOrderActivity.start(getContext(), orderid);
                }
            });
            dialog.setArguments(args);
            dialog.show(getChildFragmentManager(), "accept");
        }
    }

    /**
     * 拒绝派单; the list is loaded again once the server has taken it.
     */
    private void refuseOrder(GoodsListBean.ResultBean entity) {
        OrderApi api = ApiManager.getInstance().createApi(OrderApi.class);
        // An empty tmsshipperid refuses by shipperid through the plain call; otherwise the TMS id
        // goes to the TMS call.
        Observable<ResponseBody> call = TextUtils.isEmpty(entity.getTmsshipperid())
                ? api.refuseOrder(entity.getShipperid())
                : api.refuseTmsOrder(entity.getTmsshipperid());
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The body is read as raw JSON, not as a bean. A failure to read or
                            // parse it lands in the catch below.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            // optBoolean accepts both the boolean true and the text "true", which
                            // is the form the list replies use for success. Any other value, or a
                            // missing key, takes the tips branch.
                            if (jsonObject.optBoolean("success")) {
                                ToastUtils.showToast("操作成功");
                                getList(1);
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
