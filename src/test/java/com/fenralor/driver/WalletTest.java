/*
 * Robolectric tests of topping up the wallet and listing its transactions, plus drawer navigation
 * that SupportFeedbackTest also uses. A top-up types an amount and follows the payment
 * WebViewActivity. The test then plays the browser's part: it fetches the page the WebView loaded
 * and hands that page's link to the screen's WebViewClient. Finally it passes the payment screen's
 * result back to the wallet by hand. The test has to do this because Robolectric neither loads web
 * pages nor delivers results between activities on its own. The balance and the lists fill in
 * asynchronously, so checks go through waitUntil and pass.
 */
package com.fenralor.driver;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fenralor.driver.activity.HomeActivity;
import com.fenralor.driver.activity.TransactionActivity;
import com.fenralor.driver.activity.WalletActivity;
import com.fenralor.driver.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backendstub.WalletApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends AppTest {

    @Test
    public void paidTopUpIsCreditedAndListedInTransactions() throws IOException {
        loggedInDriver(1);
        WalletActivity wallet = openWallet();
        WebViewActivity payment = startTopUp(wallet, "150.5");
        // The payment is marked paid on the backend before the page link is followed, and the
        // payment screen then finishes with RESULT_OK.
        WalletApi.markPaid(backend, paymentId(payment));
        followPageLink(payment);
        assertEquals(Activity.RESULT_OK, shadowOf(payment).getResultCode());
        returnResult(wallet, payment);
        // The amount 150.5 is shown with the peso sign and two decimals, as ₱ 150.50.
        waitUntil(() -> text(wallet, R.id.tv_current_balance_wallet).equals("₱ 150.50"));

        wallet.findViewById(R.id.tv_view_transaction_wallet).performClick();
        TransactionActivity transactions = follow(TransactionActivity.class);
        assertEquals("₱ 150.50", text(transactions, R.id.tv_current_balance_wallet));
        RecyclerView list = transactions.findViewById(R.id.rv_main_transactions);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        View row = row(list, 0);
        assertEquals("Money added to wallet", text(row, R.id.tv_main_payment_transaction_detail));
        assertEquals("₱ 150.50", text(row, R.id.tv_main_payment_transaction_amount));
    }

    @Test
    public void unpaidOrAbandonedPaymentShowsFailureAndCreditsNothing() throws IOException {
        loggedInDriver(1);
        WalletActivity wallet = openWallet();
        String failed = wallet.getString(R.string.payment_transaction_fail);

        // Without markPaid, following the page's link still finishes the payment screen, but with
        // a failure.
        WebViewActivity payment = startTopUp(wallet, "80");
        followPageLink(payment);
        assertTrue(payment.isFinishing());
        returnResult(wallet, payment);
        assertTrue(shows(wallet, failed));
        // The failure message is transient: four seconds later it has gone.
        pass(Duration.ofSeconds(4));
        assertFalse(shows(wallet, failed));

        payment = startTopUp(wallet, "80");
        // Leaving through the toolbar back arrow counts as a failed payment too.
        payment.findViewById(R.id.iv_toolbar_back).performClick();
        assertTrue(payment.isFinishing());
        returnResult(wallet, payment);
        assertTrue(shows(wallet, failed));
        // After both failures the balance is still the zero the wallet opened with.
        assertEquals("₱ 0.00", text(wallet, R.id.tv_current_balance_wallet));

        wallet.findViewById(R.id.tv_view_transaction_wallet).performClick();
        TransactionActivity transactions = follow(TransactionActivity.class);
        waitUntil(() -> transactions.findViewById(R.id.ll_noData).isShown());
        // Unlike the feedback screen, the empty transactions screen keeps an adapter, with zero
        // items.
        assertEquals(0, ((RecyclerView) transactions.findViewById(R.id.rv_main_transactions))
                .getAdapter().getItemCount());
    }

    @Test
    public void zeroAmountIsRefused() {
        loggedInDriver(1);
        WalletActivity wallet = openWallet();
        EditText amount = wallet.findViewById(R.id.edt_amount_wallet);
        type(amount, "0.00");
        wallet.findViewById(R.id.rl_add_money_wallet).performClick();
        // String.valueOf turns a missing error into the text null, so the check fails instead of
        // throwing.
        assertEquals(wallet.getString(R.string.invalid_amount), String.valueOf(amount.getError()));
        pass(Duration.ofSeconds(1));
        // No activity was started, so a refused amount never reaches the payment screen.
        assertEquals(null, nextStarted());

        amount.setText("");
        // Both the text and the error are cleared, so the second check cannot pass on the error
        // left from the first.
        amount.setError(null);
        type(amount, ".");
        wallet.findViewById(R.id.rl_add_money_wallet).performClick();
        assertEquals(wallet.getString(R.string.invalid_amount), String.valueOf(amount.getError()));
        assertEquals(null, nextStarted());
    }

    /** Opens the wallet from the home drawer and waits for its first balance. */
    private WalletActivity openWallet() {
        WalletActivity wallet = openFromDrawer(R.id.ll_nav_wallet, WalletActivity.class);
        pass(Duration.ofMillis(500));
        // A newly logged-in driver starts at ₱ 0.00, which also shows that the first balance
        // request has been answered.
        waitUntil(() -> text(wallet, R.id.tv_current_balance_wallet).equals("₱ 0.00"));
        return wallet;
    }

    /** Home, then its drawer, then the drawer item, as the driver would. */
    static <T extends Activity> T openFromDrawer(int item, Class<T> screen) {
        HomeActivity home = launch(HomeActivity.class);
        home.findViewById(R.id.iv_toolbar_option).performClick();
        // The drawer is given time to open before its item is clicked.
        pass(Duration.ofMillis(300));
        home.findViewById(item).performClick();
        return follow(screen);
    }

    /** Types the amount and asks for a top-up; returns the payment screen it opens. */
    private static WebViewActivity startTopUp(WalletActivity wallet, String amount) {
        type(wallet.findViewById(R.id.edt_amount_wallet), amount);
        wallet.findViewById(R.id.rl_add_money_wallet).performClick();
        return follow(WebViewActivity.class);
    }

    private static int paymentId(WebViewActivity payment) {
        String page = shadowOf((android.webkit.WebView) payment.findViewById(R.id.webView_payment)).getLastLoadedUrl();
        // The payment id is the payment_id query parameter of the URL loaded in the payment
        // WebView. Integer.parseInt throws if that parameter is absent.
        return Integer.parseInt(Uri.parse(page).getQueryParameter("payment_id"));
    }

    /**
     * The host's part (Robolectric's WebView loads no pages): fetches the page the payment screen
     * loaded and hands its WebViewClient the link the page leads to, as a browser would.
     */
    private static void followPageLink(WebViewActivity payment) throws IOException {
        ShadowWebView view = shadowOf((android.webkit.WebView) payment.findViewById(R.id.webView_payment));
        String page;
        // The URL is fetched with a real connection, so the backend must answer at the address the
        // app loaded.
        try (InputStream in = new URL(view.getLastLoadedUrl()).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Only the first double-quoted href counts, and assertTrue fails the test when the page
        // has none.
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
        assertTrue(link.find());
        view.getWebViewClient().shouldOverrideUrlLoading(payment.findViewById(R.id.webView_payment), link.group(1));
    }

    /** Hands the finished payment screen's result back to the wallet, as Android would. */
    private static void returnResult(WalletActivity wallet, WebViewActivity payment) {
        // The payment screen's own intent stands in as the request, paired with the result code
        // and data it finished with. Half a second then lets the wallet handle the result.
        shadowOf(wallet).receiveResult(payment.getIntent(), shadowOf(payment).getResultCode(),
                shadowOf(payment).getResultIntent());
        pass(Duration.ofMillis(500));
    }

    /** Types the text one key at a time, so the field's input filter sees each edit. */
    private static void type(EditText field, String text) {
        for (char c : text.toCharArray()) {
            // Characters are appended to the text already there, so callers clear the field first,
            // as zeroAmountIsRefused does.
            field.getText().append(c);
        }
    }
}
