package com.sollevia.yc_car.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.fragment.MyPriceFragment;

/**
 * 我的报价: the same page as the home tab's, on a screen of its own.
 */
public class MyPriceActivity extends BaseActivity {

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_price);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("我的报价");

        // Added once; after recreation the fragment manager restores it.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container, MyPriceFragment.newInstance());
            transaction.commit();
        }
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        onBackPressed();
    }
}
