/*
 * Robolectric tests on a tall screen configuration that walk two journeys through the app's
 * screens with the HomeScreens helpers: open clicks a view and returns the activity it starts, and
 * waitForText and TestSupport.waitFor poll until the server's reply shows. The first test takes
 * the credit aid from payment through a claim, a donation and the income records. The second
 * submits a suggestion, then reads the finance page's note and sends a report whose pictures must
 * finish uploading first.
 */
package com.dalrevex.app.ui;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalrevex.app.R;
import com.dalrevex.app.TestSupport;
import com.dalrevex.app.base.FLActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static com.dalrevex.app.ui.HomeScreens.click;
import static com.dalrevex.app.ui.HomeScreens.home;
import static com.dalrevex.app.ui.HomeScreens.open;
import static com.dalrevex.app.ui.HomeScreens.page;
import static com.dalrevex.app.ui.HomeScreens.toast;
import static com.dalrevex.app.ui.HomeScreens.type;
import static com.dalrevex.app.ui.HomeScreens.view;
import static com.dalrevex.app.ui.HomeScreens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * H5 the town's credit aid (互助保障) and H6 suggestions and the union's finance, from the Home tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CreditJobsTest {

    @Test
    public void creditAidBuyHistoryClaimDonateAndRecords() throws Exception {
        MainActivity main = home("13800000001");
        final Activity index = open(main, view(page(main, 0), "互助保障"));
        final TextView nextYear = index.findViewById(R.id.textNext);
        // The index loads its year status from the server; waiting for 待支付 shows that the next
        // year is still unpaid before the purchase.
        TestSupport.waitFor(() -> nextYear.getText().toString().equals("待支付"));
        Activity cover = open(index, nextYear);
        Activity buy = open(cover, cover.findViewById(R.id.imageBuy));
        click(buy.findViewById(R.id.btnRegister));
        // The same index view is checked again after the register click, so the status must change
        // to 保障中 without the index being reopened.
        TestSupport.waitFor(() -> nextYear.getText().toString().equals("保障中"));

        cover = open(index, index.findViewById(R.id.textCrunent));
        Activity history = open(cover, cover.findViewById(R.id.tvHistory));
        // The year heading comes from the current calendar year, so the check holds in whichever
        // year the test runs.
        waitForText(history, Calendar.getInstance().get(Calendar.YEAR) + "年度");
        assertTrue(TestSupport.texts(history.getWindow().getDecorView()).contains("保障中"));

        waitForText(cover, "申请保障金");
        Activity claim = open(cover, cover.findViewById(R.id.imageBuy));
        click(claim.findViewById(R.id.tvDate));
        // The date field opens a dialog; its 确定 button is pressed through the latest shown
        // dialog's view tree.
        click(view(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        type(claim, R.id.editName, "骨折住院");
        type(claim, R.id.editMoney, "3000");
        type(claim, R.id.editNo, "6222000011112222");
        type(claim, R.id.edName, "张伟");
        // For an entered amount of 3000, the claim screen shows 1500.00元 before submitting, and
        // the status screen later shows the same 1500.00.
        waitForText(claim, "1500.00元");
        click(claim.findViewById(R.id.btnSub));
        waitForText(cover, "信息审核中");
        Activity status = open(cover, cover.findViewById(R.id.imageBuy));
        waitForText(status, "审核中");
        assertEquals("1500.00", ((TextView) status.findViewById(R.id.tvMoney)).getText().toString());

        Activity donate = open(index, index.findViewById(R.id.btnSub));
        // The currency is chosen on a separate list screen opened from tvType, and choosing 人民币
        // returns its value to the donation form.
        click(view(open(donate, donate.findViewById(R.id.tvType)), "人民币"));
        type(donate, R.id.editMoney, "200");
        toast("提交成功", donate.findViewById(R.id.btnSub));
        // The income records screen shows the donation as a line with its currency type and the
        // logged-in member's name.
        waitForText(open(index, index.findViewById(R.id.tvIncomeMore)), "[人民币捐助]张伟");
    }

    @Test
    public void suggestionAndAFinanceReport() throws Exception {
        MainActivity main = home("13800000001");
        Activity suggestions = open(main, page(main, 0).findViewById(R.id.btnSugges));
        waitForText(suggestions, "本栏目将优化");
        // The suggestion form is opened through the navbar's text button, so the list screen is
        // cast to FLActivity to reach getRight.
        Activity suggestion = open(suggestions, ((FLActivity) suggestions).getRight());
        type(suggestion, R.id.editContent, "建议厂区增设电动车充电桩");
        click(suggestion.findViewById(R.id.btnSub));
        waitForText(suggestion, "您的意见反馈提交成功");

        Activity finance = open(main, page(main, 1).findViewById(R.id.rlayoutFinance));
        waitForText(finance, "会费收入");
        final WebView note = open(finance, finance.findViewById(R.id.btnRightPic)).findViewById(R.id.webview);
        // The note is shown with loadData rather than loaded from a URL, so the shadow's last load
        // data is polled until it is set.
        TestSupport.waitFor(() -> shadowOf(note).getLastLoadData() != null);
        assertTrue(shadowOf(note).getLastLoadData().data.contains("工会经费收支情况每季度公开一次"));
        Activity report = open(finance, finance.findViewById(R.id.btnRightPic2));
        click(report.findViewById(R.id.textType));
        waitForText(report, "活动经费");
        click(view(report, "活动经费"));
        click(report.findViewById(R.id.imageContent));
        TestSupport.pickPicture(report);
        // The settle lets the first picture's upload come back, so that picture is ready for the
        // report.
        TestSupport.settle(1000);
        // a second picture: until its upload is back there is none to report with, not the first
        click(report.findViewById(R.id.imageContent));
        TestSupport.pickPicture(report);
        // performClick runs the handler at once, before the settle below lets the second upload
        // return, so the toast read next is the one asking for a picture.
        report.findViewById(R.id.btnSub).performClick();
        assertEquals("请添加图片", ShadowToast.getTextOfLatestToast());
        TestSupport.settle(1000);
        // After the second upload has settled, the same submit goes through and shows the success
        // toast.
        toast("上报成功，感谢您的监督", report.findViewById(R.id.btnSub));
    }
}
