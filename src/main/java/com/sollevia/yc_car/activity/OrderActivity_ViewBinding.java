/*
 * Connects OrderActivity's layout to the activity: the constructor looks up each required view
 * under a root, assigns it to an activity field and attaches a debouncing click listener to
 * nineteen of them. Every listener forwards to the single target.onClick with the tapped view as
 * its argument. Click sources are also kept in the view fields here so unbind can detach them.
 * Three of them, the back, call and show views, are bound only for clicks and have no activity
 * field. unbind clears the activity's fields, removes every listener and nulls this object's
 * references, and a second call throws. A missing or mistyped view makes construction throw
 * partway through.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;

public class OrderActivity_ViewBinding implements Unbinder {
    private OrderActivity target;
    /**
     * These nineteen fields are the click sources, kept only so unbind can call
     * setOnClickListener(null) on each. Each one is paired with exactly one listener set up in the
     * constructor.
     */
    private View view7f0901b6;
    private View view7f090309;
    private View view7f0902f5;
    private View view7f090360;
    private View view7f0902f9;
    private View view7f09032a;
    private View view7f0902ef;
    private View view7f09030a;
    private View view7f0903c5;
    private View view7f090315;
    private View view7f090354;
    private View view7f09031d;
    private View view7f0902e9;
    private View view7f09039f;
    private View view7f090321;
    private View view7f090301;
    private View view7f090153;
    private View view7f0902f8;
    private View view7f0903ac;

    /**
     * The parameter is called activity here but plays the same role as target. The decor view is
     * the lookup root, so setContentView must already have run.
     */
    public OrderActivity_ViewBinding(OrderActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public OrderActivity_ViewBinding(OrderActivity target, View view) {
        // The field is assigned before any lookup, but a failed lookup throws out of the
        // constructor, so no Unbinder is returned and unbind can never run.
        this.target = target;
        // Each findRequiredViewAsType throws IllegalStateException if the id is absent or the view
        // is not of the given class. The description string only feeds that error message.
        target.mTvCenterTitle = Utils.findRequiredViewAsType(view, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
        target.mTvLog1 = Utils.findRequiredViewAsType(view, R.id.tv_log1, "field 'mTvLog1'", TextView.class);
        target.mTvLog2 = Utils.findRequiredViewAsType(view, R.id.tv_log2, "field 'mTvLog2'", TextView.class);
        // The whole log row is a LinearLayout click source, so a tap anywhere inside it that a
        // child does not consume reaches onClick with the row as v.
        target.mLayoutLog = Utils.castView(Utils.findRequiredView(view, R.id.layout_log, "field 'mLayoutLog' and method 'onClick'"), R.id.layout_log, "field 'mLayoutLog'", LinearLayout.class);
        this.view7f0901b6 = target.mLayoutLog;
        target.mLayoutLog.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvContact = Utils.findRequiredViewAsType(view, R.id.tv_contact, "field 'mTvContact'", TextView.class);
        target.mTvOrderId = Utils.findRequiredViewAsType(view, R.id.tv_order_id, "field 'mTvOrderId'", TextView.class);
        target.mTvOrderTime = Utils.findRequiredViewAsType(view, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
        target.mTvGoodInfo = Utils.findRequiredViewAsType(view, R.id.tv_good_info, "field 'mTvGoodInfo'", TextView.class);
        target.mTvRemark = Utils.findRequiredViewAsType(view, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
        target.mTvAmount = Utils.findRequiredViewAsType(view, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
        // These fields bind tv_city1, tv_city2, tv_area1 and tv_area2. Their names differ from the
        // ids, so search by id when editing the layout.
        target.mCity1 = Utils.findRequiredViewAsType(view, R.id.tv_city1, "field 'mCity1'", TextView.class);
        target.mCity2 = Utils.findRequiredViewAsType(view, R.id.tv_city2, "field 'mCity2'", TextView.class);
        target.mArea1 = Utils.findRequiredViewAsType(view, R.id.tv_area1, "field 'mArea1'", TextView.class);
        target.mArea2 = Utils.findRequiredViewAsType(view, R.id.tv_area2, "field 'mArea2'", TextView.class);
        target.mTvCashMoney = Utils.findRequiredViewAsType(view, R.id.tv_cash_money, "field 'mTvCashMoney'", TextView.class);
        target.mTvCarMoney = Utils.findRequiredViewAsType(view, R.id.tv_car_money, "field 'mTvCarMoney'", TextView.class);
        // Most action views follow one pattern: fetch once, cast, store in both the activity field
        // and a view field here, then attach a listener. Removing one means editing all three
        // places and its two lines in unbind.
        target.mTvChangeMoney = Utils.castView(Utils.findRequiredView(view, R.id.tv_change_money, "field 'mTvChangeMoney' and method 'onClick'"), R.id.tv_change_money, "field 'mTvChangeMoney'", TextView.class);
        this.view7f090309 = target.mTvChangeMoney;
        // DebouncingOnClickListener calls doClick only when it is not suppressing a repeat, so a
        // quick double tap on an action such as this one can reach onClick just once.
        target.mTvChangeMoney.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Despite its prefix, tv_big_upload is cast to LinearLayout. If the layout changes it to
        // another view type, castView throws IllegalStateException at construction.
        target.mTvBigUpload = Utils.castView(Utils.findRequiredView(view, R.id.tv_big_upload, "field 'mTvBigUpload' and method 'onClick'"), R.id.tv_big_upload, "field 'mTvBigUpload'", LinearLayout.class);
        this.view7f0902f5 = target.mTvBigUpload;
        target.mTvBigUpload.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvMoreOperation = Utils.castView(Utils.findRequiredView(view, R.id.tv_more_operation, "field 'mTvMoreOperation' and method 'onClick'"), R.id.tv_more_operation, "field 'mTvMoreOperation'", TextView.class);
        this.view7f090360 = target.mTvMoreOperation;
        target.mTvMoreOperation.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The cancel, divide, back-picture, change-request, ts, comment, load, exception and
        // arrive views below each get a field and a listener. All of them call the same onClick,
        // which tells them apart only by the view it receives.
        target.mTvCancel = Utils.castView(Utils.findRequiredView(view, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'"), R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        this.view7f0902f9 = target.mTvCancel;
        target.mTvCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvDivide = Utils.castView(Utils.findRequiredView(view, R.id.tv_divide, "field 'mTvDivide' and method 'onClick'"), R.id.tv_divide, "field 'mTvDivide'", TextView.class);
        this.view7f09032a = target.mTvDivide;
        target.mTvDivide.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvBackPic = Utils.castView(Utils.findRequiredView(view, R.id.tv_back_pic, "field 'mTvBackPic' and method 'onClick'"), R.id.tv_back_pic, "field 'mTvBackPic'", TextView.class);
        this.view7f0902ef = target.mTvBackPic;
        target.mTvBackPic.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvChangeRequest = Utils.castView(Utils.findRequiredView(view, R.id.tv_change_request, "field 'mTvChangeRequest' and method 'onClick'"), R.id.tv_change_request, "field 'mTvChangeRequest'", TextView.class);
        this.view7f09030a = target.mTvChangeRequest;
        target.mTvChangeRequest.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // mTvTs binds tv_ts. Its name is used as written here.
        target.mTvTs = Utils.castView(Utils.findRequiredView(view, R.id.tv_ts, "field 'mTvTs' and method 'onClick'"), R.id.tv_ts, "field 'mTvTs'", TextView.class);
        this.view7f0903c5 = target.mTvTs;
        target.mTvTs.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvComment = Utils.castView(Utils.findRequiredView(view, R.id.tv_comment, "field 'mTvComment' and method 'onClick'"), R.id.tv_comment, "field 'mTvComment'", TextView.class);
        this.view7f090315 = target.mTvComment;
        target.mTvComment.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvLoadGood = Utils.castView(Utils.findRequiredView(view, R.id.tv_load_good, "field 'mTvLoadGood' and method 'onClick'"), R.id.tv_load_good, "field 'mTvLoadGood'", TextView.class);
        this.view7f090354 = target.mTvLoadGood;
        target.mTvLoadGood.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvConfirmException = Utils.castView(Utils.findRequiredView(view, R.id.tv_confirm_exception, "field 'mTvConfirmException' and method 'onClick'"), R.id.tv_confirm_exception, "field 'mTvConfirmException'", TextView.class);
        this.view7f09031d = target.mTvConfirmException;
        target.mTvConfirmException.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvArrive = Utils.castView(Utils.findRequiredView(view, R.id.tv_arrive, "field 'mTvArrive' and method 'onClick'"), R.id.tv_arrive, "field 'mTvArrive'", TextView.class);
        this.view7f0902e9 = target.mTvArrive;
        target.mTvArrive.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The button container is bound as a field only, with no listener, so taps on its empty
        // area are not forwarded to onClick.
        target.mLayoutBtns = Utils.findRequiredViewAsType(view, R.id.layout_btns, "field 'mLayoutBtns'", LinearLayout.class);
        // mSwipe must be the AndroidX SwipeRefreshLayout, the class checked here. A layout using
        // another swipe-refresh class would fail this cast.
        target.mSwipe = Utils.findRequiredViewAsType(view, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
        // The right-hand title view in the header is both a field and a click source, unlike the
        // center title, which is bound without a listener.
        target.mTvRightTitle = Utils.castView(Utils.findRequiredView(view, R.id.tv_right_title, "field 'mTvRightTitle' and method 'onClick'"), R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
        this.view7f09039f = target.mTvRightTitle;
        target.mTvRightTitle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvCopyId = Utils.castView(Utils.findRequiredView(view, R.id.tv_copy_id, "field 'mTvCopyId' and method 'onClick'"), R.id.tv_copy_id, "field 'mTvCopyId'", TextView.class);
        this.view7f090321 = target.mTvCopyId;
        target.mTvCopyId.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // mIvContact and mLayoutContent are bound without listeners, so any click handling for
        // them has to be set up elsewhere.
        target.mIvContact = Utils.findRequiredViewAsType(view, R.id.iv_contact, "field 'mIvContact'", ImageView.class);
        target.mLayoutContent = Utils.findRequiredViewAsType(view, R.id.layout_content, "field 'mLayoutContent'", LinearLayout.class);
        target.mTvCarRoute = Utils.castView(Utils.findRequiredView(view, R.id.tv_car_route, "field 'mTvCarRoute' and method 'onClick'"), R.id.tv_car_route, "field 'mTvCarRoute'", TextView.class);
        this.view7f090301 = target.mTvCarRoute;
        target.mTvCarRoute.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These fields bind tv_state, tv_car_require, tv_consignee and tv_company. Several field
        // names do not match their ids, so go by the id when changing the layout.
        target.mState = Utils.findRequiredViewAsType(view, R.id.tv_state, "field 'mState'", TextView.class);
        target.mCarNeed = Utils.findRequiredViewAsType(view, R.id.tv_car_require, "field 'mCarNeed'", TextView.class);
        target.mTvConsignee = Utils.findRequiredViewAsType(view, R.id.tv_consignee, "field 'mTvConsignee'", TextView.class);
        target.mCompany = Utils.findRequiredViewAsType(view, R.id.tv_company, "field 'mCompany'", TextView.class);
        // mShow is a LinearLayout from tv_show_detail and mArrow an ImageView from tv_arrow.
        // Neither is clickable here, and tv_show_detail is a different id from the tv_show click
        // source bound below.
        target.mShow = Utils.findRequiredViewAsType(view, R.id.tv_show_detail, "field 'mShow'", LinearLayout.class);
        target.mArrow = Utils.findRequiredViewAsType(view, R.id.tv_arrow, "field 'mArrow'", ImageView.class);
        // mTvBackMoney binds tv_money_back, and the three payment text views after it are bound as
        // display fields only.
        target.mTvBackMoney = Utils.findRequiredViewAsType(view, R.id.tv_money_back, "field 'mTvBackMoney'", TextView.class);
        target.mTvPayFun = Utils.findRequiredViewAsType(view, R.id.tv_pay_fun, "field 'mTvPayFun'", TextView.class);
        target.mTvPayYes = Utils.findRequiredViewAsType(view, R.id.tv_pay_yes, "field 'mTvPayYes'", TextView.class);
        target.mTvPayNo = Utils.findRequiredViewAsType(view, R.id.tv_pay_no, "field 'mTvPayNo'", TextView.class);
        // The last three views are bound only for clicks. Their view fields here are the only
        // references kept, and unbind uses them to detach the listeners.
        this.view7f090153 = Utils.findRequiredView(view, R.id.iv_back, "method 'onClick'");
        this.view7f090153.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The call view has no activity field, so onClick can recognise it only through the view
        // it is passed.
        this.view7f0902f8 = Utils.findRequiredView(view, R.id.tv_call, "method 'onClick'");
        this.view7f0902f8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_show is a separate view from tv_show_detail, which is bound above as mShow without a
        // listener.
        this.view7f0903ac = Utils.findRequiredView(view, R.id.tv_show, "method 'onClick'");
        this.view7f0903ac.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The null check turns a second unbind into an IllegalStateException. Nulling this.target
        // right after makes that true from the first call onward.
        OrderActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Every activity field set in the constructor is cleared here, so the activity no
            // longer reaches these views. A field added in the constructor needs a matching line
            // here.
            target.mTvCenterTitle = null;
            target.mTvLog1 = null;
            target.mTvLog2 = null;
            target.mLayoutLog = null;
            target.mTvContact = null;
            target.mTvOrderId = null;
            target.mTvOrderTime = null;
            target.mTvGoodInfo = null;
            target.mTvRemark = null;
            target.mTvAmount = null;
            target.mCity1 = null;
            target.mCity2 = null;
            target.mArea1 = null;
            target.mArea2 = null;
            target.mTvCashMoney = null;
            target.mTvCarMoney = null;
            target.mTvChangeMoney = null;
            target.mTvBigUpload = null;
            target.mTvMoreOperation = null;
            target.mTvCancel = null;
            target.mTvDivide = null;
            target.mTvBackPic = null;
            target.mTvChangeRequest = null;
            target.mTvTs = null;
            target.mTvComment = null;
            target.mTvLoadGood = null;
            target.mTvConfirmException = null;
            target.mTvArrive = null;
            target.mLayoutBtns = null;
            target.mSwipe = null;
            target.mTvRightTitle = null;
            target.mTvCopyId = null;
            target.mIvContact = null;
            target.mLayoutContent = null;
            target.mTvCarRoute = null;
            target.mState = null;
            target.mCarNeed = null;
            target.mTvConsignee = null;
            target.mCompany = null;
            target.mShow = null;
            target.mArrow = null;
            target.mTvBackMoney = null;
            target.mTvPayFun = null;
            target.mTvPayYes = null;
            target.mTvPayNo = null;
            // Each listener captures the activity, so detaching it before dropping the view
            // reference stops the view from keeping the activity reachable. Each view field must
            // be non-null here, which holds only because construction either set all of them or
            // threw.
            this.view7f0901b6.setOnClickListener(null);
            this.view7f0901b6 = null;
            this.view7f090309.setOnClickListener(null);
            this.view7f090309 = null;
            this.view7f0902f5.setOnClickListener(null);
            this.view7f0902f5 = null;
            this.view7f090360.setOnClickListener(null);
            this.view7f090360 = null;
            this.view7f0902f9.setOnClickListener(null);
            this.view7f0902f9 = null;
            this.view7f09032a.setOnClickListener(null);
            this.view7f09032a = null;
            this.view7f0902ef.setOnClickListener(null);
            this.view7f0902ef = null;
            this.view7f09030a.setOnClickListener(null);
            this.view7f09030a = null;
            this.view7f0903c5.setOnClickListener(null);
            this.view7f0903c5 = null;
            this.view7f090315.setOnClickListener(null);
            this.view7f090315 = null;
            this.view7f090354.setOnClickListener(null);
            this.view7f090354 = null;
            this.view7f09031d.setOnClickListener(null);
            this.view7f09031d = null;
            this.view7f0902e9.setOnClickListener(null);
            this.view7f0902e9 = null;
            this.view7f09039f.setOnClickListener(null);
            this.view7f09039f = null;
            this.view7f090321.setOnClickListener(null);
            this.view7f090321 = null;
            this.view7f090301.setOnClickListener(null);
            this.view7f090301 = null;
            // The three click-only views are cleared last the same way. Without this step their
            // listeners would outlive the binding, because the activity holds no field for them.
            this.view7f090153.setOnClickListener(null);
            this.view7f090153 = null;
            this.view7f0902f8.setOnClickListener(null);
            this.view7f0902f8 = null;
            this.view7f0903ac.setOnClickListener(null);
            this.view7f0903ac = null;
        }
    }
}
