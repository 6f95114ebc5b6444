/*
 * Screen titled 消息 that places a new MsgFragment in the container view and goes back when iv_back
 * is tapped.
 */
package com.sollevia.yc_car.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.fragment.MsgFragment;

public class MsgActivity extends BaseActivity {

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);
        ButterKnife.bind(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Added on every onCreate. Because onSaveInstanceState skips the super call, no fragment
        // state is saved to restore, so this add does not stack on top of a restored copy.
        transaction.add(R.id.container, MsgFragment.newInstance());
        transaction.commit();
        mTvCenterTitle.setText("消息");
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        onBackPressed();
    }

    // Instance state is deliberately not saved
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }
}
