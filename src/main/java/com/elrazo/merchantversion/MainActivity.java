/*
 * Flutter host activity that, after the superclass's standard setup, makes the window's status bar
 * transparent.
 */
package com.elrazo.merchantversion;

import android.graphics.Color;
import android.os.Bundle;

import io.flutter.embedding.android.FlutterActivity;

public class MainActivity extends FlutterActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}
