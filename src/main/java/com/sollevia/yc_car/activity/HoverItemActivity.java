/*
 * Loads bank names from BillApi and shows them in a list grouped by the first pinyin letter. The
 * list has sticky section headers and a side letter index, and the chosen name is returned to the
 * caller. onCreate only finds views and starts the request. The layout manager, header decoration,
 * adapter and the index and click listeners are all created inside the success branch of the
 * response handler, so layoutManager and adapter stay null until a successful response. userBeans
 * is read by the decoration callback, the adapter and getPositionForSection.
 */
package com.sollevia.yc_car.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.adapter.HoverAdapter;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.base.UserBean;
import com.sollevia.yc_car.net.api.BillApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.utils.CharacterParser;
import com.sollevia.yc_car.utils.PinyinComparator;
import com.sollevia.yc_car.utils.ToastUtils;
import com.sollevia.yc_car.widget.HoverItemDecoration;
import com.sollevia.yc_car.widget.IndexView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class HoverItemActivity extends BaseActivity {

    private static final int CODE_BANK_NAME = 222;
    private RecyclerView recyclerView;

    private CharacterParser characterParser;
    /**
     * Starts empty and is replaced by the sorted list on success; letter lookups before then find
     * nothing.
     */
    private List<UserBean> userBeans = new ArrayList<>();
    private PinyinComparator pinyinComparator;
    private IndexView indexView;
    private TextView showTextDialog;
    private HoverAdapter adapter;
    private LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hover_item);

        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        indexView = (IndexView) findViewById(R.id.index_view);
        showTextDialog = (TextView) findViewById(R.id.show_text_dialog);

        getBankName();
    }

    private void initIndexView() {
        // 将TextView控件传入
        indexView.setShowTextDialog(showTextDialog);
        indexView.setOnTouchingLetterChangedListener(new IndexView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 点击字母然后从recyclerview匹配该字母开头的item
                int position = getPositionForSection(s);
                // -1 means no item carries that letter, so the list does not move. Offset 0 puts
                // the section's first item at the top.
                if (position != -1) {
                    layoutManager.scrollToPositionWithOffset(position, 0);
                    layoutManager.setStackFromEnd(false);
                }
            }
        });
    }

    private void initView() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserBean bean = (UserBean) adapter.getData().get(position);
                ToastUtils.showToast(bean.getUserName());
                Intent intent = new Intent();
                intent.putExtra("bankname", bean.getUserName());
                // The name is returned under the "bankname" key.
                HoverItemActivity.this.setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Linear scan that returns the first index whose sort letter equals s, or -1 if none does.
     * Because the list is sorted, the first match is the start of that letter's section.
     */
    public int getPositionForSection(String s) {
        for (int i = 0; i < userBeans.size(); i++) {
            if (userBeans.get(i).getSortLetters().equals(s)) {
                return i;
            }
        }
        return -1;
    }


    /**
     * 把返回的银行名称转成列表数据
     */

    private List<UserBean> getData(JSONObject obj) {
        // Each key of the "field" object becomes one bank name, and the values are ignored. Key
        // order is not relied on, because filledData sorts afterwards.
        List<UserBean> list = new ArrayList<>();
        Iterator<String> stringIterator = obj.keys();
        while (stringIterator.hasNext()) {
            UserBean userBean = new UserBean();
            userBean.setUserName(stringIterator.next());
            list.add(userBean);
        }
        return list;
    }

    /**
     * Sets a sort letter on each bean in place, sorts the same list and returns it.
     */
    private List<UserBean> filledData(List<UserBean> bankList) {

        for (int i = 0; i < bankList.size(); i++) {
            //汉字转换成拼音
            if ("".equals(bankList.get(i).getUserName())) {
                bankList.get(i).setSortLetters("#");
            } else {
                String pinyin = characterParser.getSelling(bankList.get(i).getUserName());
                // Takes the first pinyin character in upper case; for example, pinyin "jianshe"
                // gives "J".
                String sortString = pinyin.substring(0, 1).toUpperCase();
                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    bankList.get(i).setSortLetters(sortString.toUpperCase());
                } else {
                    // Names whose pinyin starts with anything other than A–Z, such as a digit, are
                    // grouped under "#".
                    bankList.get(i).setSortLetters("#");
                }
            }
        }

        // Sorting happens after every bean has a letter, which getPositionForSection and the
        // section headers depend on.
        Collections.sort(bankList, pinyinComparator);
        return bankList;
    }

    private void getBankName() {
        // The loading dialog is closed in onNext when a ResponseBody arrives, or in onError.
        getLoadingDialog().show();
        ApiManager.getInstance().createApi(BillApi.class).getBankName().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                               @Override
                               public void onSubscribe(Disposable disposable) {
                                   // The subscription is registered with the base activity's
                                   // disposables.
                                   addDisposable(disposable);
                               }

                               @Override
                               public void onNext(Object o) {
                                   // Only ResponseBody emissions are handled; any other object is
                                   // ignored.
                                   if (o instanceof ResponseBody) {
                                       ResponseBody body = (ResponseBody) o;
                                       // Dismissed before parsing, so a parse failure does not
                                       // leave the dialog open.
                                       dissmissLoadingDialog();
                                       try {
                                           JSONObject jsonObject = new JSONObject(body.string());
                                           // The list is built only when "success" is true;
                                           // otherwise the server's "tips" text is shown.
                                           if (jsonObject.optBoolean("success")) {
                                               JSONObject field = jsonObject.getJSONObject("field");

                                               userBeans = filledData(getData(field));

                                               layoutManager = new LinearLayoutManager(HoverItemActivity.this);
                                               recyclerView.setLayoutManager(layoutManager);

                                               //给recyclerview添加悬浮标题项 的decoration
                                               recyclerView.addItemDecoration(new HoverItemDecoration(HoverItemActivity.this, new HoverItemDecoration.BindItemTextCallback() {

                                                   @Override
                                                   public String getItemText(int position) {
                                                       return userBeans.get(position).getSortLetters();
                                                   }
                                               }));

                                               adapter = new HoverAdapter(userBeans);
                                               recyclerView.setAdapter(adapter);

                                               // These run last because the index listener uses
                                               // layoutManager and the click listener is set on
                                               // adapter, and both are only now created.
                                               initIndexView();
                                               initView();
                                           } else {
                                               ToastUtils.showToast(jsonObject.optString("tips"));
                                           }
                                       } catch (Exception e) {
                                           // Any failure reading the body or parsing the JSON
                                           // lands here and shows the parse_error message.
                                           ToastUtils.showToast(R.string.parse_error);
                                           e.printStackTrace();
                                       }
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   getLoadingDialog().dismiss();
                                   // The toast says the request failed and asks the user to try
                                   // again.
                                   ToastUtils.showToast("请求数据失败，请重试");
                               }

                               @Override
                               public void onComplete() {

                               }
                           }
                );
    }

}
