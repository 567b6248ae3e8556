/*
 * Checks the credit history screen reached from CreditActivity. Four daily credit rows are given
 * to the account, a date range is picked with the two date labels, and the list, the total and the
 * sort order must follow the range. With 2025-03-02 to 2025-03-04 picked, only the 5-credit and
 * 3-credit days fall inside. So the total reads 8 and the list holds two rows. Tapping the title
 * bar's right text flips useCountDESC to false, which puts the 3-credit day first.
 */
package com.solravo.phonefilm.ui.mine.credit;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.solravo.phonefilm.MainTestBase;
import com.solravo.stub.server.FakeServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CreditHistoryActivityTest extends MainTestBase {

    @Test
    public void pickedDaysShowTheirRowsAndTotal() {
        FakeServer.Account account = signIn();
        // Each row is a date and a credit count: 9, 5, 3 and 4 credits on March 1, 2, 4 and 6.
        for (String[] row : new String[][]{{"2025-03-01", "9"}, {"2025-03-02", "5"}, {"2025-03-04", "3"}, {"2025-03-06", "4"}}) {
            account.credits.add(row);
        }
        CreditActivity credits = start(CreditActivity.class);
        click(credits.tvCreditStatistics);
        CreditHistoryActivity history = next(CreditHistoryActivity.class);
        // Waits for the first list request, so the picks below change an already loaded screen.
        await(() -> server.lastRequest("api/credit/list_user_credits") != null);
        // DatePickerDialog months are zero-based, so 2 is March; the range runs from 2025-03-02 to
        // 2025-03-04.
        pick(history.tvStartTime, 2025, 2, 2);
        pick(history.tvEndTime, 2025, 2, 4);
        await(() -> server.lastRequest("api/credit/list_user_credits").json().get("end").getAsString().startsWith("2025-03-04"));
        // 5 + 3 = 8; March 1 and March 6 lie outside the range.
        await(() -> history.tvSum.getText().toString().equals("8"));
        assertEquals(2, history.recyclerView.getAdapter().getItemCount());
        // Row 1 holding the 3-credit day puts the 5-credit day first, so the list starts out with
        // the most credits first.
        TextView day = row(history.recyclerView, 1, com.solravo.phonefilm.R.id.tv_credit_history_date);
        TextView num = row(history.recyclerView, 1, com.solravo.phonefilm.R.id.tv_credit_history_num);
        assertEquals("2025-03-04 3", day.getText() + " " + num.getText());
        assertEquals("2025-03-02", history.tvStartTime.getText().toString());
        // the title's right text turns the order round: the fewest credits first
        click(history.findViewById(com.solravo.phonefilm.R.id.title_bar_right_text_view));
        await(() -> !server.lastRequest("api/credit/list_user_credits").json().get("useCountDESC").getAsBoolean());
        await(() -> "2025-03-04".equals(((TextView) row(history.recyclerView, 0,
                com.solravo.phonefilm.R.id.tv_credit_history_date)).getText().toString()));
    }

    /**
     * Opens the label's date dialog, sets the date and confirms it the way a user would.
     */
    private static void pick(TextView label, int year, int month, int day) {
        click(label);
        // The latest dialog is the one this label's click opened.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the confirm posted, so the label and any request it starts are done before the
        // next step.
        idle();
    }
}
