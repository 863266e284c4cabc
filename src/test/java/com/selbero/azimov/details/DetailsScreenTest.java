/*
 * Robolectric tests for the details screen. open() inserts detail_sections rows for a data object,
 * launches MainActivity through one controller per test, posts the object's Navigation and settles
 * both the executors and the main looper. The tests then check the header and tabs, header
 * collapse and title alpha across tab changes, the share item, section refresh, and changing the
 * user's own photo. After each test, close() destroys the activity and loads null settings.
 */
package com.selbero.azimov.details;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pritelor.auth.authentication.Authenticator;
import com.selbero.azimov.MainActivity;
import com.selbero.azimov.R;
import com.selbero.azimov.Settings;
import com.selbero.azimov.core.DataObject;
import com.selbero.azimov.core.EventDatabase;
import com.selbero.azimov.events.Navigation;
import com.selbero.azimov.events.RefreshSectionsEvent;
import com.selbero.azimov.events.ScrollChangedEvent;
import com.selbero.azimov.model.Attendee;
import com.selbero.azimov.model.Session;
import com.selbero.azimov.services.AccountManager;
import com.selbero.azimov.services.TaskExecutors;
import com.selbero.azimov.services.UserSettings;
import com.selbero.azimov.util.EventBus;
import com.selbero.azimov.view.AlphaForegroundColorSpan;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.*;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import analytics.backend.AnalyticsBackend;
import proxy.signin.ProxySignIn;

@RunWith(RobolectricTestRunner.class)
public class DetailsScreenTest {

