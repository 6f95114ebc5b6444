package com.sollevia.yc_car;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollevia.yc_car.activity.SplashActivity;
import com.sollevia.yc_car.bean.net.OrderListBean;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import backend.Backend;
import backend.Call;
import backend.State;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as Android starts it, against the backend replacement on a free local port: the
 * same port for the whole run, since ApiManager keeps the base URL it read first.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static int sPort;
    protected Backend backend;
    private final Map<Activity, ActivityController<?>> mControllers = new HashMap<>();

    /** The seed the backend starts with: stubs/backend/seed.json unless a test gives its own. */
    protected String seed() throws Exception {
        return new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), "UTF-8");
    }

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(sPort, seed());
        sPort = backend.port();
        System.setProperty("yc_car.base_url", "http://127.0.0.1:" + sPort + "/API/");
    }

    @After
    public void stopBackend() throws Exception {
        settle();
        backend.stop();
    }

    /**
     * Lets the answers still on their way (some screens hold theirs back 500 ms) reach the screens
     * within this test: one that reached the main looper later would run while Robolectric sets up
     * the next test, before it has an application.
     */
    private void settle() throws Exception {
        long quietSince = System.currentTimeMillis();
        long deadline = quietSince + 10000;
        while (System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            if (!shadowOf(Looper.getMainLooper()).isIdle() || !backend.quietFor(0)) {
                idle();
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince >= 700 && backend.quietFor(700)) {
                return;
            }
        }
    }

    /** The backend replacement's state, as the server holds it. */
    protected State state() throws Exception {
        java.lang.reflect.Field f = Backend.class.getDeclaredField("state");
        f.setAccessible(true);
        return (State) f.get(backend);
    }

    /** Keeps each call of the page and action ("Page.aspx?action=name") that the app makes from now on, as it reaches the backend. */
    @SuppressWarnings("unchecked")
    protected List<Call> sent(String call) throws Exception {
        java.lang.reflect.Field f = Backend.class.getDeclaredField("mHandlers");
        f.setAccessible(true);
        Map<String, Backend.Handler> handlers = (Map<String, Backend.Handler>) f.get(backend);
        String key = call.toLowerCase(Locale.ROOT);
        Backend.Handler handler = handlers.get(key);
        List<Call> calls = new CopyOnWriteArrayList<>();
        handlers.put(key, c -> {
            calls.add(c);
            return handler.handle(c);
        });
        return calls;
    }

    /** Starts the launcher and follows it to the screen it opens. */
    protected Activity launch() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        return next(splash);
    }

    /** From the launcher, logs in with phone and password on the login screen; returns the screen it opens. */
    protected <T extends Activity> T login(String phone, String password) throws Exception {
        Activity login = launch();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, password);
        click(login, R.id.tv_login);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login);
    }

    /** The activity that the given one started, created and resumed. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started from " + from.getClass().getSimpleName(), intent);
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
            mControllers.put(controller.get(), controller);
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The controller of an activity that next() started, to take it through its lifecycle. */
    protected ActivityController<?> controller(Activity activity) {
        return mControllers.get(activity);
    }

    /** Runs the main looper until the condition holds, while the network answers on its own threads. */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < deadline) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting");
    }

    protected void idle() {
        ShadowLooper.idleMainLooper();
    }

    protected void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The screen the activity opened, past any outside intent (no component) it started before. */
    protected <T extends Activity> T go(Activity from) throws Exception {
        waitFor(() -> {
            Intent i;
            while ((i = shadowOf(from).peekNextStartedActivity()) != null && i.getComponent() == null) {
                shadowOf(from).getNextStartedActivity();
            }
            return i != null;
        });
        return next(from);
    }

    /** Agrees to the alert dialog on show. */
    protected void ok() {
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The fragment of that type the activity holds, such as a tab of the main screen. */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The order numbers of an order list's rows. */
    @SuppressWarnings("unchecked")
    protected static List<String> orderKeys(RecyclerView rv) {
        List<String> keys = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<Object, ?>) rv.getAdapter()).getData()) {
            keys.add(((OrderListBean.ResultBean) o).getOrderkey());
        }
        return keys;
    }

    /** The row view at the position, with the list laid out as on a screen. */
    protected static View item(RecyclerView rv, int position) {
        layout(rv);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    protected static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 8000);
    }

    /** The device's last known position (longitude, latitude), or none. */
    protected static void locateAt(double[] lonLat) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location l = null;
        if (lonLat != null) {
            l = new Location(LocationManager.GPS_PROVIDER);
            l.setLongitude(lonLat[0]);
            l.setLatitude(lonLat[1]);
            l.setTime(System.currentTimeMillis());
        }
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    /** A photo for a picker to hand back: a noisy JPEG, above the picker's smallest size. */
    protected static File photo() throws Exception {
        BufferedImage image = new BufferedImage(240, 320, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(7);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 320; y++) {
                image.setRGB(x, y, random.nextInt(0xffffff));
            }
        }
        File file = File.createTempFile("photo", ".jpg");
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /** The texts that the screen shows, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
