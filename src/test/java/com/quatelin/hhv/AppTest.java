/*
 * Base for Robolectric tests that drive the whole app: start() launches MainActivity, connect()
 * pairs the data link, hub() injects incoming messages and sent() reads outgoing ones, while the
 * view helpers find, read and press views by id. Each helper that changes state runs the main
 * looper afterwards with idle() or idleFor(), so posted work and broadcast receivers have run
 * before the test asserts. riders() wraps rider() strings into a rider-array message whose data
 * field is itself a JSON string. resetApp() clears the statics that would otherwise carry a store,
 * component or pending message into the next test.
 */
package com.quatelin.hhv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quatelin.data.controller.RmData;
import com.quatelin.hhv.data.DataManager;
import com.quatelin.hhv.ui.base.BaseActivity;
import com.quatelin.hhv.ui.base.BaseFragment;
import com.quatelin.hhv.ui.main.MainActivity;
import com.quatelin.hhv.utils.MessageUtil;
import com.quatelin.paymodels.GsonProvider;
import com.quatelin.paymodels.models.Message;
import com.quatelin.paymodels.models.hhv.HhvPayment;
import com.quatelin.paymodels.models.hhv.HhvTransaction;
import com.quatelin.paymodels.models.hhv.Rider;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Starts the app as the launcher does and plays the hub: it broadcasts the hub's messages as
 * MESSAGE_RECEIVED and reads what the app sent from the RMDATA_MESSAGE_SENDING_SUCCESS
 * broadcasts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Both fields are set by start(); in a test that has not called it they are null and the view
     * helpers throw.
     */
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The launcher intent opens MainActivity through create, start and resume. */
    protected MainActivity start() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        activity = controller.get();
        // Runs the work the activity posted while starting, so its first screen is in place when
        // start() returns.
        idle();
        return activity;
    }

    /** Pairs with the hub tablet as the QR code would, and lets the radio connect. */
    protected void connect() {
        RmData.instance().pair(new com.quatelin.data.model.ConnectionInfo("Hub", "02:11:22:33:44:55", "secret"));
        RmData.instance().scan();
        idle();
    }

    /** The hub sends a message. */
    protected void hub(String json) {
        // The message goes in the RMDATA_CONTENT extra, the same key sent() reads back from
        // outgoing broadcasts.
        app().sendBroadcast(new Intent("MESSAGE_RECEIVED").putExtra("RMDATA_CONTENT", json));
        idle();
    }

    protected void hub(Message message) {
        // Serialises with the app's own Gson, so field names match the ones the app parses.
        hub(GsonProvider.getGson().toJson(message));
    }

    /** The hub sends these riders, e.g. rider(7, 325). */
    protected Message riders(String... riders) {
        // Joins rider objects into a JSON array string, e.g. riders(rider(7, 325), rider(8, 100))
        // gives "[{...7...},{...8...}]"; the message carries it as a string, and data(JsonObject)
        // parses it back into an array.
        String data = "[" + String.join(",", riders) + "]";
        JsonObject message = new JsonObject();
        message.addProperty("token", "riders-token");
        message.addProperty("messageType", "MESSAGE_TYPE_DATA");
        message.addProperty("dataType", "DATA_TYPE_RIDER_ARRAY");
        message.addProperty("data", data);
        message.addProperty("versionName", "1.5.2");
        // Passing through Message means hub(Message) serialises it again, so only properties that
        // Message maps survive the round trip.
        return GsonProvider.getGson().fromJson(message, Message.class);
    }

    /**
     * All riders share the same fixed fields and differ only in tripId, the surname suffix and
     * fareCost, so tests tell them apart by tripId.
     */
    protected static String rider(int tripId, long fareCost) {
        return "{\"tripId\":" + tripId + ",\"forename\":\"Ann\",\"surname\":\"Rider" + tripId + "\","
                + "\"balance\":1250,\"fareCost\":" + fareCost + ",\"smartCard\":{\"id\":\"4111111111111111\"},"
                + "\"tripDate\":\"2019-05-01\",\"isAttendantRequired\":true,\"tripInfo\":{"
                + "\"originStreetAddress\":\"12 Elm St\",\"originCity\":\"Springfield\",\"originState\":\"IL\","
                + "\"destStreetAddress\":\"400 Main St\",\"startDateTime\":\"2019-05-01T14:30:00Z\","
                + "\"endDateTime\":\"2019-05-01T15:10:00Z\",\"guestCount\":2,\"attendantCount\":1,"
                + "\"comments\":\"Side door\"}}";
    }

    /** Every message the app has sent to the hub, oldest first. */
    protected static List<JsonObject> sent() {
        List<JsonObject> sent = new ArrayList<>();
        for (Intent intent : shadowOf(app()).getBroadcastIntents()) {
            if ("RMDATA_MESSAGE_SENDING_SUCCESS".equals(intent.getAction())) {
                sent.add(JsonParser.parseString(intent.getStringExtra("RMDATA_CONTENT")).getAsJsonObject());
            }
        }
        return sent;
    }

    protected static List<JsonObject> sent(String messageType) {
        List<JsonObject> sent = new ArrayList<>();
        for (JsonObject message : sent()) {
            // Throws if a sent message has no messageType, since get() then returns null.
            if (messageType.equals(message.get("messageType").getAsString())) {
                sent.add(message);
            }
        }
        return sent;
    }

    protected static JsonArray data(JsonObject message) {
        return JsonParser.parseString(message.get("data").getAsString()).getAsJsonArray();
    }

    protected static DataManager data() {
        // The DataManager is reached through HhvApp's statics, the same ones resetApp() clears.
        return HhvApp.getDataManager();
    }

    protected static int riderCount() {
        return data().getDatabaseHelper().count(Rider.class);
    }

    protected BaseFragment fragment() {
        return activity.getFragment();
    }

    protected String screen() {
        return activity.getCurrentFragmentKey();
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V view(int id) {
        // Unchecked cast: a wrong V fails with a ClassCastException at the caller's assignment,
        // not here.
        return (V) activity.findViewById(id);
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected boolean shown(int id) {
        View view = activity.findViewById(id);
        // isShown() also needs every ancestor visible and attached, so a view inside a GONE parent
        // counts as not shown.
        return view != null && view.isShown();
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** A row of a list on screen. */
    protected View row(int list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so asking
        // for one off screen throws here.
        return ((RecyclerView) view(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger's touch, which unlike performClick respects enabled and clickable. */
    protected static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        // Down and up share one down time, with the up 10 ms later; the coordinates (1, 1) fall
        // inside the view's top-left corner.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 1, 1, 0));
        // Advances the main looper's clock by one second and runs what falls due, including work
        // posted with a delay, which idle() alone would leave waiting.
        idleFor(1);
    }

    /** From single payment: the cash option, the amount, pay. */
    protected void payCash(String amount) {
        click(R.id.button_payment);
        // Row 0 is the cash option; the click goes to the row's image view, and idle() lets the
        // next screen appear before the amount is typed.
        row(R.id.recycler_payment_mediums, 0).findViewById(R.id.image_blue_rectangle).performClick();
        idle();
        ((EditText) view(R.id.edit_enter_amount)).setText(amount);
        // setText runs nothing on the looper; click() idles after pressing pay, so the payment is
        // handled before payCash returns.
        click(R.id.button_pay_cash);
    }

    /** The trip's payments as "medium amount". */
    protected static List<String> payments(int tripId) {
        List<String> payments = new ArrayList<>();
        // Each stored payment becomes one string such as "CashFare 325", in the order of
        // mHhvPayments.
        for (HhvPayment p : data().getDatabaseHelper().findObject(HhvTransaction.class, "tripId", tripId).mHhvPayments) {
            payments.add(p.fareMedia + " " + p.amount);
        }
        return payments;
    }

    /** The views of this id that show, e.g. the snackbars' texts, oldest first. */
    protected List<View> shownViews(int id) {
        return shownViews(activity.getWindow().getDecorView(), id, new ArrayList<>());
    }

    /**
     * Depth-first, parent before children, so matches come in view-tree order; found is the one
     * list shared by every recursive call and is returned at the top.
     */
    private static List<View> shownViews(View root, int id, List<View> found) {
        if (root.getId() == id && root.isShown()) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                shownViews(((ViewGroup) root).getChildAt(i), id, found);
            }
        }
        return found;
    }

    /** The text of the latest snackbar. */
    protected String snackbar() {
        List<View> texts = shownViews(android.support.design.R.id.snackbar_text);
        // Takes the last match as the latest, relying on newer snackbars sitting later in the view
        // tree; throws IndexOutOfBoundsException when none is shown.
        return ((TextView) texts.get(texts.size() - 1)).getText().toString();
    }

    protected static WifiManager wifi() {
        return (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
    }

    protected static void idle() {
        // Runs every task already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The app keeps its component, its store and its log tree in statics: each test starts anew. */
    @After
    public void resetApp() {
        // Skipped when HhvApp has no instance, since then no data manager exists to clear;
        // dropping the component makes the next test build a fresh graph.
        if (HhvApp.getInstance() != null) {
            data().getDatabaseHelper().deleteAllData();
            HhvApp.getInstance().setComponent(null);
        }
        // Log trees planted in one test would otherwise stay planted and log every line again in
        // later tests.
        Timber.uprootAll();
        MessageUtil.setPendingMessage(null);
        // IS_SCANNING is static, so leaving it true would start the next test as if a scan were
        // running.
        BaseActivity.IS_SCANNING = false;
    }
}
