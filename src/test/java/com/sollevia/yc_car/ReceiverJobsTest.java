/*
 * Robolectric UI tests for the receiver management screens and the waybill share action, run
 * against the data that seed() returns. The two receiver tests reach ReceiverManageActivity
 * through manage(), which logs in, opens the message list from the mine tab and follows its single
 * message. They then press row buttons with tap(), fill bottom sheets found by fragment tag with
 * submit(), and compare list contents through names() and column(). The share test instead opens
 * OrderActivity from the orders tab and inspects the chooser intent it starts. Each helper that
 * clicks calls idle() before the next view lookup.
 */
package com.sollevia.yc_car;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sollevia.yc_car.activity.AddOrderReceiverActivity;
import com.sollevia.yc_car.activity.MainActivity;
import com.sollevia.yc_car.activity.OrderActivity;
import com.sollevia.yc_car.activity.ReceiverManageActivity;
import com.sollevia.yc_car.bean.net.OrderListBean;
import com.sollevia.yc_car.fragment.HomeOrderFragment;
import com.sollevia.yc_car.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Receivers and sharing a waybill, for the driver 王师傅 (13900001111, pay password 123456) of
 * OrderJobsTest's seed; 刘师傅 has bound him as receiver, 赵师傅 and 孙师傅 ask to unbind.
 */
public class ReceiverJobsTest extends AppTestBase {
    /**
     * Every login here uses this account with the password abc123, so it must match an account in
     * the seed taken from OrderJobsTest.
     */
    private static final String PHONE = "13900001111";

    @Override
    protected String seed() {
        Gson gson = new Gson();
        // Builds on OrderJobsTest's seed by parsing it into a JSON tree and appending to it. Its
        // seed() is called on a fresh instance, so it cannot depend on the state of the running
        // test.
        JsonObject seed = gson.fromJson(new OrderJobsTest().seed(), JsonObject.class);
        JsonArray accounts = seed.getAsJsonArray("accounts");
        // The two extra accounts have full names that start with the same character, so the
        // one-character search in the first test returns both of them, in this order.
        accounts.add(gson.fromJson("{\"userid\": \"20003\", \"username\": \"13700001111\", \"password\": \"x\", \"fullname\": \"张三\"}", JsonObject.class));
        accounts.add(gson.fromJson("{\"userid\": \"20004\", \"username\": \"13700002222\", \"password\": \"x\", \"fullname\": \"张丽\"}", JsonObject.class));
        // B1 is already bound to user 20001 and is listed on tab 2. B2 and B3 are unbind requests
        // and are listed on tab 3. B4 belongs to another user, so the exact list checks below
        // prove it never appears.
        seed.add("receivers", gson.fromJson("["
                + "{\"receiverid\": \"B1\", \"userid\": \"20001\", \"nickname\": \"刘师傅\", \"strmobile\": \"13600001111\", \"addtime\": \"2026-12-01\", \"isfast\": \"bind\"},"
                + "{\"receiverid\": \"B2\", \"userid\": \"20001\", \"nickname\": \"赵师傅\", \"strmobile\": \"13600002222\", \"addtime\": \"2026-12-02\", \"isfast\": \"remove\"},"
                + "{\"receiverid\": \"B3\", \"userid\": \"20001\", \"nickname\": \"孙师傅\", \"strmobile\": \"13600003333\", \"addtime\": \"2026-12-03\", \"isfast\": \"remove\"},"
                + "{\"receiverid\": \"B4\", \"userid\": \"20002\", \"nickname\": \"周师傅\", \"strmobile\": \"13600004444\", \"addtime\": \"2026-12-04\", \"isfast\": \"remove\"}]", JsonArray.class));
        // Exactly one message is seeded, and its gotomodel leads to receiver management. manage()
        // waits for a list of size one and clicks that row.
        seed.add("messages", gson.fromJson("[{\"pushid\": \"M1\", \"userid\": \"20001\", \"pushmodel\": \"系统消息\","
                + " \"gotomodel\": \"账号代收人详情\", \"strcontext\": \"赵师傅申请解除代收人\", \"isread\": \"0\", \"addtime\": \"2026-12-05 10:00:00\"}]", JsonArray.class));
        // The tree is serialised back to the JSON string form that seed() returns.
        return seed.toString();
    }

