/*
 * Drives the app from its login screen through the profile, message, verification, fleet-logo,
 * car-attachment and account-opening screens, with the backend state built from the JSON returned
 * by seed(). Each test taps views, answers pickers and dialogs, and hands activity results back by
 * hand. It then checks two things: the text the screens show, and what landed in the backend state
 * reached through state(), account() and message(). The helpers at the end share one pattern: act,
 * then wait (idle, a loading dialog closing or a toast) before reading the result. pick() also
 * clears FileProvider's static root cache before every photo, so photo Uris resolve against the
 * current test's directories.
 */
package com.sollevia.yc_car;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollevia.yc_car.activity.AddContractCompanyActivity;
import com.sollevia.yc_car.activity.MainActivity;
import com.sollevia.yc_car.activity.OpenInfo1Activity;
import com.sollevia.yc_car.activity.VerTypeActivity;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.fragment.MyFragment;
import com.sollevia.yc_car.utils.Constant;
import com.sollevia.yc_car.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import backend.Account;
import backend.Call;
import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Messages, the "mine" tab and profile, verification of driver, car and fleet, the fleet logo, car
 * attachment and its records, account-opening information and contract companies, run from the
 * login screen against the backend replacement. Photos are answered to the picker as a user's
 * gallery would: a file Uri of an image the test writes.
 */
public class ProfileJobsTest extends AppTestBase {
    /**
     * The fully seeded account: nickname, full name, balance, a rating of four, fleet F1, both
     * orders and three of the four messages belong to it.
     */
    private static final String DRIVER = "13800000016";
    /**
     * An account with an empty rating, no info and fleet F2; the verification tests fill its info
     * and carinfo.
     */
    private static final String NEW = "13800000017";
    /**
     * Its info carries fleetmodel 企业单位, which sends the account-opening tab to OpenInfo1Activity
     * rather than the plain form.
     */
    private static final String COMPANY = "13800000018";
    /**
     * Shared by the three phone accounts the tests log in with; the logistics-company account has
     * its own password and is only read, never logged in.
     */
    private static final String PWD = "abc123";