    /**
     * Built once per test instance. open() sets it up and close() destroys it after the test.
     */
    private final ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class);
    /**
     * Session id 1 named "Keynote". It is a field so a test can edit its bundle before open().
     */
    private final Navigation session = new Navigation(new Session(1, "s1", "Keynote"));
    /**
     * Set by open(); null before it.
     */
    private MainActivity shown;

    /** Lets the worker threads and the main thread finish. */
    private static void settle() throws Exception {
        // Each round waits until the background executor and then the imaging executor have run a
        // latch task. It then runs main-looper work due within one second of fake time. Three
        // rounds let work pass back and forth between the workers and the main thread more than
        // once.
        for (int round = 0; round < 3; round++) {
            for (Executor executor : new Executor[] {TaskExecutors.background(), TaskExecutors.imaging()}) {
                CountDownLatch done = new CountDownLatch(1);
                executor.execute(done::countDown);
                done.await();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /**
     * Inserts one row per title, using the title as kind, title and text. The row is keyed by the
     * object's display type and id. Rows are inserted before the navigation is posted, so the
     * screen's first load already sees them.
     */
    private void open(Navigation navigation, String... sections) throws Exception {
        DataObject o = navigation.getDataObject();
        for (String title : sections) {
            EventDatabase.getCurrent().getWritableDatabase().execSQL("INSERT INTO detail_sections (object_type,"
                    + " object_id, kind, title, text) VALUES (?, ?, ?, ?, ?)", new Object[] {o.getDetailDisplayType(), o.getId(), title, title, title});
        }
        shown = launcher.setup().get();
        EventBus.post(navigation);
        settle();
    }

    @After
    public void close() {
        launcher.destroy();
        Settings.load(null);
    }

    /**
     * Looks up a grandchild through two levels of children. An index past the end yields null,
     * which the tab test uses to show there is no fourth tab.
     */
    private View view(int id, int child, int grandchild) {
        return ((ViewGroup) ((ViewGroup) shown.findViewById(id)).getChildAt(child)).getChildAt(grandchild);
    }

    /**
     * Applies the first AlphaForegroundColorSpan in the action bar title to a fresh paint. It
     * scales that paint's alpha from 0..255 to 0..1.
     */
    private float titleAlpha() {
        Spanned title = (Spanned) shown.getActionBar().getTitle();
        TextPaint paint = new TextPaint();
        title.getSpans(0, title.length(), AlphaForegroundColorSpan.class)[0].updateDrawState(paint);
        return paint.getAlpha() / 255f;
    }

    /**
     * Negative values mean the header has moved up, that is, collapsed.
     */
    private float headerY() {
        return shown.findViewById(R.id.detail_header).getTranslationY();
    }

    /**
     * Fills a new menu through onCreatePanelMenu with feature 0. Index 0 is the share item and
     * index 1 opens the photo choice dialog.
     */
    private RoboMenuItem menuItem(int index) {
        RoboMenu menu = new RoboMenu(shown);
        shown.onCreatePanelMenu(0, menu);
        return (RoboMenuItem) menu.getItem(index);
    }

    /**
     * Choice 1 picks from the gallery and choice 3 removes the photo, as the tests below use them.
     */
    private void changePhoto(int choice) throws Exception {
        menuItem(1).click();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
        settle();
    }

    @Test
    public void sessionShowsHeaderTabsAndIsTracked() throws Exception {
        // Three sections give tabs at indexes 0 to 2, with "Speakers" second. On the first tab the
        // header is expanded and the title alpha is 0.
        open(session, "Info", "Speakers", "Notes");
        assertEquals("Keynote", ((TextView) view(R.id.detail_header_content, 1, 1)).getText());
        assertEquals("Speakers", ((TextView) view(R.id.detail_tabs, 0, 1)).getText());
        assertNull(view(R.id.detail_tabs, 0, 3));
        assertEquals(0f, titleAlpha(), 0f);
        assertTrue(AnalyticsBackend.SENT.toString().contains("screen 'session details' path=/session/1"));
    }

    @Test
    public void laterTabCollapsesHeaderFirstExpandsIt() throws Exception {
        // Setting "tab" to "2" before open() starts on the third tab, where the header is
        // collapsed and the title fully opaque.
        session.toBundle().putString("tab", "2");
        open(session, "Info", "Speakers", "Notes");
        ViewPager pager = shown.findViewById(R.id.detail_pager_sections);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(headerY() < 0);
        assertEquals(1f, titleAlpha(), 0f);
        pager.setCurrentItem(0);
        settle();
        assertEquals(0f, headerY(), 0f);
        assertEquals(0f, titleAlpha(), 0f);
        pager.setCurrentItem(1);
        settle();
        float collapsed = headerY();
        assertTrue(collapsed < 0);
        pager.setCurrentItem(0);
        // A scroll posted before settling leaves the header where it was. The same scroll posted
        // after settling moves it to -50.
        EventBus.post(new ScrollChangedEvent(50));
        assertEquals(collapsed, headerY(), 0f);
        settle();
        EventBus.post(new ScrollChangedEvent(50));
        assertEquals(-50f, headerY(), 0f);
    }

    @Test
    public void shareItemWorksWhileResumed() throws Exception {
        open(session, "Info");
        RoboMenuItem share = menuItem(0);
        share.click();
        // The share item starts a chooser whose wrapped intent carries the session name as
        // EXTRA_TEXT.
        assertEquals("Keynote", shadowOf(shown).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        launcher.pause();
        // Once the activity is paused, the same item starts nothing.
        share.click();
        assertNull(shadowOf(shown).getNextStartedActivity());
    }

    @Test
    public void refreshEventReloadsSections() throws Exception {
        open(session, "Info", "Notes");
        // Every row's text becomes 'Hall B'. After the refresh, the first page's first view shows
        // it.
        EventDatabase.getCurrent().getWritableDatabase().execSQL("UPDATE detail_sections SET text = 'Hall B'");
        EventBus.post(new RefreshSectionsEvent());
        settle();
        assertEquals("Hall B", ((TextView) view(R.id.detail_pager_sections, 0, 0)).getText());
    }

    /** Signs in as attendee 7 with storage granted, opens the own profile and picks from the gallery. */
    private Intent openOwnProfileAndPickFromGallery() throws Exception {
        // UserSettings user_id "7" matches the attendee id 7 opened below. Storage is granted
        // before the screen opens.
        ProxySignIn.ACCOUNTS.put("anna", new ProxySignIn.Account("secret", "a7", false));
        ((Authenticator) AccountManager.getInstance()).authenticate("anna", "secret").blockingFirst();
        UserSettings.edit().put("user_id", "7");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open(new Navigation(new Attendee(7, "a7", "Anna")), "About");
        changePhoto(1);
        // Returns the gallery intent started for a result, which callers answer through
        // receiveResult.
        return shadowOf(shown).getNextStartedActivityForResult().intent;
    }

    @Test
    public void ownPhotoPickedAndRemovedThroughAccount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File picked = new File(app.getCacheDir(), "picked.png");
        // An 8x8 PNG written to the cache dir serves as the picked image.
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Settings.load(new JSONObject().put("CONFIG_details_blurred_header_enabled", true));
        Intent gallery = openOwnProfileAndPickFromGallery();
        // Taken before the result arrives, so the same ImageView is checked after both the pick
        // and the removal.
        ImageView photo = (ImageView) view(R.id.detail_header_content, 1, 0);
        shadowOf(shown).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        settle();
        // After the pick, the stored picture URL has the file: scheme. The blurred-header setting
        // also gives the header background a drawable.
        assertTrue(UserSettings.get("external_user_picture_url", "").startsWith("file:"));
        assertNotNull(((BitmapDrawable) photo.getDrawable()).getBitmap());
        assertNotNull(((ImageView) shown.findViewById(R.id.detail_header_background)).getDrawable());

        changePhoto(3);
        // The default here is null, so reading "" shows the value was set to empty rather than
        // left unset.
        assertEquals("", UserSettings.get("external_user_picture_url", null));
        assertNull(((BitmapDrawable) photo.getDrawable()).getBitmap());
        assertEquals("Photo removed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void galleryPictureNotAFileWithoutStorageShowsDenied() throws Exception {
        Intent gallery = openOwnProfileAndPickFromGallery();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(shown).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        settle();
        assertEquals(shown.getString(R.string.action_no_permission_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
