/*
 * Manages receivers across three tabs that share one RecyclerView and one SwipeRefreshLayout.
 * selectTab stores the tab in mTab, recolors the tab labels, shows the add button only on tab 0,
 * attaches that tab's adapter and loads page 1. getList chooses the request by tab, and its
 * observer writes the loaded page into cPages for that tab; the load-more listener then reads that
 * value to ask for the next page. Item actions (call, set default, delete, refuse or agree to an
 * unbind) run their own requests or dialogs, and where the list changes they either reload page 1
 * or remove the row.
 */
package com.sollevia.yc_car.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.v2.SelectDialog;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.adapter.OrderReceiverAdapter;
import com.sollevia.yc_car.adapter.ReceiverDriverAdapter;
import com.sollevia.yc_car.adapter.UnBindReceiverRequestAdapter;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.bean.net.OrderReceiverBean;
import com.sollevia.yc_car.bean.net.ReceiverDriverBean;
import com.sollevia.yc_car.net.api.ReceiverApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.CommonNetObserver;
import com.sollevia.yc_car.net.helper.ListNetObserver;
import com.sollevia.yc_car.utils.HelpUtils;
import com.sollevia.yc_car.utils.ToastUtils;
import com.sollevia.yc_car.window.AgreeUnbindDialog;
import com.sollevia.yc_car.window.CancelUnbindDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 代收人管理: three lists in one view, switched by the tabs. 0 the order receivers (set default,
 * delete, add), 1 the drivers bound to this account as their receiver, 2 the drivers' requests to
 * unbind, which are refused or agreed with the pay password.
 */
