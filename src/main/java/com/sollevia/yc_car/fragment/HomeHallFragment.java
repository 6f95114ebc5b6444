/*
 * Shows a paged list of goods sources with pull-to-refresh and load-more. A tap on an item opens
 * its detail screen; a tap on its get-order button opens a quote dialog, but only when the vehicle
 * model allows it. Shortcut buttons open other screens, and a badge on the message icon reflects
 * pending orders. init sets up the adapter and loads page 1. Each onResume refreshes the badge,
 * refreshes the driver's stored vehicle model and reloads page 1. getCarInfo writes that model to
 * preferences under svehiclemodel, where the quote check reads it. cPage follows the last page
 * that ListNetObserver reports as loaded.
 */
package com.sollevia.yc_car.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.activity.GoodsDetailActivity;
import com.sollevia.yc_car.activity.HomeGetActivity;
import com.sollevia.yc_car.activity.MoreSourceActivity;
import com.sollevia.yc_car.activity.MyPriceActivity;
import com.sollevia.yc_car.activity.ReleaseEmptyActivity;
import com.sollevia.yc_car.activity.UnConfirmActivity;
import com.sollevia.yc_car.adapter.HomeHallAdapter;
import com.sollevia.yc_car.base.CommonFragment;
import com.sollevia.yc_car.bean.net.GoodsListBean;
import com.sollevia.yc_car.net.api.SourceApi;
import com.sollevia.yc_car.net.api.UserApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.CommonNetObserver;
import com.sollevia.yc_car.net.helper.ListNetObserver;
import com.sollevia.yc_car.utils.HelpUtils;
import com.sollevia.yc_car.utils.SPUtils;
import com.sollevia.yc_car.utils.ToastUtils;
import com.sollevia.yc_car.window.SendPriceDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class HomeHallFragment extends CommonFragment {
    @BindView(R.id.tv_my_offer)
    LinearLayout mTv1;
    @BindView(R.id.tv_choose_res)
    LinearLayout mTv2;
    @BindView(R.id.tv_find_res)
    LinearLayout mTv3;
    @BindView(R.id.tv_issue_empty_car)
    LinearLayout mTv4;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSw;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.choose_msg)
    ImageView mChooseMsg;

    /**
     * The last page that was loaded, starting at 1. updatePage writes it, and load-more asks for
     * cPage + 1.
     */
    private int cPage = 1;
    private int pageSize = 20;
    private HomeHallAdapter mAdapter;
    private Badge mBadge;

    /**
     * These are sent as the filter arguments of goodsList. No method in this class assigns them,
     * so every request sends them as null.
     */
    private String mStartCity;
    private String mEndCity;
    private String mGoodType;
    private String mCarShape;
    private String mCarSize;

    public static HomeHallFragment newInstance() {
        return new HomeHallFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_hall_fragment;
    }

    @Override
    public void init(View v, Bundle savedInstanceState) {
        mAdapter = new HomeHallAdapter();
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRv);
        mAdapter.setEmptyView(R.layout.layout_empty, mRv);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // For example, after page 2 is reported, cPage is 2, so this requests page 3.
                getList(cPage + 1);
            }
        }, mRv);

        getList(1);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsListBean.ResultBean bean = mAdapter.getData().get(position);
                // The item's shipper id is the key the detail screen receives.
                GoodsDetailActivity.start(getContext(), bean.getShipperid());
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_get_order:
                        // Quoting requires HelpUtils.isVer to pass first.
                        if (!HelpUtils.isVer(requireContext(), true)) {
                            return;
                        }
                        GoodsListBean.ResultBean bean = mAdapter.getData().get(position);
                        String cartype = bean.getSvehiclemodel();
                        // Items whose model is "不限车型" (any model) or "其他" (other) can be quoted by
                        // every driver. Any other model must equal the driver's model stored by
                        // getCarInfo. If none is stored, the default "不限车型" is used, which never
                        // equals a model that reached this branch, so the driver sees the mismatch
                        // toast. Example: an item "厢式" with a stored "厢式" opens the dialog.
                        if (cartype.equals("不限车型") || cartype.equals("其他")) {
                            showBjDialog(bean);
                        } else {
                            String svehiclemodel = SPUtils.getPrefString("svehiclemodel", "不限车型");
                            if (cartype.equals(svehiclemodel)) {
                                showBjDialog(bean);
                            } else {
                                ToastUtils.showToast("车型不符，不可报价！");
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        mSw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(1);
            }
        });
        // The badge is attached to the message icon; only getListSize changes it.
        mBadge = new QBadgeView(requireContext()).bindTarget(mChooseMsg);
    }

    @Override
    public void onResume() {
        super.onResume();
        getListSize(1);
        getCarInfo();
        getList(1);
    }

    /**
     * 报价
     */
    private void showBjDialog(GoodsListBean.ResultBean bean) {
        if (bean == null) {
            return;
        }
        SendPriceDialog priceDialog = new SendPriceDialog(new SendPriceDialog.AfterListener() {
            @Override
            public void after() {
                getList(1);
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("orderId", bean.getShipperid());
        bundle.putString("route", bean.getStartcity() + "--" + bean.getEndcity());
        bundle.putString("extra", "油卡" + bean.getPetrolamount() + "元 回单押金" + bean.getReceiptamount() + "元");
        priceDialog.setArguments(bundle);
        priceDialog.show(getChildFragmentManager(), "bj");
    }

    @OnClick({R.id.tv_my_offer, R.id.tv_choose_res, R.id.tv_find_res, R.id.tv_issue_empty_car, R.id.tv_more_source})
    public void onclick(View v) {
        // All five shortcut views share this handler. The clicked view's id chooses the screen to
        // open; tv_more_source has no bound field but is routed here too.
        switch (v.getId()) {
            case R.id.tv_my_offer:
                startActivity(new Intent(getContext(), MyPriceActivity.class));
                break;
            case R.id.tv_choose_res:
                startActivity(new Intent(getContext(), UnConfirmActivity.class));
                break;
            case R.id.tv_find_res:
                startActivity(new Intent(getContext(), HomeGetActivity.class));
                break;
            case R.id.tv_issue_empty_car:
                startActivity(new Intent(getContext(), ReleaseEmptyActivity.class));
                break;
            case R.id.tv_more_source:
                startActivity(new Intent(getContext(), MoreSourceActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 货源调用接口
     */
    private void getList(int p) {
        String latitude = SPUtils.getPrefString("latitude", "");
        String longitude = SPUtils.getPrefString("longitude", "");
        ApiManager.getInstance().createApi(SourceApi.class).goodsList(p, pageSize, mStartCity, mEndCity, mGoodType, mCarShape, mCarSize, longitude, latitude, "0")
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<GoodsListBean>(mSw, compositeDisposable, p, mAdapter) {
                    @Override
                    public void updatePage(int page) {
                        super.updatePage(page);
                        cPage = page;
                    }
                });
    }

    /**
     * 获取全部订单数量，休系统判断待确定的数量，收到信息提醒
     */
    private void getListSize(int p) {
        String latitude = SPUtils.getPrefString("latitude", "");
        String longitude = SPUtils.getPrefString("longitude", "");
        // A page size of 2 is requested because only the record count in the response is used.
        ApiManager.getInstance().createApi(SourceApi.class).sendOrderList(p, 2, longitude, latitude)
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<GoodsListBean>(compositeDisposable) {
                    @Override
                    public void onNext(GoodsListBean listBean) {
                        // The badge is left untouched unless the response tips equal "success".
                        if ("success".equals(listBean.getTips())) {
                            int record = listBean.getRecord();
                            // A positive count sets empty badge text anchored at the top-end
                            // corner. A count of zero hides the badge. A negative count sets -1.
                            if (record > 0) {
                                mBadge.setBadgeText("").setBadgeGravity(Gravity.END | Gravity.TOP);
                            } else if (record == 0) {
                                mBadge.setBadgeNumber(0);
                            } else {
                                mBadge.setBadgeNumber(-1);
                            }
                        }
                    }
                });
    }

    /**
     * Returns early when HelpUtils.isVer fails, so an unverified user's stored model is not
     * updated.
     */
    private void getCarInfo() {
        if (!HelpUtils.isVer(requireContext(), true)) {
            return;
        }
        ApiManager.getInstance().createApi(UserApi.class).getCarInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody o) {
                        try {
                            // The raw body is parsed as JSON. When success is true,
                            // field.svehiclemodel is saved for the quote check; otherwise the
                            // server tips are shown. A missing "field" object or a failed body
                            // read throws and ends in the parse_error toast.
                            JSONObject jsonObject = new JSONObject(o.string());
                            boolean success = jsonObject.optBoolean("success");
                            if (success) {
                                JSONObject js = jsonObject.getJSONObject("field");
                                SharedPreferences.Editor editor = SPUtils.getSharedPreferences().edit();
                                editor.putString("svehiclemodel", js.optString("svehiclemodel"));
                                // apply writes in the background. Reads through SPUtils after this
                                // call are expected to see the new value.
                                editor.apply();
                            } else {
                                String tips = jsonObject.optString("tips");
                                ToastUtils.showToast(tips);
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }
}