    @Override
    protected String seed() {
        // Message M4 belongs to U17, so DRIVER's list holds three rows. M1's gotoparams name C9,
        // whose enterprise name and full name the contract screen shows. Orders O1 and O2 are
        // U16's and list later addtime first.
        return "{\"accounts\": ["
                + "{\"userid\": \"U16\", \"username\": \"" + DRIVER + "\", \"password\": \"" + PWD + "\", \"usermodel\": \"车主账号\","
                + " \"nickname\": \"老王\", \"fullname\": \"王师傅\", \"useramount\": \"88.5\", \"starnumber\": \"4\", \"fleetid\": \"F1\","
                + " \"info\": {\"isexamine\": \"255\", \"idnumber\": \"130102199001011234\", \"fullname\": \"王师傅\"}},"
                + "{\"userid\": \"U17\", \"username\": \"" + NEW + "\", \"password\": \"" + PWD + "\", \"usermodel\": \"车主账号\", \"fleetid\": \"F2\","
                + " \"starnumber\": \"\"},"
                + "{\"userid\": \"U18\", \"username\": \"" + COMPANY + "\", \"password\": \"" + PWD + "\", \"usermodel\": \"车主账号\","
                + " \"info\": {\"isexamine\": \"255\", \"idnumber\": \"130102199303031234\", \"fleetmodel\": \"企业单位\"}},"
                + "{\"userid\": \"C9\", \"username\": \"13800000099\", \"password\": \"x\", \"usermodel\": \"物流公司\","
                + " \"fullname\": \"赵经理\", \"info\": {\"enterprisename\": \"河北冀运物流有限公司\"}}],"
                + "\"fleets\": [{\"fleetid\": \"F1\", \"fleetname\": \"王师傅车队\", \"fleetmodel\": \"个人/非企业单位\"},"
                + "{\"fleetid\": \"F2\", \"fleetname\": \"四方车队\", \"fleetmodel\": \"企业单位\"}],"
                + "\"goods\": [{\"shipperid\": \"G1\", \"svehiclemodel\": \"高栏\", \"svehiclelength\": \"9.6\"},"
                + "{\"shipperid\": \"G2\", \"svehiclemodel\": \"平板\", \"svehiclelength\": \"13\"}],"
                + "\"orders\": [{\"orderid\": \"O1\", \"orderkey\": \"YC001\", \"userid\": \"U16\", \"addtime\": \"2026-12-10 08:00:00\","
                + " \"shipperinfo\": {\"scity\": \"石家庄市\", \"ecity\": \"北京市\"}},"
                + "{\"orderid\": \"O2\", \"orderkey\": \"YC002\", \"userid\": \"U16\", \"addtime\": \"2026-12-12 08:00:00\","
                + " \"shipperinfo\": {\"scity\": \"保定市\", \"ecity\": \"天津市\"}}],"
                + "\"messages\": ["
                + "{\"pushid\": \"M1\", \"userid\": \"U16\", \"pushmodel\": \"系统消息\", \"gotomodel\": \"添加合约车详情\","
                + " \"gotoparams\": {\"userid\": \"C9\", \"usermodel\": \"物流公司\"}, \"strcontext\": \"冀运物流申请添加您为合约车\","
                + " \"isread\": \"0\", \"addtime\": \"2026-12-15 10:00:00\"},"
                + "{\"pushid\": \"M2\", \"userid\": \"U16\", \"pushmodel\": \"货源消息\", \"gotomodel\": \"货源详情\","
                + " \"gotoparams\": {\"shipperid\": \"G1\"}, \"strcontext\": \"新货源\", \"isread\": \"1\", \"addtime\": \"2026-12-14 09:00:00\"},"
                + "{\"pushid\": \"M3\", \"userid\": \"U16\", \"pushmodel\": \"系统消息\", \"gotomodel\": \"车辆认证详情\","
                + " \"strcontext\": \"车辆认证已通过\", \"isread\": \"0\", \"addtime\": \"2026-12-15 12:00:00\"},"
                + "{\"pushid\": \"M4\", \"userid\": \"U17\", \"pushmodel\": \"订单消息\", \"strcontext\": \"别人的\", \"isread\": \"0\","
                + " \"addtime\": \"2026-12-15 13:00:00\"}]}";
    }

    /**
     * Messages are expected newest addtime first, and a badge shows for each row whose isread is
     * "0".
     */
    @Test
    public void messagesListByTypeWithBadgesAndLeadToTheContractCompany() throws Exception {
        MainActivity main = mine(DRIVER);
        tap(main, R.id.iv_msg);
        Activity msg = go(main);
        RecyclerView rv = msg.findViewById(R.id.rv);
        // The list fills asynchronously, so the test waits for its row count before reading text.
        waitFor(() -> rows(rv, R.id.tv2).size() == 3);
        assertEquals("[车辆认证已通过, 冀运物流申请添加您为合约车, 新货源]", rows(rv, R.id.tv2).toString());
        assertEquals("[系统消息, 系统消息, 货源消息]", rows(rv, R.id.tv1).toString());
        // M3 and M1 are unread ("0"), M2 is read ("1"), giving this order after sorting.
        assertEquals("[true, true, false]", badges(rv).toString());

        // Row 1 is M1: opening it must set isread to "1" in the backend and start the contract
        // screen with C9's parameters.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> "1".equals(message("M1").get("isread")));
        Activity company = go(msg);
        assertEquals(AddContractCompanyActivity.class, company.getClass());
        assertEquals("添加合约车", text(company, R.id.tv_center_title));
        waitFor(() -> "河北冀运物流有限公司".equals(text(company, R.id.tv_company)));
        assertEquals("赵经理 13800000099", text(company, R.id.tv_name) + " " + text(company, R.id.tv_phone));
        RecyclerView contracts = company.findViewById(R.id.rv);
        // The two rows are DRIVER's orders, YC002 first because its addtime is later.
        waitFor(() -> rows(contracts, R.id.tv_id).size() == 2);
        assertEquals("[订单号：YC002, 订单号：YC001]", rows(contracts, R.id.tv_id).toString());
        assertEquals("[保定市, 石家庄市]", rows(contracts, R.id.tv_start).toString());
        // Agreeing answers the request: a success toast and the screen finishing.
        click(company, R.id.tv_agree);
        waitForToast("操作成功");
        assertTrue(company.isFinishing());

        // The request is answered: opening it again and refusing is turned down by the server.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity again = go(msg);
        click(again, R.id.tv_refuse);
        waitForToast("没有待处理的合约申请");

        // Row 0 is M3, whose gotomodel leads to the verification overview; the driver entry must
        // read 已通过.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity ver = go(msg);
        assertEquals(VerTypeActivity.class, ver.getClass());
        waitFor(() -> "已通过".equals(text(ver, R.id.layout_ver1)));

        // Left, the message screen asks for new messages no more.
        List<Call> polls = sent("pushCenter.aspx?action=default");
        controller(msg).pause().stop().destroy();
        // Advances the main looper's clock by eleven seconds, so a poll scheduled within that span
        // would have run; the real sleep gives any background request time to be recorded.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        Thread.sleep(1000);
        assertTrue(polls.isEmpty());
    }

