/*
 * Covers the Business tab for a member in town 3: the nearby shop list and a shop's page with its
 * favourite toggle. It then pays with an amount of 0, which leads to the failure screen, retries
 * with 1 to reach the success screen, and rates the shop there. pay enters an amount on a payment
 * screen and waits for it to finish. Each result screen is then found through TestSupport.open
 * from the finished screen. The shop page stays alive underneath, so its comment count can be
 * watched after the rating.
 */
package com.dalrevex.app.ui.shop;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrevex.app.R;
import com.dalrevex.app.TestSupport;
import com.dalrevex.app.ui.MainActivity;
import com.dalrevex.app.ui.MainApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * K1: the Business tab's nearby shops, a shop's page and favourite, paying with 工钱 and rating the shop.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {
    private MainApplication app;

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.grantPermissions();
        app = (MainApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * The visible fragment's RecyclerView, or null while no fragment is visible.
     */
    private static RecyclerView shops(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Waits for the balance line before typing, then submits. It returns the same screen once
     * finishing, so the caller can find the screen it started.
     */
    private static ShopPayActivity pay(ShopPayActivity pay, String amount) {
        TestSupport.waitFor(() -> text(pay, R.id.textPay).startsWith("当前工钱余额："));
        ((EditText) pay.findViewById(R.id.editMoney)).setText(amount);
        pay.findViewById(R.id.btnSub).performClick();
        TestSupport.waitFor(pay::isFinishing);
        return pay;
    }

    @Test
    public void nearbyShopIsFavouredPaidWithWagesAndRated() {
        app.setPreference("local.union.token", TestSupport.server().tokenFor("13800000003"));
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both keys must be stored before the Business tab is opened: STATUS after the profile
        // load and TWON_ID for town 3.
        TestSupport.waitFor(() -> "1".equals(app.getPreference("local.union.STATUS"))
                && "3".equals(app.getPreference("local.union.TWON_ID")));
        main.findViewById(R.id.lyBusiness).performClick();
        TestSupport.waitFor(() -> shops(main) != null && shops(main).getChildCount() > 0);
        View first = shops(main).getChildAt(0);
        assertEquals("西湖书店", ((TextView) first.findViewById(R.id.textTitle)).getText().toString());
        assertEquals("3.2km", ((TextView) first.findViewById(R.id.textDistance)).getText().toString());
        first.findViewById(R.id.llayoutAll).performClick();

        final ShopViewActivity shop = TestSupport.open(main, ShopViewActivity.class).get();
        TestSupport.waitFor(() -> "西湖书店".equals(text(shop, R.id.textName)));
        // The starting state decides which toast to expect: unfavouriting when it was selected,
        // favouriting otherwise.
        final boolean favoured = shop.findViewById(R.id.viewFav).isSelected();
        shop.findViewById(R.id.viewFav).performClick();
        TestSupport.waitFor(() -> shop.findViewById(R.id.viewFav).isSelected() != favoured);
        assertTrue(ShadowToast.showedToast(favoured ? "取消收藏" : "收藏成功"));
        // The comment count is kept so the rating can be detected later on this same screen.
        final String comments = text(shop, R.id.textCommentNum);

        shop.findViewById(R.id.btnPay).performClick();
        // Opens the pay screen from the shop and pays 0, then opens the failure screen that the
        // finished pay screen started.
        PayFailActivity fail = TestSupport.open(pay(TestSupport.open(shop, ShopPayActivity.class).get(), "0"), PayFailActivity.class).get();
        assertEquals("请输入正确的金额", text(fail, R.id.textDesc));
        fail.findViewById(R.id.btnSub).performClick();
        // The failure screen's button starts a new pay screen. Paying 1 leads to the success
        // screen showing that amount.
        PaySuccessActivity paid = TestSupport.open(pay(TestSupport.open(fail, ShopPayActivity.class).get(), "1"), PaySuccessActivity.class).get();
        assertEquals("1元", text(paid, R.id.textPay));

        paid.findViewById(R.id.image5).performClick();
        TestSupport.settle(50);
        ((EditText) paid.findViewById(R.id.editContent)).setText("书很全");
        paid.findViewById(R.id.btnSub).performClick();
        // Waits on the shop screen, not the success screen, until its comment count differs from
        // before.
        TestSupport.waitFor(() -> !comments.equals(text(shop, R.id.textCommentNum)));
        assertTrue(ShadowToast.showedToast("评论成功"));
        TestSupport.settle(100);
    }
}
