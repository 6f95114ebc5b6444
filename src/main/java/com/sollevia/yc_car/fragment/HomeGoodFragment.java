/*
 * Hosts three child pages (a goods-source list, a price page and an unconfirmed page) and switches
 * between them from a segmented radio group, with a badge on that group for pending items. init
 * first drops any restored children, then builds the page list, wires the group, attaches the
 * badge and asks the server for pending orders. The badge is written from two places: the network
 * result in getUnList and the unconfirmed page's count callback. Whichever reports last decides
 * what the badge shows. The release button opens the empty-vehicle release screen only after
 * HelpUtils.isVer passes.
 */
package com.sollevia.yc_car.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevia.yc_car.R;
import com.sollevia.yc_car.activity.ReleaseEmptyActivity;
import com.sollevia.yc_car.base.CommonFragment;
import com.sollevia.yc_car.bean.net.GoodsListBean;
import com.sollevia.yc_car.net.api.SourceApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.SimpleNetObserver;
import com.sollevia.yc_car.utils.HelpUtils;
import com.sollevia.yc_car.utils.SPUtils;
import com.sollevia.yc_car.widget.CustomSegmentView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class HomeGoodFragment extends CommonFragment {
    @BindView(R.id.rb1)
    RadioButton mRb1;
    @BindView(R.id.rb2)
    RadioButton mRb2;
    @BindView(R.id.rb3)
    RadioButton mRb3;
    @BindView(R.id.rg)
    CustomSegmentView mRg;
    /**
     * Page order must match the order of the radio buttons inside the group, because switchPages
     * receives the checked button's child index and uses it directly as a list index.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Shared by the network callback and the unconfirmed page's callback, so the badge shows the
     * most recent report from either source.
     */
    private Badge mBadge;

    public static HomeGoodFragment newInstance() {
        return new HomeGoodFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_good;
    }

    @Override
    public void init(View v, Bundle savedInstanceState) {
        // Pages restored with a saved state are dropped, so only the new ones below are shown.
        FragmentTransaction restored = getChildFragmentManager().beginTransaction();
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            restored.remove(fragment);
        }
        // commitAllowingStateLoss lets the removal go through even after the state was saved.
        // Committed transactions run in order, so these removals happen before the first page is
        // added by switchPages.
        restored.commitAllowingStateLoss();
        initFragments();
        initRg();
        // The pixel value of dp_4 is used for both the x and y offsets. The false argument tells
        // QBadgeView that these numbers are already pixels, not dp.
        int offset = getResources().getDimensionPixelOffset(R.dimen.dp_4);

        mBadge = new QBadgeView(requireContext()).bindTarget(mRg)
                .setGravityOffset(offset, offset, false);
        getUnList();
    }


    private void initFragments() {
        mFragments.add(GoodsSourceFragment.newInstance(false));
        mFragments.add(MyPriceFragment.newInstance());
        // The unconfirmed page reports its item count here. A positive count sets a negative badge
        // number, which QBadgeView draws as a badge without digits; zero or less sets 0, which
        // hides it.
        mFragments.add(unConfirmFragment.newInstance(new unConfirmFragment.CountCallBack() {
            @Override
            public void onResult(int count) {
                if (count > 0) {
                    mBadge.setBadgeNumber(-1);
                } else {
                    mBadge.setBadgeNumber(0);
                }
            }
        }));
    }

    private void initRg() {
        // The listener is set before mRb1 is checked, so a check-change raised by that call can
        // open the first page.
        mRg.setListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button's position among the group's children picks the page. For
                // example, rb3 as the third child gives 2, which selects the unconfirmed page.
                int index = group.indexOfChild(group.findViewById(checkedId));
                switchPages(index);
            }
        });
        mRb1.setChecked(true);
    }

    @OnClick(R.id.tv_release)
    public void onClick() {
        if (!HelpUtils.isVer(requireContext(), true)) {
            return;
        }
        startActivity(new Intent(requireContext(), ReleaseEmptyActivity.class));
    }

    /**
     * 改变导航
     *
     * @param position 导航位置
     */
    private void switchPages(int position) {
        FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            if (i != position) {
                Fragment fragment = mFragments.get(i);
                // A page that was never shown has not been added yet, so there is nothing to hide.
                if (fragment.isAdded()) {
                    beginTransaction.hide(fragment);
                }
            }
        }

        Fragment fragment = mFragments.get(position);
        if (fragment.isAdded()) {
            beginTransaction.show(fragment);
        } else {
            beginTransaction.add(R.id.container, fragment);
        }

        beginTransaction.commitAllowingStateLoss();
    }

    /**
     * 获取待确定订单
     */
    private void getUnList() {
        String latitude = SPUtils.getPrefString("latitude", "");
        String longitude = SPUtils.getPrefString("longitude", "");
        // Page 1 with size 1 is enough to tell whether any order exists. Longitude is passed
        // before latitude, and both are empty strings when no location was stored.
        ApiManager.getInstance().createApi(SourceApi.class).sendOrderList(1, 1, longitude, latitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleNetObserver<GoodsListBean>(compositeDisposable) {
                    @Override
                    public void onSuccess(GoodsListBean bean) {
                        List<GoodsListBean.ResultBean> result = bean.getResult();
                        // A null or empty result hides the badge; one or more entries show it.
                        if (result != null && result.size() > 0) {
                            mBadge.setBadgeNumber(-1);
                        } else {
                            mBadge.setBadgeNumber(0);
                        }
                    }
                });
    }
}