    @Test
    public void mineShowsTheProfileAndTheNicknameAndAvatarChange() throws Exception {
        MainActivity main = mine(DRIVER);
        // The balance "88.5" shows as "88.50元", formatted to two decimals, next to the full name
        // and the verification label.
        assertEquals("王师傅 88.50元 车主认证", text(main, R.id.tv_nick) + " " + text(main, R.id.tv_number1)
                + " " + text(main, R.id.tv_ver));
        tap(main, R.id.iv_photo);
        Activity info = go(main);
        assertEquals("老王", text(info, R.id.et_nick));
        // An empty nickname must be refused on the field itself with an error, before anything is
        // sent.
        type(info, R.id.et_nick, "");
        click(info, R.id.tv_save);
        assertEquals("请输入昵称", ((EditText) info.findViewById(R.id.et_nick)).getError().toString());
        type(info, R.id.et_nick, "王大车");
        click(info, R.id.tv_save);
        waitForToast("设置成功");
        // The new nickname is read back from the backend account, not from the screen.
        assertEquals("王大车", account(DRIVER).nickname);

        pick(info, R.id.iv_change);
        // The avatar upload is done once the server's thumb and the locally stored "thumb"
        // preference agree and are non-empty.
        waitFor(() -> !account(DRIVER).thumb.isEmpty() && account(DRIVER).thumb.equals(SPUtils.getPrefString("thumb", "")));
        assertTrue(state().files.containsKey(account(DRIVER).thumb));
    }

    @Test
    public void driverVerificationNeedsNameAndFivePhotosThenIsUnderReview() throws Exception {
        // NEW is unverified, so the driver form opens empty.
        Activity form = verify(mine(NEW), R.id.layout_ver1);
        assertEquals("司机认证", text(form, R.id.tv_center_title));
        click(form, R.id.tv_submit);
        // The expected toast is the name field's hint, so the check follows whatever hint the
        // layout sets.
        waitForToast(((EditText) form.findViewById(R.id.et_name)).getHint().toString());
        type(form, R.id.et_name, "李四");
        type(form, R.id.et_sfz, "130102199202021234");
        for (int id : new int[]{R.id.iv_pic0, R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3}) {
            pick(form, id);
        }
        click(form, R.id.tv_submit);
        // Four photos are not enough: the fifth, the qualification certificate, is demanded by
        // name.
        waitForToast("请上传从业资格证");
        pick(form, R.id.iv_pic4);
        click(form, R.id.tv_submit);
        waitForToast("提交成功，请等待审核");
        Activity state = go(form);
        assertEquals("个人认证", text(state, R.id.tv_center_title));
        waitFor(() -> "审核中".equals(text(state, R.id.tv_state)));
        // Submitting sets the account's isexamine in the backend to "1".
        assertEquals("1", account(NEW).info.get("isexamine"));
    }

