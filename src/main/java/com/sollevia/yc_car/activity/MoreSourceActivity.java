/*
 * Shows a paged list of goods-source entries that the user narrows by start city, end city, and
 * goods type, vehicle shape and length, and from which the user can send a price quote. Every
 * filter choice, pull-to-refresh, finished quote and each onResume calls getList(1) to reload from
 * page 1 with the current filter fields, while the adapter's load-more asks for cPage + 1. The
 * filter pop-up needs three option lists, which getCarShapeList fetches together and showFilter
 * opens only once all three are set. Each pop-up turns its anchor's arrow up on opening and back
 * down on dismiss.
 */
package com.sollevia.yc_car.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.adapter.HomeHallAdapter;
import com.sollevia.yc_car.base.BaseActivity;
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
import com.sollevia.yc_car.utils.ToastUtils;
import com.sollevia.yc_car.window.ChooseCityPop;
import com.sollevia.yc_car.window.FilterCarPop;
import com.sollevia.yc_car.window.SendPriceDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MoreSourceActivity extends BaseActivity {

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
    @BindView(R.id.tv_center_title)
    TextView title;
    private boolean mIsBig;
    /**
     * Start and end city filters, each the chosen province, city and area joined together; null
     * until a city pop-up reports a choice, and getList passes them as they are.
     */
    private String mStartCity;
    private String mEndCity;
    /**
     * Shape, goods type and length filters, all three set together by the filter pop-up's choice;
     * null until then.
     */
    private String mCarShape;
    private String mGoodType;
    private String mCarSize;
    private HomeHallAdapter mAdapter;
    /**
     * Page last reported through updatePage; load-more reads it to ask for the next page.
     */
    private int cPage = 1;
    /**
     * Items requested per page, sent as the second argument of each list call.
     */
    private int pageSize = 20;
    /**
     * Options for the filter pop-up. Each gets an "any" entry at index 0. A list stays null until
     * its own request succeeds.
     */
    private List<String> mGoodTypes;
    private List<String> mCarShapes;
    private List<String> mCarLengths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_source);
        ButterKnife.bind(this);
        title.setText("货源大厅");
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HomeHallAdapter();
        mAdapter.bindToRecyclerView(mRv);
        mAdapter.setEmptyView(R.layout.layout_empty, mRv);
        // Load-more asks for the page after cPage, and cPage itself moves only when the observer
        // calls updatePage.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList(cPage + 1);
            }
        }, mRv);
        getList(1);
        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        // Pull-to-refresh reloads from page 1 with whatever filters are currently set.
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(1);
            }
        });

        // Tapping a row opens its detail screen, keyed by the item's shipperid.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsListBean.ResultBean data = mAdapter.getData().get(position);
                GoodsDetailActivity.start(MoreSourceActivity.this, data.getShipperid());

            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the row's tv_get_order child is handled, and the quote flow stops early
                // when HelpUtils.isVer(this, true) returns false.
                if (view.getId() == R.id.tv_get_order) {
                    if (!HelpUtils.isVer(MoreSourceActivity.this, true)) {
                        return;
                    }
                    GoodsListBean.ResultBean data = mAdapter.getData().get(position);
                    // A quote is allowed when the item's model is 不限车型 or 其他, or equals the model
                    // saved under "svehiclemodel". With nothing saved, the default is 不限车型, so
                    // only items marked 不限车型 or 其他 pass; any other model shows the toast instead.
                    if (data.getSvehiclemodel().equals("不限车型") || data.getSvehiclemodel().equals("其他") || data.getSvehiclemodel().equals(SPUtils.getPrefString("svehiclemodel", "不限车型"))) {
                        showBjDialog(data);
                    } else {
                        ToastUtils.showToast("车型不符，不可报价！");
                    }

                }
            }
        });

    }

    @Override
    protected void onResume() {
        // Reloads page 1 every time the screen comes back to the foreground, using the filters
        // held in the fields.
        super.onResume();
        getList(1);
    }

    /**
     * Page 1 reloads the first page. ListNetObserver gets the same value with the swipe layout and
     * adapter, and reports the page back through updatePage.
     */
    private void getList(int page) {
        // Location comes from preferences and is empty when never stored; it is passed longitude
        // first, then latitude.
        String latStr = SPUtils.getPrefString("latitude", "");
        String lngStr = SPUtils.getPrefString("longitude", "");
        ApiManager.getInstance()
                .createApi(SourceApi.class)
                .goodsList(page, pageSize, mStartCity, mEndCity, mGoodType, mCarShape, mCarSize, lngStr, latStr, "0")
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<GoodsListBean>(mSwipe, compositeDisposable, page, mAdapter) {
                    // Keeps cPage in step with the page the base observer reports, which is what
                    // the load-more listener reads.
                    @Override
                    public void updatePage(int page) {
                        super.updatePage(page);
                        cPage = page;
                    }
                });
    }


    @OnClick({R.id.iv_back, R.id.tv_choose_city1, R.id.tv_choose_city2, R.id.tv_choose_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_choose_city1:
                showCity1();
                break;
            case R.id.tv_choose_city2:
                showCity2();
                break;
            case R.id.tv_choose_car:
                getCarShapeList();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the quote dialog's arguments from the row; when the dialog's after callback fires,
     * the list reloads from page 1.
     */
    private void showBjDialog(GoodsListBean.ResultBean item) {
        if (item == null) return;
        SendPriceDialog dialog = new SendPriceDialog(new SendPriceDialog.AfterListener() {
            @Override
            public void after() {
                getList(1);
            }
        });
        Bundle bundle = new Bundle();
        //orderId,route,extra
        bundle.putString("orderId", item.getShipperid());
        // route joins the cities with "--", giving 上海--北京 for those two; extra reads 油卡500元
        // 回单押金200元 for a petrol amount of 500 and a receipt amount of 200.
        bundle.putString("route", item.getStartcity() + "--" + item.getEndcity());
        bundle.putString("extra", "油卡" + item.getPetrolamount() + "元 回单押金" + item.getReceiptamount() + "元");
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "bj");
    }

    /**
     * 选择出发城市
     */
    private void showCity1() {
        // The arrow points up while the pop-up is open, and the dismiss listener turns it back
        // down however the pop-up closes.
        mTvChooseCity1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
        ChooseCityPop cityPopWindow = new ChooseCityPop()
                .setActivity(this)
                .setAnchorView(mTvChooseCity1)
                .setShowAll(true)
                .setListener(new ChooseCityPop.OnChooseCityListener() {
                    @Override
                    public void onChoose(String province, String city, String area) {
                        // The filter joins the three parts with no separator, so 广东 + 深圳 + ""
                        // gives 广东深圳. The label shows the most specific non-empty part, here 深圳,
                        // and shows 全国 when all three are empty.
                        mStartCity = province + city + area;
                        if (TextUtils.isEmpty(area)) {
                            if (TextUtils.isEmpty(city)) {
                                //还没有选到实地
                                if (TextUtils.isEmpty(province)) {
                                    mTvChooseCity1.setText("全国");
                                } else {
                                    mTvChooseCity1.setText(province);
                                }
                            } else {
                                mTvChooseCity1.setText(city);
                            }
                        } else {
                            mTvChooseCity1.setText(area);
                        }
                        // Any city choice restarts the list at page 1.
                        getList(1);
                    }
                })
                .build();
        cityPopWindow.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTvChooseCity1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
            }
        });
        cityPopWindow.show();
    }

    /**
     * 选择到达城市
     */
    private void showCity2() {
        mTvChooseCity2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
        ChooseCityPop cityPopWindow = new ChooseCityPop()
                .setActivity(this)
                .setAnchorView(mTvChooseCity2)
                .setShowAll(true)
                .setListener(new ChooseCityPop.OnChooseCityListener() {
                    @Override
                    public void onChoose(String province, String city, String area) {
                        // Same rules as showCity1, writing the end-city filter and the second
                        // label instead.
                        mEndCity = province + city + area;
                        if (TextUtils.isEmpty(area)) {
                            if (TextUtils.isEmpty(city)) {
                                //还没有选到实地
                                if (TextUtils.isEmpty(province)) {
                                    mTvChooseCity2.setText("全国");
                                } else {
                                    mTvChooseCity2.setText(province);
                                }
                            } else {
                                mTvChooseCity2.setText(city);
                            }
                        } else {
                            mTvChooseCity2.setText(area);
                        }
                        getList(1);
                    }
                })
                .build();
        cityPopWindow.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTvChooseCity2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
            }
        });
        cityPopWindow.show();
    }

    /**
     * 车型车长筛选
     */
    private void getCarShapeList() {
        // The lists are cached for the activity's lifetime, so once all three are loaded,
        // reopening needs no requests. If any request fails, or returns no goods types, shapes or
        // length list, that list stays null and the next tap fetches all three again, from none,
        // so that the filter opens once, when the last of them arrives.
        if (mGoodTypes != null && mCarShapes != null && mCarLengths != null) {
            showFilter();
            return;
        }
        mGoodTypes = mCarShapes = mCarLengths = null;
        CommonApi commonApi = ApiManager.getInstance().createApi(CommonApi.class);
        Observable<CarShapeBean> carShapeBeanObservable = commonApi.getCarShape();
        Observable<CarSizeBean> carSizeBeanObservable = commonApi.getCarSize();
        Observable<GoodTypeBean> carGoodTypeBeanObservable = commonApi.getGoodType();
        // merge subscribes to all three requests together and passes their responses to onNext one
        // at a time, in whatever order they arrive.
        Observable.merge(carGoodTypeBeanObservable, carShapeBeanObservable, carSizeBeanObservable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<Object>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(Object o) {
                        // Each response is told apart by instanceof. The goods-type list is stored
                        // only when success is "true" and it has at least one entry; then 不限类型
                        // goes in at index 0, so three classes give four options.
                        if (o instanceof GoodTypeBean) {
                            GoodTypeBean data = (GoodTypeBean) o;
                            if (data.getSuccess().equals("true")) {
                                List<String> list = new ArrayList<>();
                                List<GoodTypeBean.ResultBean> resultBeans = data.getResult();
                                if (resultBeans != null && resultBeans.size() > 0) {
                                    for (int i = 0; i < resultBeans.size(); i++) {
                                        list.add(resultBeans.get(i).getClassname());
                                    }
                                    mGoodTypes = list;
                                    mGoodTypes.add(0, "不限类型");
                                    showFilter();
                                }
                            }
                        }
                        // Shapes follow the same rule, collecting each vehiclename and putting
                        // 不限车型 first.
                        if (o instanceof CarShapeBean) {
                            CarShapeBean data = (CarShapeBean) o;
                            if (data.getSuccess().equals("true")) {
                                List<String> list = new ArrayList<>();
                                List<CarShapeBean.ResultBean> resultBeans = data.getResult();
                                if (resultBeans != null && resultBeans.size() > 0) {
                                    for (int i = 0; i < resultBeans.size(); i++) {
                                        list.add(resultBeans.get(i).getVehiclename());
                                    }
                                    mCarShapes = list;
                                    mCarShapes.add(0, "不限车型");
                                    showFilter();
                                }
                            }
                        }

                        // Lengths arrive as plain strings. Unlike the other two lists, an empty
                        // result is accepted and leaves just 不限车长, which is inserted into the
                        // response's own list.
                        if (o instanceof CarSizeBean) {
                            CarSizeBean data = (CarSizeBean) o;
                            if (data.getSuccess().equals("true")) {
                                List<String> resultBeans = data.getResult();
                                if (resultBeans != null) {
                                    mCarLengths = resultBeans;
                                    mCarLengths.add(0, "不限车长");
                                    showFilter();
                                }
                            }
                        }
                    }
                });

    }

    /**
     * Because of this guard, getCarShapeList can call it after every response; it does nothing
     * while any list is still null.
     */
    private void showFilter() {
        if (mGoodTypes == null || mCarShapes == null || mCarLengths == null) return;

        mTvChooseCar.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
        FilterCarPop pop = new FilterCarPop()
                .setActivity(this)
                .setAnchorView(mTvChooseCar)
                .SetGvData(mGoodTypes, mCarShapes, mCarLengths)
                .setListener(new FilterCarPop.OnChooseFilterListener() {
                    @Override
                    public void onChoose(String goodType, String carType, String carLength) {
                        mCarShape = carType;
                        mCarSize = carLength;
                        mGoodType = goodType;
                        mTvChooseCar.setText("已选择");
                        getList(1);

                    }
                })
                .build();
        pop.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTvChooseCar.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
            }
        });
        pop.show();

    }
}
