/*
 * Exercises the app's HTTP helpers and background tasks against a local ShopServer; the
 * http.proxyHost and http.proxyPort properties route http requests to it. Each test starts the
 * server with startShop, with or without required credentials, and stopShop runs after each test
 * to stop it and clear the properties. finish runs a task and waits for both its background work
 * and its main-thread completion; the shared listener stores the task's outcome in result. The
 * codes "1" and "2" mark a refused request and a missing connection respectively.
 */
package com.application.pid483;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;

import com.application.pid483.adapters.ProductAdapter2;
import com.application.pid483.helpers.HttpManager;
import com.application.pid483.helpers.MyAsyncTask;
import com.application.pid483.helpers.NetCheck;
import com.application.pid483.helpers.OnTaskCompleted;
import com.application.pid483.helpers.cAsyncTask;
import com.application.pid483.models.Product;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import shop.ShopServer;

/** The network jobs against the shop's stand-in, which the JVM's proxy settings put in place of http://shop.example. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /**
     * ShopServer serves its files by path, so BODY is the content of the file at this path.
     */
    private static final String REQUESTS = "http://shop.example/mobile/m_requests.php";
    private static final String BODY = "shop stand-in: requests are answered\n";

    private final Context context = RuntimeEnvironment.getApplication();
    private final OnTaskCompleted listener = str -> result = str;
    /**
     * Set by the listener when a task hands on its result; each test reads it after finish.
     */
    private String result;
    private ShopServer shop;

    private void startShop(String user, String password) throws Exception {
        // Port 0 lets the system choose a free port, which getPort reads back; a null user means
        // no authorization is required.
        shop = new ShopServer(0, user, password);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(shop.getPort()));
    }

    @After
    public void stopShop() {
        shop.stop();
        // Clearing the properties keeps later tests from being routed to a closed port.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private void noNetwork() {
        // A null active network is how the tests model being offline; the tasks then report "2"
        // even while the server is running.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private void finish(AsyncTask<String, String, ?> task) throws Exception {
        task.execute(REQUESTS);
        // get blocks until the background work ends, and idling the main looper then runs the
        // posted completion, which sets result or shows the toast.
        task.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void httpManagerGetsFilesAndOneWhenMissingOrDown() throws Exception {
        startShop(null, null);
        assertEquals(BODY, HttpManager.getData(REQUESTS));
        // A 404 and, after stop, a refused connection both come back as "1".
        assertEquals("1", HttpManager.getData("http://shop.example/mobile/missing.php"));
        shop.stop();
        assertEquals("1", HttpManager.getData(REQUESTS));
    }

    @Test
    public void httpManagerSendsCredentials() throws Exception {
        startShop("admin", "secret");
        assertEquals(BODY, HttpManager.getData(REQUESTS, "admin", "secret"));
        // A 401 caused by wrong credentials gives null rather than the "1" returned for a missing
        // file.
        assertNull(HttpManager.getData(REQUESTS, "admin", "wrong"));
    }

    @Test
    public void cAsyncTaskHandsOnBodyOrTwoWithoutNetwork() throws Exception {
        startShop(null, null);
        finish(new cAsyncTask(listener, context));
        assertEquals(BODY, result);
        noNetwork();
        finish(new cAsyncTask(listener, context));
        assertEquals("2", result);
    }

    @Test
    public void myAsyncTaskProbesShopThenHandsOnBody() throws Exception {
        startShop(null, null);
        finish(new MyAsyncTask(listener, context));
        assertEquals(BODY, result);
        // The same path is requested twice: once as a probe and once for the real fetch.
        assertEquals(Arrays.asList("/mobile/m_requests.php", "/mobile/m_requests.php"), shop.requests);
    }

    @Test
    public void myAsyncTaskGivesOneWhenProbeRefusedTwoWhenUnreachable() throws Exception {
        startShop("admin", "secret");
        finish(new MyAsyncTask(listener, context));
        // A probe answered with 401 gives "1"; a stopped server gives "2", and so does no network
        // with the server running.
        assertEquals("1", result);
        shop.stop();
        finish(new MyAsyncTask(listener, context));
        assertEquals("2", result);
        startShop(null, null);
        noNetwork();
        finish(new MyAsyncTask(listener, context));
        assertEquals("2", result);
    }

    @Test
    public void netCheckToastsWhetherShopAnswers() throws Exception {
        startShop(null, null);
        finish(new NetCheck(context));
        // The two texts are the toast messages for a server that answers and one that does not.
        assertEquals("اتصال اینترنت برقرار است", ShadowToast.getTextOfLatestToast());
        shop.stop();
        finish(new NetCheck(context));
        assertEquals("اتصال اینترنت برقرار نیست", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void productRowAsksShopForLongPhotoNamesOnly() throws Exception {
        startShop(null, null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Example.show(activity, new ProductAdapter2(activity, R.layout.item_product2, Arrays.asList(
                new Product("کلاه", "a.jp", 0, 0, "8000", "0", 3), new Product("کفش", "shoe.png", 0, 0, "9000", "0", 3))));
        // Photos load in the background, so this polls up to 100 times every 50 ms, about five
        // seconds, until the first request arrives.
        for (int i = 0; i < 100 && shop.requests.isEmpty(); i++)
            Thread.sleep(50);
        // A list holding only the thumbnail path of "shoe.png" shows that "a.jp" had not been
        // requested when the check ran.
        assertEquals(Arrays.asList("/images/products/thumb/shoe.png"), shop.requests);
    }
}
