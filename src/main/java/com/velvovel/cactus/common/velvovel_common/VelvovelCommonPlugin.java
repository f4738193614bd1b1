/*
 * Bridges a Flutter method channel to Android text-to-speech. registerWith creates the channel,
 * attaches a new handler and stores the registrar's activity. onMethodCall later uses that
 * activity as the context for the speech engine. The single handled method, "textToSpeech", takes
 * a string argument and queues it on a static engine that is created on the first call; any other
 * method name is answered as not implemented.
 */
package com.velvovel.cactus.common.velvovel_common;

import android.app.Activity;
import android.speech.tts.TextToSpeech;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.Locale;

public class VelvovelCommonPlugin implements MethodChannel.MethodCallHandler {

    /**
     * Context used to create the engine, assigned in registerWith after the handler is attached.
     */
    private Activity mActivity;
    /**
     * Static, so one engine is shared by every plugin instance and kept unless it fails to start.
     */
    private static TextToSpeech textToSpeech = null;

    /**
     * Plugin registration.
     */
    public static void registerWith(PluginRegistry.Registrar registrar) {
        final MethodChannel channel = new MethodChannel(registrar.messenger(), "velvovel_common");
        VelvovelCommonPlugin instance = new VelvovelCommonPlugin();
        channel.setMethodCallHandler(instance);
        instance.mActivity = registrar.activity();
    }

    @Override
    public void onMethodCall(final MethodCall call, final MethodChannel.Result result) {
        if ("textToSpeech".equals(call.method)) {
            final String text = call.arguments();
            if (textToSpeech == null) {
                // The engine starts asynchronously, so on this first call the text is spoken and
                // the captured result answered inside onInit.
                textToSpeech = new TextToSpeech(mActivity, new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            int supported = textToSpeech.setLanguage(Locale.CHINA);
                            // Only language-level or language-and-country availability passes;
                            // otherwise a fixed message is returned as a success value and the
                            // engine is kept, so later calls speak without this check.
                            if ((supported != TextToSpeech.LANG_AVAILABLE) && (supported!= TextToSpeech.LANG_COUNTRY_AVAILABLE)) {
                                result.success("TTS\u6682\u4e0d\u652f\u6301\u8be5\u8bed\u8a00\u7684\u6717\u8bfb");
                                return;
                            }
                            textToSpeech.setPitch(1.0f);//方法用来控制音调
                            textToSpeech.setSpeechRate(1.0f);//用来控制语速
                            textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null);
                            result.success(null);
                        } else {
                            // Cleared so the next call builds a fresh engine.
                            textToSpeech = null;
                            result.success("\u88c5\u8f7dTTS\u5f15\u64ce\u5931\u8d25");
                        }
                    }
                });
            } else {
                // QUEUE_ADD appends after any speech still playing, and the result is answered
                // before speaking finishes.
                textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null);
                result.success(null);
            }

        } else {
            result.notImplemented();
        }
    }
}
