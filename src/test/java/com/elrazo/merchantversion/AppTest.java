/*
 * Robolectric tests that launch the main activity and drive its two plugin channels as Dart would,
 * checking each reply. JUnit builds a new AppTest for each test, so each test gets a fresh
 * activity and engine. The scanner tests start a scan, read the intent the activity started for
 * result, and feed a result back through the shadow activity. The speech tests clear the speech
 * plugin's static engine and fire its init callback by hand. Replies that come after a call
 * returns land in the list that call gave back.
 */
package com.elrazo.merchantversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.speech.tts.TextToSpeech;

import com.google.zxing.integration.android.IntentIntegrator;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.velvovel.cactus.common.velvovel_common.VelvovelCommonPlugin;

import io.flutter.plugin.common.MethodChannel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private final MainActivity activity = launch();

    private static MainActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.elrazo.merchantversion");
        // Proves that the package's launcher entry resolves to MainActivity; if there were no
        // launch intent, getComponent would throw here instead.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create through resume, so onCreate has made the engine and registered the
        // plugins before any test calls a channel.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** The list gets each reply, "notImplemented" for notImplemented(). */
    private List<Object> call(String channel, String method, Object arguments) {
        // The Result keeps this list, so replies sent later, after a scan result or TTS init,
        // still reach the caller's copy.
        List<Object> replies = new ArrayList<>();
        activity.getFlutterEngine().getDartExecutor().callFromDart(channel, method, arguments,
                new MethodChannel.Result() {
                    public void success(Object result) {
                        replies.add(result);
                    }

                    public void notImplemented() {
                        replies.add("notImplemented");
                    }
                });
        return replies;
    }

    @Test
    public void starts() {
        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
        // Both channels are registered, or callFromDart would throw, and each answers
        // notImplemented to a method it does not handle.
        assertEquals(List.of("notImplemented"), call("flutter_plugin", "stop", null));
        assertEquals(List.of("notImplemented"), call("velvovel_common", "speak", "x"));
    }

    private Intent scan(String codeType) {
        call("flutter_plugin", "start", codeType);
        // Returns the scan intent and drops the reply list, for tests that only check the intent's
        // extras.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    @Test
    public void scanRepliesTrimmedContent() {
        List<Object> replies = call("flutter_plugin", "start", "0");
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;

        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("QR_CODE", scan.getStringExtra("SCAN_FORMATS"));
        // The default of true means a false here shows the extra was set to false, not left out.
        assertFalse(scan.getBooleanExtra("SCAN_ORIENTATION_LOCKED", true));
        // The list is read only after the result arrives and holds one value: the start call sent
        // no reply of its own, and the content comes back trimmed.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "  AB12 "));
        assertEquals(List.of("AB12"), replies);
    }

    @Test
    public void codeTypeSetsTheFormats() {
        // Code type 1 asks for the one-dimensional formats joined by commas, while 2 and 5 put no
        // formats extra on the intent.
        assertEquals(String.join(",", IntentIntegrator.ONE_D_CODE_TYPES), scan("1").getStringExtra("SCAN_FORMATS"));
        assertNull(scan("2").getStringExtra("SCAN_FORMATS"));
        assertNull(scan("5").getStringExtra("SCAN_FORMATS"));
    }

    @Test
    public void backOrBlankRepliesNullOtherResultsNothing() {
        // Runs once with no SCAN_RESULT extra and once with only spaces; both end in a null reply.
        for (Intent data : List.of(new Intent(), new Intent().putExtra("SCAN_RESULT", "   "))) {
            List<Object> replies = call("flutter_plugin", "start", "0");
            Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
            // A result with another request code is taken by no listener and sends no reply.
            assertFalse(activity.getFlutterEngine().getActivityPluginBinding().onActivityResult(IntentIntegrator.REQUEST_CODE + 1,
                    Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "AB12")));
            shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, data);
            // Checks for exactly one null reply; Arrays.asList is used because List.of rejects
            // null.
            assertEquals(Arrays.asList((Object) null), replies);
        }
    }

    /** Clears the plugin's static engine, so that the call makes a new one, and plays its start. */
    private List<Object> firstSpeech(int initStatus) throws ReflectiveOperationException {
        Field engine = VelvovelCommonPlugin.class.getDeclaredField("textToSpeech");
        engine.setAccessible(true);
        // The field is static, so the object argument is null, and the next textToSpeech call must
        // build a new engine.
        engine.set(null, null);
        List<Object> replies = call("velvovel_common", "textToSpeech", "one");
        // No reply yet, because the text waits until the engine reports that init is done.
        assertTrue(replies.isEmpty());
        // Plays the engine's init callback with the given status, which is what sends the reply.
        tts().getOnInitListener().onInit(initStatus);
        return replies;
    }

    private static ShadowTextToSpeech tts() {
        // Returns the most recently built engine, so after firstSpeech it is the one that call
        // made.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
    }

    @Test
    public void speaksChineseTextQueued() throws ReflectiveOperationException {
        // Makes Chinese available in the shadow engine, so the plugin's language check passes.
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINESE);

        assertEquals(Arrays.asList((Object) null), firstSpeech(TextToSpeech.SUCCESS));
        // The engine is built on the activity itself, not on the application context.
        assertSame(activity, tts().getContext());
        // With the engine already ready, the reply is there as soon as call returns.
        assertEquals(Arrays.asList((Object) null), call("velvovel_common", "textToSpeech", "two"));
        assertEquals(List.of("one", "two"), tts().getSpokenTextList());
        // Checks the queue mode of the last speak call: QUEUE_ADD puts "two" after "one" rather
        // than flushing it.
        assertEquals(TextToSpeech.QUEUE_ADD, tts().getQueueMode());
    }

    @Test
    public void unusableLanguageOrFailedInitRepliesMessage() throws ReflectiveOperationException {
        // No language was made available in this test, so even a successful init ends with the
        // plugin's message and no speech.
        assertEquals(List.of("TTS\u6682\u4e0d\u652f\u6301\u8be5\u8bed\u8a00\u7684\u6717\u8bfb"),
                firstSpeech(TextToSpeech.SUCCESS));
        assertTrue(tts().getSpokenTextList().isEmpty());
        // A failed init replies with a different message, and again nothing is spoken.
        assertEquals(List.of("\u88c5\u8f7dTTS\u5f15\u64ce\u5931\u8d25"), firstSpeech(TextToSpeech.ERROR));
        assertTrue(tts().getSpokenTextList().isEmpty());
    }
}
