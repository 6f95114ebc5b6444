/*
 * Shows a paged, pull-to-refresh list of goods listings and lets the user narrow it by start
 * place, end place, and a filter for goods type, vehicle shape and vehicle length. Resume, swipe,
 * each popup choice and a finished quote dialog all call getList(1), which sends the current
 * filter fields, the stored location and the bulk flag taken from the arguments. Load-more calls
 * getList(cPage + 1) instead. The filter popup needs three option lists, which getCarShapeList
 * fetches together and keeps in fields so later taps reuse them. Tapping a row opens the detail
 * screen, and the row buttons dial a number or open the quote dialog.
 */
package com.sollevia.yc_car.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.activity.GoodsDetailActivity;
import com.sollevia.yc_car.adapter.GoodsListAdapter;
import com.sollevia.yc_car.base.CommonFragment;
import com.sollevia.yc_car.bean.net.CarShapeBean;
import com.sollevia.yc_car.bean.net.CarSizeBean;
import com.sollevia.yc_car.bean.net.GoodTypeBean;
import com.sollevia.yc_car.bean.net.GoodsListBean;
import com.sollevia.yc_car.net.api.CommonApi;
import com.sollevia.yc_car.net.api.SourceApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.CommonNetObserver;
import com.sollevia.yc_car.net.helper.ListNetObserver;
import com.sollevia.yc_car.utils.HelpUtils;
import com.sollevia.yc_car.utils.SPUtils;
import com.sollevia.yc_car.window.ChooseCityPop;
import com.sollevia.yc_car.window.FilterCarPop;
import com.sollevia.yc_car.window.SendPriceDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 货源列表
 */
public class GoodsSourceFragment extends CommonFragment {

    @BindView(R.id.tv_choose_city1)
    TextView mTvChooseCity1;
    @BindView(R.id.tv_choose_city2)
    TextView mTvChooseCity2;
    @BindView(R.id.tv_choose_car)
    TextView mTvChooseCar;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    /**
     * Holds the rows. getList hands it to ListNetObserver with each response, and the click
     * listeners read rows back from it by position.
     */
    private GoodsListAdapter mAdapter;

    /**
     * Set once from the isBig argument. getList sends it as isBulkGoods: "1" when true, "0"
     * otherwise.
     */
    private boolean mIsBig;

