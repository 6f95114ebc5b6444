/*
 * Shows the user's push messages in a paged list with pull-to-refresh, load-more and a poll every
 * 10 seconds, and opens a matching screen when a message is tapped. Page 1 is requested from init
 * after a short delay, from each poll tick, from onResume and from pull-to-refresh, while
 * load-more asks for cPage + 1. Every list request goes through CommonApi.getMsgList and a
 * ListNetObserver that feeds mAdapter and reports a page back into cPage. A tap marks the message
 * read, both locally and on the server, before routing on its pushmodel and gotomodel values.
 */
package com.sollevia.yc_car.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.activity.AddContractCompanyActivity;
import com.sollevia.yc_car.activity.GoodsDetailActivity;
import com.sollevia.yc_car.activity.InsuranceListActivity;
import com.sollevia.yc_car.activity.MyPurseActivity;
import com.sollevia.yc_car.activity.OrderActivity;
import com.sollevia.yc_car.activity.ReceiverManageActivity;
import com.sollevia.yc_car.activity.TmsGoodDetailActivity;
import com.sollevia.yc_car.activity.TmsOrderActivity;
import com.sollevia.yc_car.activity.VerTypeActivity;
import com.sollevia.yc_car.adapter.MsgListAdapter;
import com.sollevia.yc_car.base.CommonFragment;
import com.sollevia.yc_car.bean.net.MsgListBean;
import com.sollevia.yc_car.net.api.CommonApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.CommonNetObserver;
import com.sollevia.yc_car.net.helper.ListNetObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 说明:消息
 */

public class MsgFragment extends CommonFragment {

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    private MsgListAdapter mAdapter;

    /**
     * Only changed inside the updatePage callbacks, so it holds the last page an observer reported
     * rather than the last page requested; load-more reads it to choose the next page.
     */
    private int cPage = 1;//当前页数
    /**
     * Sent with every list request, from both getList and getIntervalList.
     */
    private int pageSize = 20;//每页加载的条数
    /**
     * Holds the 10-second polling subscription started in init, disposed with the view.
     */
    private Disposable msgSubscribe = null;//10秒加载一次

    public static MsgFragment newInstance() {
        return new MsgFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_msg;
    }

