/*
 * Connects a Flutter method channel named "flutter_plugin" to a barcode and QR scanner that runs
 * as a separate activity. Attaching to the engine creates the channel and keeps the application
 * context. Attaching to the activity keeps the activity and registers this object for activity
 * results, so a "start" call can launch a scan. Each "start" builds a new scan manager in a static
 * field, and activity results are passed to it to answer the pending channel result.
 */
package com.example.flutter_plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

public class FlutterPlugin implements io.flutter.embedding.engine.plugins.FlutterPlugin , MethodChannel.MethodCallHandler, PluginRegistry.ActivityResultListener, ActivityAware {

    private static final String CHANNEL_NAME = "flutter_plugin";
    private  MethodChannel channel;
    private Context mContext;
    private static VelvovelQrcodeManager mQRManager;
    private   Activity mActivity ;

    @Override
    public void onAttachedToActivity(ActivityPluginBinding activityPluginBinding) {
            mActivity = activityPluginBinding.getActivity();
            activityPluginBinding.addActivityResultListener(this);
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {

    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding activityPluginBinding) {
        mActivity = activityPluginBinding.getActivity();
        activityPluginBinding.addActivityResultListener(this);
    }

    @Override
    public void onDetachedFromActivity() {

    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        // 1. 获取 channel
        channel = new MethodChannel(binding.getBinaryMessenger(), CHANNEL_NAME);
        // 2. 获取上下文对象
        mContext = binding.getApplicationContext();
        // 3. 方法回调处理类
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }


        @Override
        public void onMethodCall(MethodCall call, MethodChannel.Result result) {
            // Only "start" is routed; any other method name is answered with notImplemented.
            switch (call.method) {
                case "start":
                    start(call, result);
                    break;
                default:
                    result.notImplemented();
                    break;
            }
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            // Only the most recently created manager sees results. Before any start call it is
            // null, and returning false leaves the result to other listeners.
            if(mQRManager!=null){
               return mQRManager.handleResult(requestCode, resultCode, data);
            }
            return false;
        }

        private void start(MethodCall call, final MethodChannel.Result result) {

            // The argument must be a decimal integer string such as "1". Integer.parseInt turns it
            // into the code type 0, 1 or 2 that the manager understands.
            String codeType = call.arguments();

            // A new manager per call so the scan result goes to this call's result
            mQRManager  = new VelvovelQrcodeManager(mActivity, mContext, new VelvovelQrcodeListener() {
                @Override
                public void success(String qrcode) {
                    result.success(qrcode);
                }
                @Override
                public void cancel() {
                    // Cancel and failure both answer null, so the Dart side gets the same value
                    // for a dismissed scan and for an empty one.
                    result.success(null);
                }
                @Override
                public void fail() {
                    result.success(null);
                }
            });
            mQRManager.startQRCode(Integer.parseInt(codeType));
        }
}
