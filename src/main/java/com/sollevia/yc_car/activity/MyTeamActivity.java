/*
 * On each resume and on each pull-to-refresh, requests the fleet header and the first page of
 * lines side by side. The header's JSON reply is read here by hand. The lines go through a
 * ListNetObserver that is handed mSwipe, the page and mAdapter. cPage holds the last page that
 * observer reported through updatePage, and load-more asks for cPage + 1. The list, its click and
 * load-more handlers and the refresh colors are set up once in onCreate. Every request is tied to
 * compositeDisposable.
 */
package com.sollevia.yc_car.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.adapter.LineListAdapter;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.base.GlideApp;
import com.sollevia.yc_car.bean.net.LineListBean;
import com.sollevia.yc_car.net.api.LineApi;
import com.sollevia.yc_car.net.api.TeamApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.CommonNetObserver;
import com.sollevia.yc_car.net.helper.ListNetObserver;
import com.sollevia.yc_car.utils.Constant;
import com.sollevia.yc_car.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 我的车队: the fleet's name, type and logo from teamInfo, entries to its cars and drivers, and its
 * lines (专线) from routeList. Tapping the logo changes it, tapping a line shows it (and offers to
 * delete it), and 添加 adds one. Both are reloaded on every resume, so a change made on those
 * screens shows on return.
 */
public class MyTeamActivity extends BaseActivity {
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.iv_team)
    ImageView mIvTeam;
    @BindView(R.id.tv_team_name)
    TextView mTvTeamName;
    @BindView(R.id.tv_team_type)
    TextView mTvTeamType;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;

    /**
     * Written only in updatePage. After page 2 has been reported, the next load-more requests page
     * 3.
     */
    private int cPage = 1;
    /**
     * Page size sent with every routeList request.
     */
    private int pageSize = 20;
    LineListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("我的车队");
        initRv();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getTeamInfo();
        // Always page 1, so coming back after adding or deleting a line restarts the list instead
        // of appending to it.
        getList(1);
    }

    @OnClick({R.id.iv_back, R.id.iv_team, R.id.tv_cars, R.id.tv_drivers, R.id.tv_add_line})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_team:
                startActivity(new Intent(this, TeamPicActivity.class));
                break;
            case R.id.tv_cars:
                TeamCarsActivity.start(this, 1);
                break;
            case R.id.tv_drivers:
                TeamDriversActivity.start(this, 1);
                break;
            case R.id.tv_add_line:
                startActivity(new Intent(this, AddTeamLineActivity.class));
                break;
            default:
                break;
        }
    }

    private void initRv() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LineListAdapter(R.layout.item_team_line);
        // Attaches the adapter to mRv. The empty view and load-more listener below are registered
        // against the same RecyclerView.
        mAdapter.bindToRecyclerView(mRv);
        // The adapter shows this layout when its data is empty, for example for a fleet with no
        // lines.
        mAdapter.setEmptyView(R.layout.layout_empty, mRv);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the page after the last one reported, so paging relies on updatePage
                // having run for the previous page.
                getList(cPage + 1);
            }
        }, mRv);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // AddTeamLineActivity shows a line passed under "data" and offers only to delete it.
                Intent intent = new Intent(MyTeamActivity.this, AddTeamLineActivity.class);
                // position indexes the adapter's current data list, and the tapped item goes in as
                // the "data" extra.
                intent.putExtra("data", mAdapter.getData().get(position));
                startActivity(intent);
            }
        });
        // Sets the color of the refresh spinner.
        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the same pair that onResume loads: the header and page 1.
                getTeamInfo();
                getList(1);
            }
        });
    }

    /**
     * Reads "field" of the reply: fleetname, fleetmodel and fleetthumb. A refusal shows its tips.
     */
    private void getTeamInfo() {
        ApiManager.getInstance().createApi(TeamApi.class)
                .teamInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject object = new JSONObject(responseBody.string());
                            // A missing or false "success" shows the tips. A body that is not
                            // JSON, or a success without "field", shows parse_error.
                            if (object.optBoolean("success")) {
                                JSONObject field = object.getJSONObject("field");
                                mTvTeamName.setText(field.optString("fleetname"));
                                mTvTeamType.setText(field.optString("fleetmodel"));
                                GlideApp.with(MyTeamActivity.this)
                                        .load(Constant.fillThumbPath(field.optString("fleetthumb")))
                                        .centerCrop()
                                        .placeholder(R.drawable.ic_default_car)
                                        .into(mIvTeam);
                            } else {
                                ToastUtils.showToast(object.optString("tips"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The user's own lines: userid is left out (null), and the mode is 专线, the one
     * AddTeamLineActivity saves.
     */
    private void getList(int page) {
        ApiManager.getInstance().createApi(LineApi.class)
                .routeList(null, "专线", page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<LineListBean>(mSwipe, compositeDisposable, page, mAdapter) {
                    @Override
                    public void updatePage(int page) {
                        // The parent's page handling runs first, then the page is recorded for the
                        // next load-more.
                        super.updatePage(page);
                        cPage = page;
                    }
                });
    }
}