    /**
     * Needs mRv and mSwipe already bound; the adapter is set up first so the delayed load and the
     * poll ticks have somewhere to put their results.
     */
    @Override
    public void init(View view, Bundle savedInstanceState) {
        initRv();
        // The spinner is shown at once even though the first request only starts 800 ms later.
        mSwipe.setRefreshing(true);
        mSwipe.postDelayed(new Runnable() {
            @Override
            public void run() {
                getList(1);
            }
        }, 800);
        // With an initial delay of 0 the first tick is scheduled straight away and then every 10
        // seconds, each one reloading page 1; ticks are emitted on the main thread.
        msgSubscribe = Observable.interval(0L, 10L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long mLong) throws Exception {
                        getIntervalList(1);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Once an error reaches here the interval has terminated, so polling stops
                        // for the rest of this view's life.
                        throwable.printStackTrace();
                    }
                });
        // Putting it in compositeDisposable lets whatever clears that container stop the polling.
        compositeDisposable.add(msgSubscribe);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, for example when coming back from a detail screen opened by a tap,
        // so read states and new messages are reloaded from page 1.
        getList(1);
    }

    private void initRv() {
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MsgListAdapter(R.layout.item_msg_list);
        mAdapter.bindToRecyclerView(mRv);
        mAdapter.setEmptyView(R.layout.layout_empty, mRv);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: after page 2 has been reported, cPage is 2 and this requests page 3.
                getList(cPage + 1);
            }
        }, mRv);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data, so the bean is changed in place and
                // only its row is redrawn, before the server has confirmed anything.
                MsgListBean.ResultBean bean = mAdapter.getData().get(position);
                bean.setIsread("1");
                mAdapter.notifyItemChanged(position);
                // The read mark is sent whether or not the routing below opens any screen.
                redMsg(bean.getPushid());
                String pushModel = bean.getPushmodel();
                String goTo = bean.getGotomodel();
                String goToParams = bean.getGotoparams();
                // Routing is two-level, first on pushmodel and then on gotomodel; unmatched values
                // at either level open nothing. Both values must be non-null, since a String
                // switch on null throws NullPointerException.
                switch (pushModel) {
                    case "TMS消息":
                        switch (goTo) {
                            case "TMS货源详情":
                                try {
                                    // Malformed goToParams makes the JSONObject constructor throw,
                                    // which is caught below, so no screen opens; optString returns
                                    // an empty string when the key is absent, so the screen may
                                    // still start with an empty id.
                                    JSONObject jsonObject = new JSONObject(goToParams);
                                    String id = jsonObject.optString("tmsshipperid");
                                    TmsGoodDetailActivity.start(getContext(), id);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "TMS订单详情":
                                try {
                                    JSONObject jsonObject = new JSONObject(goToParams);
                                    String id = jsonObject.optString("tmsorderid");
                                    TmsOrderActivity.start(getContext(), id);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                        break;
                    case "系统消息":
                        switch (goTo) {
                            case "车辆认证详情":
                                // requireContext throws IllegalStateException if the fragment is
                                // detached, while the getContext calls elsewhere pass null
                                // instead.
                                startActivity(new Intent(requireContext(), VerTypeActivity.class));
                                break;
                            case "解除合约车详情":
                            case "添加合约车详情":
                                    try {
                                        JSONObject jsonObject = new JSONObject(goToParams);
                                        String user = jsonObject.optString("userid");
                                        String model = jsonObject.optString("usermodel");
                                        // goTo is passed through so the single screen can tell the
                                        // remove case from the add case.
                                        AddContractCompanyActivity.start(goTo,requireContext(),user,model);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                            case "提现详情":
                                startActivity(new Intent(getContext(), MyPurseActivity.class));
                                break;
                            case "保险详情":
                                startActivity(new Intent(getContext(), InsuranceListActivity.class));
                                break;
                            case "货主认证详情":
                            case "企业认证详情":
                            case "车主认证详情":
                            case "车队认证详情":
                                // The four verification kinds lead to the same screen as the
                                // vehicle verification case.
                                startActivity(new Intent(requireContext(), VerTypeActivity.class));
                                break;
                            case "账号代收人详情":
                                startActivity(new Intent(getContext(), ReceiverManageActivity.class));
                                break;
                        }
                        break;
                    case "货源消息":
                        switch (goTo) {
                            case "货源详情":
                                try {
                                    JSONObject jsonObject = new JSONObject(goToParams);
                                    String id = jsonObject.optString("shipperid");
                                    GoodsDetailActivity.start(getContext(), id);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                        break;
                    case "报价消息":
                        switch (goTo) {
                            case "报价详情":
                                try {
                                    JSONObject jsonObject = new JSONObject(goToParams);
                                    // Quote messages carry a shipperid and open the same goods
                                    // detail screen as goods messages.
                                    String id = jsonObject.optString("shipperid");
                                    GoodsDetailActivity.start(getContext(), id);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                        break;
                    case "订单消息":
                        switch (goTo) {
                            case "订单开票详情":
                            case "改价申请":
                            case "改价详情":
                            case "支付运费详情":
                            case "订单破损详情":
                            case "订单详情":
                                try {
                                    JSONObject jsonObject = new JSONObject(goToParams);
                                    String id = jsonObject.optString("orderid");
                                    // A null sub-id opens the whole order; the sub-order case
                                    // passes subid instead.
                                    OrderActivity.start(getContext(), id, null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "子订单详情":
                                try {
                                    JSONObject jsonObject = new JSONObject(goToParams);
                                    String orderId = jsonObject.optString("orderid");
                                    String subId = jsonObject.optString("subid");
                                    OrderActivity.start(getContext(), orderId, subId);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                        break;
                }
            }
        });
        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        // Pull-to-refresh always restarts from page 1.
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(1);
            }
        });
    }

    /**
     * Passes mSwipe so the observer can drive the refresh indicator; the override keeps the base
     * updatePage behaviour and then records the page in cPage.
     */
    private void getList(final int page) {
        ApiManager.getInstance().createApi(CommonApi.class)
                .getMsgList(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<MsgListBean>(mSwipe, compositeDisposable, page, mAdapter) {
                    @Override
                    public void updatePage(int page) {
                        super.updatePage(page);
                        cPage = page;
                    }
                });
    }

    /**
     * Same request as getList, but the observer gets no SwipeRefreshLayout, so a poll does not
     * touch the indicator. If it reports page 1, cPage falls back to 1 and the next load-more asks
     * for page 2.
     */
    private void getIntervalList(final int page) {
        ApiManager.getInstance().createApi(CommonApi.class)
                .getMsgList(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<MsgListBean>(compositeDisposable, page, mAdapter) {
                    @Override
                    public void updatePage(int page) {
                        super.updatePage(page);
                        cPage = page;
                    }
                });
    }

    /**
     * Tells the server that pushId has been read; the reply is only logged.
     */
    private void redMsg(String pushId) {
        ApiManager.getInstance().createApi(CommonApi.class)
                .redMsg(pushId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // string() reads the whole body and can throw an IOException, which is
                            // caught and printed.
                            Logger.e(body.string());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