    /**
     * The loop adds the first search hit, then the second, then the first again. The third pass
     * must be refused as a duplicate and ends the loop. Afterwards the first receiver is the
     * default, the default is moved to row 1, and deleting row 0 leaves only the second receiver.
     */
    @Test
    public void orderReceiversAddedMadeDefaultAndDeleted() throws Exception {
        ReceiverManageActivity manage = manage();
        RecyclerView rv = manage.findViewById(R.id.rv);
        for (String name : new String[]{"张三", "张丽", "张三"}) {
            click(manage, R.id.tv_add);
            AddOrderReceiverActivity add = next(manage);
            // A search with the field still empty only shows a prompt toast. That toast is checked
            // before anything is typed.
            click(add, R.id.iv_search);
            waitForToast("输入姓名/电话号码搜索");
            type(add, R.id.et_search, "张");
            click(add, R.id.iv_search);
            RecyclerView found = add.findViewById(R.id.rv);
            waitFor(() -> names(found).equals("[张三, 张丽]"));
            // The search returned the first account in row 0 and the second in row 1, so the row
            // index is chosen by name.
            tap(found, name.equals("张丽") ? 1 : 0, R.id.tv_add);
            View sheet = sheet(add, "add");
            // The sheet shows the picked account's username, which checks that the right row's
            // data reached it.
            assertEquals(name.equals("张丽") ? "13700002222" : "13700001111", ((TextView) sheet.findViewById(R.id.tv_name)).getText().toString());
            // A wrong password is tried first, and the sheet must stay open so the second submit
            // can reuse it. The agree flag only matters if the sheet has a checkbox.
            submit(sheet, "654321", false);
            waitForToast("支付密码错误");
            submit(sheet, "123456", false);
            // The manage list is refreshed only by the tab click below. On the second pass it
            // still shows one name, so this branch is taken only on the third pass, when the
            // duplicate has just been submitted.
            if (names(rv).equals("[张三, 张丽]")) {
                waitForToast("该代收人已添加");
                break;
            }
            waitForToast("添加成功");
            // A successful add closes the add screen.
            assertTrue(add.isFinishing());
            // Selecting tab 1 again reloads the list. The wait then requires the newest name to be
            // last, so each new receiver is appended at the end.
            click(manage, R.id.tv_tab1);
            // The length() > 2 check rules out the empty list string "[]".
            waitFor(() -> names(rv).length() > 2 && names(rv).endsWith(name + "]"));
        }
        // The first receiver added became the default. The label column shows which row holds the
        // default.
        assertEquals("[默认代收人, 设置为默认]", column(rv, R.id.tv_default).toString());
        tap(rv, 1, R.id.tv_default);
        waitForToast("设置成功");
        waitFor(() -> column(rv, R.id.tv_default).toString().equals("[设置为默认, 默认代收人]"));
        // Row 0 is the first receiver, which is no longer the default. It is deleted only after
        // the confirmation dialog's positive button is pressed.
        tap(rv, 0, R.id.tv_del);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("删除成功");
        waitFor(() -> names(rv).equals("[张丽]"));
    }

    /**
     * Tab 2 lists bound receivers and tab 3 lists pending unbind requests. Agreeing removes a
     * request for good. Refusing moves the receiver back to tab 2, after the one that was already
     * bound.
     */
    @Test
    public void unbindRequestsAgreedAndRefusedWithThePayPassword() throws Exception {
        ReceiverManageActivity manage = manage();
        RecyclerView rv = manage.findViewById(R.id.rv);
        click(manage, R.id.tv_tab2);
        waitFor(() -> names(rv).equals("[刘师傅]"));
        click(manage, R.id.tv_tab3);
        waitFor(() -> names(rv).equals("[赵师傅, 孙师傅]"));

        tap(rv, 0, R.id.tv_agree);
        View agree = sheet(manage, "agree");
        // The right password with the box unchecked is rejected for the agreement. This shows the
        // agreement is checked before the password.
        submit(agree, "123456", false);
        waitForToast("请先阅读并同意协议");
        // This time the box is checked but the password is wrong.
        submit(agree, "111111", true);
        waitForToast("支付密码错误");
        submit(agree, "123456", true);
        waitForToast("已同意解除代收人申请");
        // The agreed request leaves tab 3, and the final tab 2 check shows it does not come back
        // there either.
        waitFor(() -> names(rv).equals("[孙师傅]"));

        tap(rv, 0, R.id.tv_cancel);
        // The refusal sheet uses the tag "cancel" and goes through the same submit path as the
        // agree sheet.
        submit(sheet(manage, "cancel"), "123456", true);
        waitForToast("已拒绝解除代收人申请");
        waitFor(() -> names(rv).equals("[]"));
        click(manage, R.id.tv_tab2);
        waitFor(() -> names(rv).equals("[刘师傅, 孙师傅]"));
    }