public class ReceiverManageActivity extends BaseActivity {
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.tv_tab1)
    TextView mTvTab1;
    @BindView(R.id.tv_tab2)
    TextView mTvTab2;
    @BindView(R.id.tv_tab3)
    TextView mTvTab3;
    @BindView(R.id.tv_add)
    TextView mTvAdd;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;

    /**
     * The isFast values of receiverDriver: the bound drivers and the unbind requests.
     */
    private static final String TYPE_BIND = "bind";
    /**
     * getList sends TYPE_BIND for tab 1 and this value for the other non-zero tab.
     */
    private static final String TYPE_REMOVE = "remove";

    private OrderReceiverAdapter mOrderAdapter;
    private ReceiverDriverAdapter mDriverAdapter;
    private UnBindReceiverRequestAdapter mRequestAdapter;

    /**
     * Index of the tab on screen, read by getAdapter, getList and the shared load-more listener.
     * onCreate sets it through selectTab(0).
     */
    private int mTab = 0;
    /**
     * Last page loaded, one for each tab.
     */
    private int[] cPages = {1, 1, 1};
    /**
     * The number of rows asked for in every list request, on every tab.
     */
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receiver_manage);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("代收人管理");
        initRv();
        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        // Pull-to-refresh reloads page 1 of whichever tab is current at the moment of the pull.
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(1);
            }
        });
        // Selecting tab 0 attaches an adapter and starts the first load, so the adapters must
        // already exist; that is why initRv runs before this call.
        selectTab(0);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from adding a receiver: the current list is read again.
        getList(1);
    }

    @OnClick({R.id.iv_back, R.id.tv_tab1, R.id.tv_tab2, R.id.tv_tab3, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_tab1:
                selectTab(0);
                break;
            case R.id.tv_tab2:
                selectTab(1);
                break;
            case R.id.tv_tab3:
                selectTab(2);
                break;
            // The add button is visible only on tab 0. The reload after returning from the add
            // screen comes from onRestart.
            case R.id.tv_add:
                startActivity(new Intent(this, AddOrderReceiverActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Reselecting the tab that is already shown reloads it in the same way: its label takes
     * colorPrimary, the others take text6, its adapter is set again and page 1 is requested.
     */
    private void selectTab(int tab) {
        mTab = tab;
        TextView[] tabs = {mTvTab1, mTvTab2, mTvTab3};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(ContextCompat.getColor(this, i == tab ? R.color.colorPrimary : R.color.text6));
        }
        mTvAdd.setVisibility(tab == 0 ? View.VISIBLE : View.GONE);
        mRv.setAdapter(getAdapter());
        getList(1);
    }

    /**
     * Maps mTab to its adapter. Any value other than 1 or 2 falls back to the order-receiver
     * adapter.
     */
    private BaseQuickAdapter getAdapter() {
        if (mTab == 1)
            return mDriverAdapter;
        if (mTab == 2)
            return mRequestAdapter;
        return mOrderAdapter;
    }

    private void initRv() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mOrderAdapter = new OrderReceiverAdapter(R.layout.item_order_receiver);
        mDriverAdapter = new ReceiverDriverAdapter(R.layout.item_receiver_driver);
        mRequestAdapter = new UnBindReceiverRequestAdapter(R.layout.item_unbind_request);
        BaseQuickAdapter[] adapters = {mOrderAdapter, mDriverAdapter, mRequestAdapter};
        for (BaseQuickAdapter adapter : adapters) {
            // Each adapter is bound once; the tabs then only swap which one the list shows.
            adapter.bindToRecyclerView(mRv);
            adapter.setEmptyView(R.layout.layout_empty, mRv);
            // The load-more listener reads mTab when it fires, so it asks for the page after the
            // last one loaded for the tab on screen. For example, with cPages {1, 3, 1} on tab 1
            // it requests page 4.
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    getList(cPages[mTab] + 1);
                }
            }, mRv);
        }
        mOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                final OrderReceiverBean.ResultBean bean = mOrderAdapter.getItem(position);
                // A row with no item behind it is ignored.
                if (bean == null) return;
                switch (view.getId()) {
                    case R.id.iv_call:
                        HelpUtils.call(ReceiverManageActivity.this, bean.getFormmobile());
                        break;
                    case R.id.tv_default:
                        // Only a receiver whose isdefault is not "1" is sent to setDefault, so
                        // tapping the current default does nothing.
                        if (!"1".equals(bean.getIsdefault()))
                            setDefault(bean);
                        break;
                    case R.id.tv_del:
                        // Deletion waits for the confirm button in the dialog. The position
                        // captured at click time is the row that is removed on success.
                        SelectDialog.show(ReceiverManageActivity.this, "温馨提示", "确定要删除该代收人吗?", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                del(bean, position);
                            }
                        });
                        break;
                }
            }
        });
        mDriverAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ReceiverDriverBean.ResultBean bean = mDriverAdapter.getItem(position);
                if (bean != null)
                    HelpUtils.call(ReceiverManageActivity.this, bean.getStrmobile());
            }
        });
        // Request rows can call the driver, or open the refuse or agree dialog with the row's
        // receiver id.
        mRequestAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ReceiverDriverBean.ResultBean bean = mRequestAdapter.getItem(position);
                if (bean == null) return;
                switch (view.getId()) {
                    case R.id.iv_call:
                        HelpUtils.call(ReceiverManageActivity.this, bean.getStrmobile());
                        break;
                    case R.id.tv_cancel:
                        showCancelDialog(bean.getReceiverid());
                        break;
                    case R.id.tv_agree:
                        showAgreeDialog(bean.getReceiverid());
                        break;
                }
            }
        });
    }

    /**
     * 拒绝解除申请
     */
    private void showCancelDialog(String receiverId) {
        // The dialog's after callback reloads page 1 of the current tab, so the list shows the
        // server's state once the refusal is done.
        CancelUnbindDialog dialog = new CancelUnbindDialog(new CancelUnbindDialog.AfterListener() {
            @Override
            public void after() {
                getList(1);
            }
        });
        // The receiver id reaches the dialog through its arguments, under the key ReceiverId.
        Bundle bundle = new Bundle();
        bundle.putString("ReceiverId", receiverId);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "cancel");
    }

    /**
     * 同意解除申请
     */
    private void showAgreeDialog(String receiverId) {
        // Same arguments and the same reload as showCancelDialog; the dialog is shown with the tag
        // agree.
        AgreeUnbindDialog dialog = new AgreeUnbindDialog(new AgreeUnbindDialog.AfterListener() {
            @Override
            public void after() {
                getList(1);
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("ReceiverId", receiverId);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "agree");
    }

    private void getList(int page) {
        // mTab is copied so that a response arriving after the user switches tabs still writes
        // cPages for the tab that sent the request.
        final int tab = mTab;
        ReceiverApi api = ApiManager.getInstance().createApi(ReceiverApi.class);
        if (tab == 0) {
            // Tab 0 reads order receivers into mOrderAdapter, with the refresh layout and the page
            // number handed to ListNetObserver.
            api.orderReceivers(page, pageSize)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ListNetObserver<OrderReceiverBean>(mSwipe, compositeDisposable, page, mOrderAdapter) {
                        // The page given here is stored, so the next load-more on this tab asks
                        // for the page after it.
                        @Override
                        public void updatePage(int page) {
                            super.updatePage(page);
                            cPages[tab] = page;
                        }
                    });
        } else {
            // Tabs 1 and 2 share one endpoint, told apart by the type value, and the results go to
            // the driver adapter or the request adapter.
            api.receiverDriver(tab == 1 ? TYPE_BIND : TYPE_REMOVE, page, pageSize)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ListNetObserver<ReceiverDriverBean>(mSwipe, compositeDisposable, page, tab == 1 ? mDriverAdapter : mRequestAdapter) {
                        @Override
                        public void updatePage(int page) {
                            super.updatePage(page);
                            cPages[tab] = page;
                        }
                    });
        }
    }

    /**
     * 设为默认代收人
     */
    private void setDefault(OrderReceiverBean.ResultBean bean) {
        // Sends the receiver id, its mobile number and "1" as the flag, the same value that the
        // click handler reads as isdefault.
        ApiManager.getInstance().createApi(ReceiverApi.class)
                .setDefault(bean.getReceiverid(), bean.getFormmobile(), "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The body is read as JSON, and success chooses between a reload and
                            // the server's tips text. Any read or parse error shows parse_error
                            // instead.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (jsonObject.optBoolean("success")) {
                                ToastUtils.showToast("设置成功");
                                // Another receiver loses the default, so the whole list is read again.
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

    /**
     * 删除代收人
     */
    private void del(OrderReceiverBean.ResultBean bean, final int position) {
        ApiManager.getInstance().createApi(ReceiverApi.class)
                .del(bean.getReceiverid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (jsonObject.optBoolean("success")) {
                                ToastUtils.showToast("删除成功");
                                // Only the deleted row is removed, at the position captured when
                                // it was clicked, and the list is not reloaded.
                                mOrderAdapter.remove(position);
                            } else {
                                // If the server sends no tips, the fallback text 删除失败 is shown.
                                ToastUtils.showToast(jsonObject.optString("tips", "删除失败"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }
}
