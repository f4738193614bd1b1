/*
 * Launches a ZXing IntentIntegrator scan limited to the requested format family, then reads the
 * returned activity result and reports it through the listener given at construction. Call
 * startQRCode first; handleResult then takes the host activity's onActivityResult arguments.
 */
package com.example.flutter_plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

public class VelvovelQrcodeManager {

    // 二维码
    private static final int QR_CODE = 0;
    // 条形码
    private static final int LINE_CODE = 1;
    // 二维码+条形码
    private static final int ALL_CODE = 2;

    /**
     * Each startQRCode call overwrites this, so the LINE_CODE default holds only before the first
     * scan.
     */
    public int mCodeType = LINE_CODE;

    private Activity mActivity;
    private Context mContext;
    private VelvovelQrcodeListener qrcodeListener;


    public VelvovelQrcodeManager(Activity activity, Context context, VelvovelQrcodeListener listener){
        mActivity = activity;
        mContext = context;
        qrcodeListener = listener;
    }

    public boolean handleResult(int requestCode, int resultCode, Intent data){

        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        // Not a scan result
        if (result == null) {
            return false;
        }
        // A parsed result with null contents means the scan screen closed without a code, so the
        // listener is told to cancel and false is returned.
        if (result.getContents()==null){
            // 点击返回键触发
            qrcodeListener.cancel();
            return false;
        }
        // Whitespace is trimmed, so " 123 " reports "123", while a whitespace-only code such as "
        // " goes to fail(). True is returned only for a non-empty code.
        String orderNum = result.getContents().trim();
        if (!orderNum.isEmpty()) {
            qrcodeListener.success(orderNum);
            return true;
        } else {
            qrcodeListener.fail();
            return false;
        }
    }

    public void startQRCode(int codeType){
        mCodeType = codeType;

        IntentIntegrator intentIntegrator = new IntentIntegrator(mActivity);
        switch (mCodeType){
            case LINE_CODE:
                intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ONE_D_CODE_TYPES);
                break;
            case QR_CODE:
                intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
                break;
            case ALL_CODE:
                intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                break;
            // Any other code type leaves the integrator without a format restriction.
            default:
                break;
        }
        intentIntegrator.setOrientationLocked(false); //自由方向
        intentIntegrator.initiateScan();
    }
}
