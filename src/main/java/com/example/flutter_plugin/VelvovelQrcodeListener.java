/*
 * Callbacks through which a scan reports a code, a cancel or an empty result.
 */
package com.example.flutter_plugin;

public interface VelvovelQrcodeListener {

    void success(String qrcode);

    void cancel();

    void fail();
}