    /**
     * For two of the driver's orders, this opens the detail screen and checks the shared text. The
     * text is a title line plus a URL ending in the order key without its first four characters:
     * "YD001".substring(4) is "1".
     */
    @Test
    public void shareCarriesTheWaybill() throws Exception {
        MainActivity main = login(PHONE, "abc123");
        click(main, R.id.rb2);
        RecyclerView orders = fragment(main, HomeOrderFragment.class).getView().findViewById(R.id.rv);
        // Waits for at least two loaded orders, since both keys are looked up in the adapter data.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) orders.getAdapter()).getData().size() > 1);
        for (String key : new String[]{"YD001", "YD002"}) {
            int position = 0;
            // Finds each order by its key instead of assuming the list order.
            while (!key.equals(((OrderListBean.ResultBean) ((BaseQuickAdapter<?, ?>) orders.getAdapter()).getData().get(position)).getOrderkey())) {
                position++;
            }
            // Clicking the row starts OrderActivity, and next() returns that activity.
            item(orders, position).performClick();
            OrderActivity detail = next(main);
            // Waits until the detail screen shows the chosen order before its share button is
            // clicked.
            waitFor(() -> key.equals(((TextView) detail.findViewById(R.id.tv_order_id)).getText().toString()));
            // The screen keeps its share button hidden (GONE); its click is run as the code has it.
            assertEquals(View.GONE, detail.findViewById(R.id.tv_right_title).getVisibility());
            click(detail, R.id.tv_right_title);
            // The click starts a chooser, and the ACTION_SEND intent is carried inside it as
            // EXTRA_INTENT.
            Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("运单详情\nhttps://www.carrier.example/API/View/Order.aspx?action=show&OrderId=" + key.substring(4),
                    send.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    /** From the messages of the "mine" tab, the receiver message opens the receiver management. */
    private ReceiverManageActivity manage() throws Exception {
        MainActivity main = login(PHONE, "abc123");
        // Waits until the vehicle preference is stored before switching tabs.
        waitFor(() -> SPUtils.getPrefString("vehicle", null) != null);
        click(main, R.id.rb4);
        // Several tab fragments can be attached at once. Only the visible one holding a message
        // icon is clicked.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getView().findViewById(R.id.iv_msg) != null) {
                f.getView().findViewById(R.id.iv_msg).performClick();
                idle();
            }
        }
        Activity msg = next(main);
        RecyclerView rv = msg.findViewById(R.id.rv);
        // The list must hold exactly the one seeded message before its row is clicked.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 1);
        item(rv, 0).performClick();
        idle();
        ReceiverManageActivity manage = next(msg);
        // Returns only after the screen's first refresh has ended, so callers read rows that are
        // already loaded.
        waitFor(() -> !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) manage.findViewById(R.id.swipe)).isRefreshing());
        return manage;
    }

    /** The pay password, the agreement box if the sheet has one, then submit. */
    private void submit(View sheet, String password, boolean agree) {
        ((EditText) sheet.findViewById(R.id.et_password)).setText(password);
        // The checkbox is null on a sheet without an agreement box. In that case the agree
        // argument is ignored.
        CheckBox cb = sheet.findViewById(R.id.cb);
        if (cb != null) {
            cb.setChecked(agree);
        }
        sheet.findViewById(R.id.tv_submit).performClick();
        idle();
    }

    /**
     * Waits for both the tagged fragment and its view, because a fragment can be found by tag
     * before its view exists.
     */
    private View sheet(FragmentActivity activity, String tag) throws Exception {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && activity.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /**
     * Clicks a button inside one row, such as add, set default, delete, agree or refuse, and then
     * lets queued work run.
     */
    private void tap(RecyclerView rv, int position, int id) {
        item(rv, position).findViewById(id).performClick();
        idle();
    }

    /**
     * Gives the row names as a list string, for example "[]" for an empty list.
     */
    private static String names(RecyclerView rv) {
        return column(rv, R.id.tv_name).toString();
    }

    /**
     * Reads one TextView per row. The count is 0 when the list has no adapter. Rows for which
     * item() returns null are skipped, so the result can be shorter than the adapter data.
     */
    private static List<String> column(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        int count = rv.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
        for (int i = 0; i < count; i++) {
            View row = item(rv, i);
            if (row != null) {
                out.add(((TextView) row.findViewById(id)).getText().toString());
            }
        }
        return out;
    }
}
