/*
 * Shows a paged list of records from UserApi.getAttachList, filtered by a start and end date.
 * onCreate binds the adapter, fills both dates with a default one-month window, then wires clicks
 * and requests page 1. Every fetch goes through getList, triggered by pull-to-refresh, a newly
 * picked date or the adapter's load-more listener. cPage keeps the last page the observer
 * reported, so load-more can ask for the next one.
 */
package com.sollevia.yc_car.activity

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.sollevia.yc_car.R
import com.sollevia.yc_car.adapter.AttachListAdapter
import com.sollevia.yc_car.base.BaseActivity
import com.sollevia.yc_car.bean.net.AttachListBean
import com.sollevia.yc_car.net.api.UserApi
import com.sollevia.yc_car.net.helper.ApiManager
import com.sollevia.yc_car.net.helper.ListNetObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_attach_list.*
import java.util.Calendar
import java.util.concurrent.TimeUnit

class AttachListActivity : BaseActivity(), View.OnClickListener {
    var cPage: Int = 1
    private val pageSize: Int = 8
    private lateinit var mAdapter: AttachListAdapter
    private var startDate: String? = null
    private var endDate: String? = null

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, AttachListActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attach_list)
        // Must run before initView, because initView requests page 1 and the observer takes the
        // lateinit mAdapter. The dates it sends are set first.
        initRv()
        initDefaultDate()
        initView()
    }

    private fun initView() {
        tv_center_title.text = "挂靠记录"
        tv_time1.setOnClickListener(this)
        tv_time2.setOnClickListener(this)
        iv_back.setOnClickListener(this)

        swipe.setOnRefreshListener {
            getList(1)
        }

        getList(1)
    }

    private fun initDefaultDate() {
        val calendar = Calendar.getInstance()

        // Calendar.MONTH counts from zero, hence the + 1; parts are not zero-padded, so the fifth
        // day of the third month gives year-3-5.
        endDate = calendar[Calendar.YEAR].toString() + "-" + (calendar[Calendar.MONTH] + 1) + "-" + calendar[Calendar.DAY_OF_MONTH]

        // Steps the same Calendar back one month for the start date; Calendar rolls the year back
        // from the first month and clamps a day past the end of a shorter month, such as the 31st
        // becoming the 30th.
        calendar.add(Calendar.MONTH, -1)

        startDate = calendar[Calendar.YEAR].toString() + "-" + (calendar[Calendar.MONTH] + 1) + "-" + calendar[Calendar.DAY_OF_MONTH]

        tv_time1.text = startDate
        tv_time2.text = endDate
    }

    private fun initRv() {
        rv.layoutManager = LinearLayoutManager(this)
        mAdapter = AttachListAdapter(R.layout.item_attach)
        mAdapter.bindToRecyclerView(rv)
        mAdapter.setEmptyView(R.layout.layout_empty, rv)
        mAdapter.setOnLoadMoreListener({
            getList(cPage + 1)
        }, rv)
    }

    private fun getList(page: Int) {
        // The 500 ms delay holds the response back before delivery; the request runs on the IO
        // scheduler and results arrive on the main thread, where the observer works with swipe and
        // mAdapter.
        val observable = ApiManager.getInstance().createApi(UserApi::class.java)
            .getAttachList(startDate, endDate, page, pageSize)
            .delay(500L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(object : ListNetObserver<AttachListBean>(swipe, compositeDisposable, page, mAdapter) {
            // After the base class handles the page, it is copied into cPage; after page 2 loads,
            // the next load-more asks for page 3.
            override fun updatePage(page: Int) {
                super.updatePage(page)
                cPage = page
            }
        })
    }

    private fun chooseDate(type: Int) {
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]
        // The picker always opens on today's date, not the current filter; the listener's year,
        // month and day shadow the outer ones, and its month is again zero-based.
        DatePickerDialog(this, DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
            if (type == 1) {
                startDate = "$year-${month + 1}-$dayOfMonth"
                tv_time1.text = startDate
            } else {
                endDate = "$year-${month + 1}-$dayOfMonth"
                tv_time2.text = endDate
            }
            // Any date change restarts from page 1 so the list matches the new range.
            getList(1)
        }, year, month, day).show()
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tv_time1 -> {
                chooseDate(1)
            }
            R.id.tv_time2 -> {
                chooseDate(2)
            }
            R.id.iv_back -> {
                onBackPressed()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
