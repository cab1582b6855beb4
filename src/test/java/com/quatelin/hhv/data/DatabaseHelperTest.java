/*
 * Checks DatabaseHelper through the app's store reached by AppTest's data(): saving an object
 * whose tripId is already stored replaces that row instead of adding one, and a payment result
 * read back sees payments added later to its stored transaction. Both tests build HhvPaymentResult
 * objects with result(), and AppTest's resetApp() empties the store afterwards.
 */
package com.quatelin.hhv.data;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.quatelin.hhv.AppTest;
import com.quatelin.hhv.data.local.DatabaseHelper;
import com.quatelin.paymodels.GsonProvider;
import com.quatelin.paymodels.models.hhv.HhvPayment;
import com.quatelin.paymodels.models.hhv.HhvPaymentResult;
import com.quatelin.paymodels.models.hhv.HhvTransaction;

import org.junit.Test;

public class DatabaseHelperTest extends AppTest {

    @Test
    public void saveOrUpdateReplacesTheRowOfTheSameKey() {
        DatabaseHelper db = data().getDatabaseHelper();
        db.saveOrUpdate(result(7, "PAYMENT_PENDING"));
        db.saveOrUpdate(result(8, "PAYMENT_PENDING"));
        // The third save reuses tripId 7, so the count stays at 2 only if row 7 is overwritten,
        // and its status then reads PAYMENT_COMPLETE while row 8 keeps PAYMENT_PENDING.
        db.saveOrUpdate(result(7, "PAYMENT_COMPLETE"));
        assertEquals(2, db.count(HhvPaymentResult.class));
        assertEquals("PAYMENT_COMPLETE", db.findObject(HhvPaymentResult.class, "tripId", 7).getPaymentStatus());
        assertEquals("PAYMENT_PENDING", db.findObject(HhvPaymentResult.class, "tripId", 8).getPaymentStatus());
    }

    @Test
    public void resultReadsItsTransactionsCurrentPayments() {
        DatabaseHelper db = data().getDatabaseHelper();
        HhvTransaction transaction = new HhvTransaction();
        transaction.tripId = 7;
        HhvPaymentResult result = result(7, "PAYMENT_PENDING");
        result.setHhvTransaction(transaction);
        db.saveOrUpdate(result);

        // The transaction is read back from the store and changed there, not through result, so
        // the later assertion shows the stored result points to the stored transaction rather than
        // holding its own copy.
        HhvTransaction stored = db.findObject(HhvTransaction.class, "tripId", 7);
        HhvPayment cash = new HhvPayment();
        cash.id = 1;
        cash.fareMedia = "CashFare";
        cash.amount = 325;
        stored.mHhvPayments.add(cash);
        db.saveOrUpdate(stored);

        // Goes through Gson so the check reads the serialised field names hhvTransaction and
        // mHhvPayments; one payment of 325 means the cash payment added after the result was saved
        // is visible.
        JsonArray payments = GsonProvider.getGson().toJsonTree(db.findObject(HhvPaymentResult.class, "tripId", 7))
                .getAsJsonObject().getAsJsonObject("hhvTransaction").getAsJsonArray("mHhvPayments");
        assertEquals(1, payments.size());
        assertEquals(325, payments.get(0).getAsJsonObject().get("amount").getAsInt());
    }

    private static HhvPaymentResult result(int tripId, String status) {
        HhvPaymentResult result = new HhvPaymentResult(tripId);
        result.setPaymentStatus(status);
        return result;
    }
}