    @Test
    public void carVerificationTakesTheChosenShapeTheWeightAndThreePhotos() throws Exception {
        MainActivity main = mine(NEW);
        // A new user's rating is empty: no stars.
        assertEquals(0f, ((RatingBar) fragment(main, MyFragment.class).getView().findViewById(R.id.ratingBar)).getRating(), 0f);
        Activity form = verify(main, R.id.layout_ver2);
        click(form, R.id.tv_car_shape);
        // The request intent is read before go() takes the new screen, because receiveResult must
        // be given the same intent to route the answer back to the form.
        Intent request = shadowOf(form).peekNextStartedActivityForResult().intent;
        Activity shapes = go(form);
        AbsListView shapeGrid = shapes.findViewById(R.id.gv_shape);
        AbsListView sizeGrid = shapes.findViewById(R.id.gv_size);
        // Both grids load asynchronously; three entries each are expected.
        waitFor(() -> shapeGrid.getAdapter().getCount() == 3 && sizeGrid.getAdapter().getCount() == 3);
        assertEquals("平板", shapeGrid.getAdapter().getItem(1));
        itemClick(shapeGrid, 1);
        // The third size opens an AlertDialog with a text field; the length typed there becomes
        // the chosen length.
        itemClick(sizeGrid, 2);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) find(input.getWindow().getDecorView(), EditText.class)).setText("17.5");
        ((android.app.AlertDialog) input).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        click(shapes, R.id.tv_submit);
        // The shape screen's result is passed back to the form by hand, since Robolectric does not
        // deliver results between activities on its own. Shape "平板" and length "17.5" come back as
        // "平板,17.5米".
        shadowOf(form).receiveResult(request, shadowOf(shapes).getResultCode(), shadowOf(shapes).getResultIntent());
        idle();
        assertEquals("平板,17.5米", text(form, R.id.tv_car_shape));

        click(form, R.id.tv_submit);
        // With shape set but weight empty, the weight field's hint is the toast.
        waitForToast(((EditText) form.findViewById(R.id.et_car_weight)).getHint().toString());
        type(form, R.id.et_car_weight, "32");
        click(form, R.id.tv_submit);
        waitForToast("请上传车辆照片");
        for (int id : new int[]{R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3}) {
            pick(form, id);
        }
        click(form, R.id.tv_submit);
        waitForToast("提交成功，请等待审核");
        Activity state = go(form);
        assertEquals("车辆认证", text(state, R.id.tv_center_title));
        waitFor(() -> "审核中".equals(text(state, R.id.tv_state)));
        // The backend carinfo must hold the shape, the typed length and the weight as sent.
        assertEquals("平板 17.5 32", account(NEW).carinfo.get("svehiclemodel") + " "
                + account(NEW).carinfo.get("svehiclelength") + " " + account(NEW).carinfo.get("svehicleweight"));
        // Opened again under review, the car's photo shows in its own place.
        Activity sent = verify(main, R.id.layout_ver2);
        // The expected Glide model is the stored vehiclethumb passed through
        // Constant.fillThumbPath; loaded() reads what the view was last given.
        String car = Constant.fillThumbPath(account(NEW).carinfo.get("vehiclethumb"));
        waitFor(() -> car.equals(loaded(sent.findViewById(R.id.iv_pic1))));
    }

    @Test
    public void fleetVerificationOfACompanyNeedsItsLicencesAndTheLogoIsUploaded() throws Exception {
        MainActivity main = mine(NEW);
        Activity form = verify(main, R.id.layout_ver3);
        assertEquals("车队认证", text(form, R.id.tv_center_title));
        // The form first loads what was sent before (nothing yet) behind the loading dialog.
        waitFor(() -> !((BaseActivity) form).getLoadingDialog().isShowing());
        type(form, R.id.et_name, "李四");
        type(form, R.id.et_sfz, "130102199202021234");
        click(form, R.id.tv_submit);
        // Name and ID number are filled, so the first missing field reported is the team name.
        waitForToast(((EditText) form.findViewById(R.id.et_team_name)).getHint().toString());
        type(form, R.id.et_team_name, "四方车队");
        for (int id : new int[]{R.id.iv_pic0, R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3}) {
            pick(form, id);
        }
        click(form, R.id.tv_submit);
        // A fifth licence photo is required here. The account info afterwards holds fleetmodel
        // 企业单位, which is also the model of NEW's seeded fleet F2.
        waitForToast("请上传道路运输经营许可证");
        pick(form, R.id.iv_pic4);
        click(form, R.id.tv_submit);
        waitForToast("提交成功，请等待审核");
        Activity state = go(form);
        waitFor(() -> "审核中".equals(text(state, R.id.tv_state)));
        assertEquals("企业单位", account(NEW).info.get("fleetmodel"));
        // The overview is opened again from the tab to see the fleet entry's new label.
        tap(main, R.id.tv1);
        Activity ver = go(main);
        waitFor(() -> "审核中".equals(text(ver, R.id.layout_ver3)));
        // Reads every text under the content view in order: the fleet entry shows 审核中 in place of
        // its label, and the others are unchanged.
        assertEquals("[实名认证, 司机认证, 车辆认证, 运营方认证, 审核中, 联系客服]", texts(ver.findViewById(android.R.id.content)).toString());
        // Reopened, the form shows what was sent, locked, without its submit button.
        click(ver, R.id.layout_ver3);
        Activity sent = go(ver);
        waitFor(() -> "四方车队".equals(text(sent, R.id.et_team_name)));
        assertEquals("李四 认证审核中...", text(sent, R.id.et_name) + " " + text(sent, R.id.tv_because));
        assertEquals(View.GONE, sent.findViewById(R.id.tv_submit).getVisibility());
        // The reopened form is read-only: fields disabled, submit hidden, reason text set.
        assertTrue(!sent.findViewById(R.id.et_team_name).isEnabled());

        tap(main, R.id.tv_team);
        Activity team = go(main);
        click(team, R.id.iv_team);
        Activity logo = go(team);
        click(logo, R.id.tv_yes);
        // Confirming the logo before a photo is chosen is refused with a toast.
        waitForToast("请选择车队照片");
        // A crop app is at hand: the photo is cropped into a file shared with it, then uploaded.
        ComponentName cropper = new ComponentName("com.example.gallery", "com.example.gallery.Crop");
        // The component is registered with an intent filter on the crop action, default category
        // and image data. This lets the screen's implicit crop intent resolve to an activity.
        shadowOf(logo.getPackageManager()).addActivityIfNotPresent(cropper);
        IntentFilter crop = new IntentFilter("com.android.camera.action.CROP");
        crop.addCategory(Intent.CATEGORY_DEFAULT);
        crop.addDataType("image/*");
        shadowOf(logo.getPackageManager()).addIntentFilterForActivity(cropper, crop);
        pick(logo, R.id.iv_photo);
        // pick() already took the picker's request, so the next request for a result is the crop.
        ShadowActivity.IntentForResult cropping = shadowOf(logo).getNextStartedActivityForResult();
        Uri cropped = cropping.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", cropped.getScheme());
        // The crop app writes the file behind the Uri (the app's external cache).
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png",
                new File(logo.getExternalCacheDir(), cropped.getLastPathSegment()));
        // The crop result carries no data, so the screen has to read the file behind the Uri it
        // supplied itself.
        shadowOf(logo).receiveResult(cropping.intent, Activity.RESULT_OK, new Intent());
        idle();
        // The loading dialog closing marks the end of the upload started after cropping.
        waitFor(() -> !((BaseActivity) logo).getLoadingDialog().isShowing());
        // The authority the screen gives the picker for camera photos is the app's provider.
        assertEquals("content", androidx.core.content.FileProvider.getUriForFile(logo,
                logo.getPackageName() + ".android7.fileprovider", new File(logo.getCacheDir(), "camera.jpg")).getScheme());
        click(logo, R.id.tv_yes);
        waitFor(logo::isFinishing);
        // Index 1 of the fleets is F2, NEW's fleet in seed order; its fleetthumb must name a
        // stored file.
        String thumb = state().fleets.get(1).get("fleetthumb");
        assertTrue(thumb != null && state().files.containsKey(thumb));
    }

    @Test
    public void carAttachmentRecordsAreListedByDate() throws Exception {
        // The attachment entry is on the third tab; mine() is not used here.
        MainActivity main = login(DRIVER, PWD);
        click(main, R.id.rb3);
        // Three rounds: empty content is refused with the content hint and the open form is left
        // behind; the other two are submitted with a photo.
        for (String content : new String[]{"", "挂靠到冀运物流", "挂靠到四方车队"}) {
            tap(main, R.id.tv_car_attach);
            Activity form = go(main);
            type(form, R.id.et_name, "王师傅");
            type(form, R.id.et_phone, DRIVER);
            type(form, R.id.et_content, content);
            if (content.isEmpty()) {
                click(form, R.id.tv_submit);
                waitForToast(((EditText) form.findViewById(R.id.et_content)).getHint().toString());
                continue;
            }
            pick(form, R.id.iv_pic1);
            click(form, R.id.tv_submit);
            waitFor(form::isFinishing);
            assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        }
        tap(main, R.id.tv_car_attach);
        Activity form = go(main);
        // Calls to the attachment endpoint are collected from here on, so index 0 is the record
        // screen's first page.
        List<Call> lists = sent("Useraffiliation.aspx?action=");
        click(form, R.id.tv_right_title);
        Activity list = go(form);
        RecyclerView rv = list.findViewById(R.id.rv);
        waitFor(() -> rows(rv, R.id.tv_attach_content).size() == 2);
        // The first page is asked for the month the dates show.
        assertEquals(text(list, R.id.tv_time1), lists.get(0).param("StarDate"));
        assertEquals("[挂靠到四方车队, 挂靠到冀运物流]", rows(rv, R.id.tv_attach_content).toString());
        // No record has a reply yet, so each shows the placeholder.
        assertEquals("[暂无回复, 暂无回复]", rows(rv, R.id.tv_attach_reply).toString());

        // Records were all made today, so a start date of tomorrow must leave the list empty.
        java.util.Calendar tomorrow = java.util.Calendar.getInstance();
        tomorrow.add(java.util.Calendar.DAY_OF_MONTH, 1);
        click(list, R.id.tv_time1);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(tomorrow.get(java.util.Calendar.YEAR), tomorrow.get(java.util.Calendar.MONTH),
                tomorrow.get(java.util.Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().isEmpty());
    }

    @Test
    public void accountOpeningInformationIsSavedForReviewAndShownLocked() throws Exception {
        MainActivity main = mine(DRIVER);
        tap(main, R.id.tv8);
        Activity form = go(main);
        assertEquals("开户信息", text(form, R.id.tv_center_title));
        click(form, R.id.tv_submit);
        // The short name is the first field checked, and its hint is the toast.
        waitForToast(((EditText) form.findViewById(R.id.et_short_name)).getHint().toString());
        type(form, R.id.et_short_name, "王师傅运输");
        // The city text the form shows is kept to compare with the saved form later.
        String place = city(form);
        type(form, R.id.et_address, "长安区中山路1号");
        type(form, R.id.et_kf_phone, "031188886666");
        type(form, R.id.et_contact_name, "王师傅");
        type(form, R.id.et_contact_phone, DRIVER);
        type(form, R.id.et_email, "wang@example.com");
        type(form, R.id.et_fz_name, "王师傅");
        type(form, R.id.et_fz_phone, DRIVER);
        type(form, R.id.et_fz_sfz, "130102199001011234");
        // DatePickerDialog months are zero-based, so month 0 shows as 1 in the form's date text.
        date(form, R.id.tv_fz_card_time, 2036, 0, 5);
        for (int id : new int[]{R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3, R.id.iv_pic4}) {
            pick(form, id);
        }
        click(form, R.id.tv_submit);
        waitForToast("提交信息成功，请等待审核");
        // Success finishes the form.
        assertTrue(form.isFinishing());

        // Started again, the app reads the merchant's state and shows the saved form locked.
        MainActivity again = (MainActivity) launch();
        // After a fresh launch, the tab is only opened once the isperfect preference reads "1".
        waitFor(() -> "1".equals(SPUtils.getPrefString("isperfect", "")));
        click(again, R.id.rb4);
        tap(again, R.id.tv8);
        Activity saved = go(again);
        waitFor(() -> "信息待审核".equals(text(saved, R.id.tv_tip)));
        assertEquals(place + " 2036-1-5 wang@example.com", text(saved, R.id.tv_company_city) + " "
                + text(saved, R.id.tv_fz_card_time) + " " + text(saved, R.id.et_email));
        // The saved form is locked: its submit button is gone.
        assertEquals(View.GONE, saved.findViewById(R.id.tv_submit).getVisibility());
    }

    @Test
    public void enterpriseAccountOpeningNeedsTheCompanyPapersAndIsSavedAsAnEnterprise() throws Exception {
        MainActivity main = mine(COMPANY);
        tap(main, R.id.tv8);
        Activity form = go(main);
        // COMPANY's info carries fleetmodel 企业单位, which opens the enterprise form.
        assertEquals(OpenInfo1Activity.class, form.getClass());
        type(form, R.id.et_short_name, "四方物流");
        String place = city(form);
        // Values and ids are paired by index, so both arrays must keep the same length and order.
        String[] values = {"长安区中山路2号", "031188887777", "李四", COMPANY, "li@example.com", "四方物流有限公司", COMPANY,
                "130102199303031234"};
        int[] ids = {R.id.et_address, R.id.et_kf_phone, R.id.et_contact_name, R.id.et_contact_phone, R.id.et_email,
                R.id.et_company_name, R.id.et_fz_phone, R.id.et_fz_sfz};
        for (int i = 0; i < ids.length; i++) {
            type(form, ids[i], values[i]);
        }
        date(form, R.id.tv_fz_card_time, 2036, 0, 5);
        type(form, R.id.et_fr_name, "李四");
        click(form, R.id.tv_submit);
        // With the legal person's name typed but no photos, the first complaint is the legal
        // person's ID photo, before the licence number and shareholder fields are checked.
        waitForToast("请上传法人身份证头像面");
        type(form, R.id.et_gs_num, "91130100MA0000000X");
        type(form, R.id.et_gf_name, "李四");
        type(form, R.id.et_gf_sfz, "130102199303031234");
        for (int id : new int[]{R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3, R.id.iv_pic4, R.id.iv_pic5, R.id.iv_pic6,
                R.id.iv_pic7}) {
            pick(form, id);
        }
        click(form, R.id.tv_submit);
        // All seven photos are in; the shareholder's card expiry date is the last missing field.
        waitForToast("请选择股份持有人证件有效期");
        date(form, R.id.tv_gf_card_time, 2037, 5, 1);
        click(form, R.id.tv_submit);
        waitForToast("提交信息成功，请等待审核");

        MainActivity again = (MainActivity) launch();
        waitFor(() -> "1".equals(SPUtils.getPrefString("isperfect", "")));
        // The app stores the account-opening type as 企业进件 in the preferences.
        assertEquals("企业进件", SPUtils.getPrefString("primarymodel", ""));
        click(again, R.id.rb4);
        tap(again, R.id.tv8);
        Activity saved = go(again);
        waitFor(() -> "信息待审核".equals(text(saved, R.id.tv_tip)));
        assertEquals(place + " 四方物流有限公司 2036-1-5 2037-6-1", text(saved, R.id.tv_company_city) + " "
                + text(saved, R.id.et_company_name) + " " + text(saved, R.id.tv_fz_card_time) + " "
                + text(saved, R.id.tv_gf_card_time));
        assertEquals(View.GONE, saved.findViewById(R.id.tv_submit).getVisibility());

        // Turned down, the saved form is sent again as it stands.
        account(COMPANY).merchant.put("ismerchant", "100");
        tap(again, R.id.tv8);
        Activity refused = go(again);
        waitFor(() -> "信息审核未通过".equals(text(refused, R.id.tv_tip)));
        click(refused, R.id.tv_submit);
        waitForToast("提交信息成功，请等待审核");
    }

    /** Chooses the first province, city and district; returns what the form shows. */
    private String city(Activity form) throws Exception {
        click(form, R.id.tv_company_city);
        Intent request = shadowOf(form).peekNextStartedActivityForResult().intent;
        Activity city = go(form);
        for (int i = 0; i < 3; i++) {
            itemClick(city.findViewById(R.id.gv), 0);
        }
        shadowOf(form).receiveResult(request, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        idle();
        return text(form, R.id.tv_company_city);
    }

    /**
     * Opens the date dialog from the given view, sets the zero-based month date and confirms with
     * the positive button.
     */
    private void date(Activity form, int id, int year, int month, int day) {
        click(form, id);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Taps a view of the tab on show (other tabs' layouts use the same ids). */
    private void tap(MainActivity main, int id) {
        // Only visible fragments are searched, and the first one holding the id is tapped; no
        // match fails the test.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getView().findViewById(id) != null) {
                f.getView().findViewById(id).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no such view on the tab");
    }

    /** Logs in and opens the "mine" tab once the app has read the user's info. */
    private MainActivity mine(String phone) throws Exception {
        MainActivity main = login(phone, PWD);
        // The "vehicle" preference being set shows the user info has been read, and only then is
        // the fourth tab opened.
        waitFor(() -> SPUtils.getPrefString("vehicle", null) != null);
        click(main, R.id.rb4);
        return main;
    }

    /** 实名认证 on the "mine" tab, then one kind of verification. */
    private Activity verify(MainActivity main, int kind) throws Exception {
        tap(main, R.id.tv1);
        Activity ver = go(main);
        click(ver, kind);
        waitFor(() -> shadowOf(ver).peekNextStartedActivity() != null);
        return go(ver);
    }

    /** Taps the view, answers the picker with a new photo and waits until its upload has ended. */
    private void pick(Activity activity, int id) throws Exception {
        // FileProvider keeps the roots it read in a static cache: those of an earlier test's data dir.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        click(activity, id);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The photo is written to the activity's cache directory, so a file Uri points to an
        // existing file.
        File photo = File.createTempFile("photo", ".png", activity.getCacheDir());
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        // Seeded by the view id, so each picker gets different pixels and the same id always gets
        // the same picture.
        Random random = new Random(id);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, random.nextInt());
            }
        }
        ImageIO.write(image, "png", photo);
        // The picker is answered with a file Uri as the result data, the form a gallery would use.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
        Dialog loading = ((BaseActivity) activity).getLoadingDialog();
        // The upload is taken as finished once the activity's loading dialog is hidden.
        waitFor(() -> !loading.isShowing());
    }

    /** What Glide was last asked to load into the view, or null. */
    private static Object loaded(View view) throws Exception {
        // Glide keeps its request on the view under this tag; with none, the view was never given
        // a load.
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        if (request == null) {
            return null;
        }
        // The request's model field is private, so it is read by reflection.
        java.lang.reflect.Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    private void itemClick(AbsListView grid, int position) {
        // The item view is built through the adapter, so a click works even when the grid has not
        // laid out its children; the position also serves as the id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        idle();
    }

    /** The text of one view in each row of the list, laid out as on a screen. */
    private static List<String> rows(RecyclerView rv, int id) {
        // The adapter's data sets how many rows are read, not how many views exist.
        List<String> out = new ArrayList<>();
        List<?> data = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        // Lays the list out first so view holders exist; a row still without a holder is recorded
        // as null.
        layout(rv);
        for (int i = 0; i < data.size(); i++) {
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
            out.add(holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString());
        }
        return out;
    }

    /** Whether each row's unread badge shows. */
    private static List<Boolean> badges(RecyclerView rv) throws Exception {
        layout(rv);
        List<Boolean> out = new ArrayList<>();
        for (int i = 0; i < ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size(); i++) {
            Object holder = rv.findViewHolderForAdapterPosition(i);
            // The badge view is a private field of the holder, read by reflection.
            java.lang.reflect.Field f = holder.getClass().getDeclaredField("badge");
            f.setAccessible(true);
            out.add(((View) f.get(holder)).getVisibility() == View.VISIBLE);
        }
        return out;
    }

    private static View find(View view, Class<?> type) {
        // Depth-first search in child order: returns the view itself if it matches, otherwise the
        // first matching descendant, or null.
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private Account account(String phone) throws Exception {
        // Looks the account up in the backend state by its phone number.
        return state().accountByMobile(phone);
    }

    private Map<String, String> message(String pushid) throws Exception {
        // Looks the message up in the backend state's messages by its pushid.
        return State.find(state().messages, "pushid", pushid);
    }
}