    /**
     * Puts isBig into the argument bundle so init can read it back, including when the system
     * recreates the fragment from its arguments.
     */
    public static GoodsSourceFragment newInstance(boolean isBig) {
        GoodsSourceFragment fragment = new GoodsSourceFragment();
        Bundle arg = new Bundle();
        arg.putBoolean("isBig", isBig);
        fragment.setArguments(arg);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_source;
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        // Without arguments mIsBig stays false, so the list asks for non-bulk goods.
        Bundle args = getArguments();
        if (args != null) {
            mIsBig = args.getBoolean("isBig", false);
        }

        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new GoodsListAdapter();
        mAdapter.bindToRecyclerView(mRv);
        mAdapter.setEmptyView(R.layout.layout_empty, mRv);
        // Load-more asks for the page after the one recorded in cPage; for example, with cPage at
        // 2 it requests page 3.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList(cPage + 1);
            }
        }, mRv);

        //订单点击
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsListBean.ResultBean entity = mAdapter.getData().get(position);
                GoodsDetailActivity.start(getContext(), entity.getShipperid());

            }
        });
        //子控件点击
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both row buttons are gated by HelpUtils.isVer, so when it returns false the tap
                // does nothing here.
                if (!HelpUtils.isVer(requireContext(), true)) return;

                GoodsListBean.ResultBean entity = mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_call:
                        // The number dialled depends on shippertype. 直发 uses controllmobile, and
                        // 经纪人 or 招标 use dscontrolmobile. Any other value leaves target null when
                        // it reaches HelpUtils.call.
                        String shippertype = entity.getShippertype();
                        String target = null;
                        if (shippertype.equals("直发"))target = entity.getControllmobile();
                        if (shippertype.equals("经纪人") || shippertype.equals("招标")) target = entity.getDscontrolmobile();
                        HelpUtils.call(requireContext(), target);
                        break;
                    case R.id.tv_get_order:
                        showBjDialog(entity);
                        break;
                }
            }
        });
        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        // A swipe reloads from page 1 with the filters currently set.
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
        // Reloads page 1 on every resume, so the list is requested again after returning from the
        // detail screen or another screen.
        getList(1);
    }

    /**
     * All three header labels share this handler, and the view id picks which popup opens.
     */
    @OnClick({R.id.tv_choose_city1, R.id.tv_choose_city2, R.id.tv_choose_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_choose_city1:
                showCity1();
                break;
            case R.id.tv_choose_city2:
                showCity2();
                break;
            case R.id.tv_choose_car:
                getCarShapeList();
                break;
        }
    }


    /**
     * Holds the last page reported through updatePage; only load-more reads it.
     */
    private int cPage = 1;
    /**
     * Number of rows requested per page, sent with every getList call.
     */
    private int pageSize = 20;

    /**
     * Requests one page with the current start, end and filter fields. Location comes from the
     * preferences saved under latitude and longitude, or an empty string when unset. The response
     * is delayed 500 ms, fetched on the io scheduler and handled on the main thread by
     * ListNetObserver, which also receives mSwipe, the page number and the adapter.
     */
    private void getList(int page) {
        String latitude = SPUtils.getPrefString("latitude", "");
        String longitude = SPUtils.getPrefString("longitude", "");
        String isBulkGoods = mIsBig ? "1" : "0";
        ApiManager.getInstance().createApi(SourceApi.class)
                .goodsList(page, pageSize, mStartCity, mEndCity, mGoodType, mCarShape, mCarSize, longitude, latitude, isBulkGoods)
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<GoodsListBean>(mSwipe, compositeDisposable, page, mAdapter) {
                    // Copies the page into cPage after the observer's own handling, so the next
                    // load-more continues from it.
                    @Override
                    public void updatePage(int page) {
                        super.updatePage(page);
                        cPage = page;
                    }
                });
    }

    /**
     * 显示报价dialog
     */
    private void showBjDialog(GoodsListBean.ResultBean entity) {
        if (entity == null){
            return;
        }
        // When the dialog reports completion through after, the list is requested again from page
        // 1.
        SendPriceDialog dialog = new SendPriceDialog(new SendPriceDialog.AfterListener() {
            @Override
            public void after() {
                getList(1);
            }
        });
        Bundle bundle = new Bundle();
        // The dialog reads orderId, route and extra from its arguments. The route joins the two
        // cities, for example 上海--北京. For a petrolamount of 500 and a receiptamount of 200, extra
        // reads 油卡500元 回单押金200元.
        bundle.putString("orderId", entity.getShipperid());
        bundle.putString("route", entity.getStartcity() + "--" + entity.getEndcity());
        bundle.putString("extra", "油卡" + entity.getPetrolamount() + "元 回单押金" + entity.getReceiptamount() + "元");
        dialog.setArguments(bundle);
        dialog.show(getChildFragmentManager(), "bj");
    }


    /**
     * The filters that getList sends. All start null until a popup choice sets them.
     */
    private String mStartCity, mEndCity, mGoodType, mCarShape, mCarSize;

    private void showCity1() {
        // The arrow points up while the popup is open, and the dismiss listener turns it back
        // down.
        mTvChooseCity1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
        ChooseCityPop popup = new ChooseCityPop()
                .setActivity(getActivity())
                .setAnchorView(mTvChooseCity1)
                .setShowAll(true)
                .setListener(new ChooseCityPop.OnChooseCityListener() {
                    @Override
                    public void onChoose(String checkProvinceName, String checkCityName, String checkAreaName) {
                        // The query value joins all three parts, while the label shows only the
                        // most specific non-empty one. For example, 广东, 广州 and an empty area give
                        // 广东广州 as mStartCity and 广州 as the label. Three empty parts show 全国.
                        mStartCity = checkProvinceName + checkCityName + checkAreaName;

                        if (TextUtils.isEmpty(checkAreaName)) {
                            if (TextUtils.isEmpty(checkCityName)) {
                                if (TextUtils.isEmpty(checkProvinceName)) {
                                    mTvChooseCity1.setText("全国");
                                } else {
                                    mTvChooseCity1.setText(checkProvinceName);
                                }
                            } else {
                                mTvChooseCity1.setText(checkCityName);
                            }
                        } else {
                            mTvChooseCity1.setText(checkAreaName);
                        }

                        // Any choice restarts the list from page 1.
                        getList(1);
                    }
                })
                .build();

        // Restores the down arrow when the popup is dismissed.
        popup.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTvChooseCity1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
            }
        });

        popup.show();
    }

    /**
     * Works like showCity1 but for the end place: the choice goes to mEndCity and mTvChooseCity2.
     */
    private void showCity2() {
        mTvChooseCity2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
        ChooseCityPop popup = new ChooseCityPop()
                .setActivity(getActivity())
                .setAnchorView(mTvChooseCity2)
                .setShowAll(true)
                .setListener(new ChooseCityPop.OnChooseCityListener() {
                    @Override
                    public void onChoose(String checkProvinceName, String checkCityName, String checkAreaName) {
                        // For example, a province alone, 浙江, with empty city and area, becomes
                        // both mEndCity and the label.
                        mEndCity = checkProvinceName + checkCityName + checkAreaName;

                        if (TextUtils.isEmpty(checkAreaName)) {
                            if (TextUtils.isEmpty(checkCityName)) {
                                if (TextUtils.isEmpty(checkProvinceName)) {
                                    mTvChooseCity2.setText("全国");
                                } else {
                                    mTvChooseCity2.setText(checkProvinceName);
                                }
                            } else {
                                mTvChooseCity2.setText(checkCityName);
                            }
                        } else {
                            mTvChooseCity2.setText(checkAreaName);
                        }
                        getList(1);
                    }
                })
                .build();
        popup.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTvChooseCity2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
            }
        });
        popup.show();
    }

    /**
     * Option lists for the filter popup, each with its no-limit entry at index 0. They are kept
     * once all three have loaded, so later taps open the popup without another request.
     */
    private List<String> mGoodTypes, mCarShapes, mCarLengths;

    private void getCarShapeList() {
        // Reuses the lists only when all three are present; if any one is still null, all three
        // are requested again.
        if (!(mGoodTypes == null || mCarShapes == null || mCarLengths ==null)){
            showFilter();
            return;
        }
        // Fetched again from none, so the filter opens once, when the last list arrives.
        mGoodTypes = mCarShapes = mCarLengths = null;

        CommonApi api = ApiManager.getInstance().createApi(CommonApi.class);
        Observable carShapeObservable = api.getCarShape();
        Observable carSizeObservable = api.getCarSize();
        Observable goodTypeObservable = api.getGoodType();
        // merge emits each response as it arrives, in no fixed order. onNext therefore tells them
        // apart by type rather than by position.
        Observable.merge(goodTypeObservable,carShapeObservable,carSizeObservable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<Object>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(Object value) {
                        if (value instanceof GoodTypeBean){
                             GoodTypeBean bean = (GoodTypeBean) value;
                             // A response is used only when success is the string true. An empty
                             // or missing result returns early and leaves mGoodTypes null, so
                             // showFilter keeps the popup closed.
                             if (bean.getSuccess().equals("true")){
                                 List<String> data = new ArrayList<>();
                                 List<GoodTypeBean.ResultBean> result = bean.getResult();
                                 if (result == null || result.size() <= 0) return;
                                 for (int i = 0; i < result.size(); i++) {
                                     data.add(result.get(i).getClassname());
                                 }
                                 mGoodTypes = data;
                                 // The no-limit entry goes first, so index 0 means no restriction
                                 // on goods type.
                                 mGoodTypes.add(0, "不限类型");
                                 // Called after each list arrives, but it returns until the other
                                 // two are also present.
                                 showFilter();
                             }
                        }
                        if (value instanceof CarShapeBean){
                            CarShapeBean bean = (CarShapeBean) value;
                            // Handled the same way as the goods types, using vehiclename and a
                            // 不限车型 entry.
                            if (bean.getSuccess().equals("true")){
                                List<String> data = new ArrayList<>();
                                List<CarShapeBean.ResultBean> result = bean.getResult();
                                if (result == null || result.size() <= 0) return;
                                for (int i = 0; i < result.size(); i++) {
                                    data.add(result.get(i).getVehiclename());
                                }
                                mCarShapes = data;
                                mCarShapes.add(0, "不限车型");
                                showFilter();
                            }
                        }
                        if (value instanceof CarSizeBean){
                            CarSizeBean bean = (CarSizeBean) value;
                            if (bean.getSuccess().equals("true")){
                                // This list is used exactly as returned, and the no-limit entry is
                                // inserted into it directly. A missing list leaves it null.
                                if (bean.getResult() == null) return;
                                mCarLengths = bean.getResult();
                                mCarLengths.add(0, "不限车长");
                                showFilter();
                            }
                        }
                    }
                });
    }

    private void showFilter() {
        // Opens only when all three lists are present, so the earlier calls from getCarShapeList's
        // onNext stop here.
        if (mGoodTypes == null || mCarShapes == null|| mCarLengths == null) return;
        mTvChooseCar.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
        FilterCarPop popup = new FilterCarPop()
                .setActivity(requireActivity())
                .setAnchorView(mTvChooseCar)
                .SetGvData(mGoodTypes, mCarShapes, mCarLengths)
                .setListener(new FilterCarPop.OnChooseFilterListener() {
                    @Override
                    public void onChoose(String goodType, String carType, String carLength) {
                        // All three selections replace the previous filters, and the label
                        // switches to 已选择 whatever was picked. Then page 1 is reloaded.
                        mCarShape = carType;
                        mCarSize = carLength;
                        mGoodType = goodType;
                        mTvChooseCar.setText("已选择");
                        getList(1);
                    }
                })
                .build();
        popup.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTvChooseCar.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
            }
        });
        popup.show();
    }
}
